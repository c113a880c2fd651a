/*
 * Builds the kepler slider panels directly and moves their scrollbars the way AWT delivers a drag.
 * It checks the static slideval fields and the value labels they update, and that decimalPlace
 * truncates. Because the slider values are static, the panel moved last sets the value every
 * reader sees.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Event;
import java.awt.Scrollbar;
import org.junit.jupiter.api.Test;

// The sliders as kepler5 and kepler6 create them, moved the way AWT does.
class SliderTest {

    static void move(java.awt.Panel panel, Scrollbar bar, int value) {
        // The value is set before the event, as a real drag has already moved the bar.
        bar.setValue(value);
        panel.handleEvent(new Event(bar, Event.SCROLL_ABSOLUTE, value));
    }

    @Test
    void massSlidersMapInverted() {
        barSV2 masses = new barSV2(491, 491, 1, 500);
        move(masses, masses.slider, 1);
        move(masses, masses.slider2, 491);
        // The mapping is inverted: slider at 1 reads 50.0, and slider2 at 491 reads 1.0.
        assertEquals(50.0, barSV2.slideval);
        assertEquals("50.0", masses.value2.getText());
        assertEquals(1.0, barSV2.slideval2);
        assertEquals("1.0", masses.value4.getText());

        vbarSlider ma = new vbarSlider(491, 491, 1, 500);
        move(ma, ma.slider, 1);
        move(ma, ma.slider2, 491);
        assertEquals(50.0, vbarSlider.slideval);
        assertEquals("50.0", ma.value2.getText());
        assertEquals(1.0, vbarSlider.slideval2);
        assertEquals("1.0", ma.value4.getText());
    }

    @Test
    void zoomHasFloorOnMove() {
        barSV2R right = new barSV2R(491, 31, 1, 500, 2, 51);
        // Construction already sets slideval2 to 1.0, before any move.
        assertEquals(1.0, barSV2R.slideval2);
        move(right, right.slider2, 50);
        // slider2 at 50 gives 0.2, and at 41 gives 0.5.
        assertEquals(0.2, barSV2R.slideval2);
        assertEquals("0.2", right.value4.getText());
        move(right, right.slider2, 41);
        assertEquals(0.5, barSV2R.slideval2);
    }

    @Test
    void eccentricityIsValueOverHundred() {
        barSlider e5 = new barSlider(65, 0, 90);
        // Built with value 65, the label reads "0.6".
        assertEquals("0.6", e5.value.getText());
        move(e5, e5.slider, 37);
        // A move gives value/100: 37 becomes 0.37.
        assertEquals(0.37, barSlider.slideval);
        assertEquals("0.37", e5.value.getText());

        kbarSlider e6 = new kbarSlider(65, 0, 90);
        move(e6, e6.slider, 8);
        assertEquals(0.08, kbarSlider.slideval);
        assertEquals("0.08", e6.value.getText());
        assertEquals("e: ", e6.elabel.getText());
    }

    @Test
    void decimalPlaceTruncates() {
        // The digits are cut, not rounded: 0.999 gives "0.99", and 1.0 stays "1.0" without
        // padding.
        assertEquals("3.14", new kepler5().decimalPlace(2, 3.14159));
        assertEquals("0.99", new kepler6().decimalPlace(2, 0.999));
        assertEquals("1.0", new kepler6().decimalPlace(2, 1.0));
    }
}
