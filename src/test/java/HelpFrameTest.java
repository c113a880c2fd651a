/*
 * Paints each help frame into one off-screen 520 by 540 image and reads the pixels back to find,
 * for a colour, the baseline of every line drawn in it. Then it checks that only a window-close
 * event disposes a frame. paint() also asserts that the green title sits alone at baseline 50.
 * lines() builds a sparse entry array whose split index puts "LAST" and "NEXT" on either side of a
 * frame's colour change. The help helpers pass the slots to the constructors by position.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Event;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

// Each help window painted on an off-screen image: where and in which colour its text lands.
class HelpFrameTest {

    /**
     * Same RGB as std_yellow, so it matches the second group's pixels exactly.
     */
    static final Color YELLOW = new Color(255, 204, 0);

    BufferedImage screen = new BufferedImage(520, 540, BufferedImage.TYPE_INT_RGB);

    // Every text here sits on its baseline (no descenders): one band of rows a line, ending at it.
    List<Integer> baselines(Color c) {
        // A row counts as hit when any pixel equals the colour exactly. The first unhit row after
        // a band is recorded: "ONE" drawn at baseline 95 fills rows up to 94, so 95 is added.
        List<Integer> found = new ArrayList<>();
        boolean inBand = false;
        for (int y = 0; y < screen.getHeight(); y++) {
            boolean hit = false;
            for (int x = 0; x < screen.getWidth() && !hit; x++) hit = screen.getRGB(x, y) == c.getRGB();
            if (inBand && !hit) found.add(y);
            inBand = hit;
        }
        return found;
    }

    void paint(Frame help) {
        help.paint(screen.getGraphics());
        // A second green band would mean a heading or entry kept the title colour.
        assertEquals(List.of(50), baselines(Color.green));
    }

    static String[] lines(int split) {
        // Length 25 lets helpR read s[24]. The null slots and the empty s[3] take no row.
        String[] s = new String[25];
        s[1] = "ONE";
        s[3] = "";
        s[split - 1] = "LAST";
        s[split] = "NEXT";
        return s;
    }

    @Test
    void helpFrameOSplitsAtFourteen() {
        // For lines(14) the rows are heading 80, ONE 95 and LAST (slot 13) 110. The 15 pixel gap
        // then puts NEXT (slot 14) at 110+15+15 = 140, yellow.
        paint(helpO(lines(14)));
        assertEquals(List.of(80, 95, 110), baselines(Color.cyan));
        assertEquals(List.of(140), baselines(YELLOW));
    }

    @Test
    void helpFramePSplitsAtSixteen() {
        // The same layout, with slot 15 still cyan and slot 16 starting the yellow group.
        paint(helpP(lines(16)));
        assertEquals(List.of(80, 95, 110), baselines(Color.cyan));
        assertEquals(List.of(140), baselines(YELLOW));
    }

    @Test
    void helpFrameTDrawsItsSecondGroupBlue() {
        paint(helpT(lines(16)));
        assertEquals(List.of(80, 95, 110), baselines(Color.cyan));
        assertEquals(List.of(140), baselines(Color.blue));
    }

    static HelpFrameO helpO(String[] s) {
        return new HelpFrameO("TITLE", s[1], s[2], s[3], s[4], s[5], s[6], s[7], s[8], s[9], s[10], s[11],
            s[12], s[13], s[14], s[15], s[16], s[17], s[18], s[19], s[20], s[21], s[22], s[23]);
    }

    static HelpFrameP helpP(String[] s) {
        return new HelpFrameP("TITLE", s[1], s[2], s[3], s[4], s[5], s[6], s[7], s[8], s[9], s[10], s[11],
            s[12], s[13], s[14], s[15], s[16], s[17], s[18], s[19], s[20], s[21], s[22], s[23]);
    }

    static HelpFrameT helpT(String[] s) {
        return new HelpFrameT("TITLE", s[1], s[2], s[3], s[4], s[5], s[6], s[7], s[8], s[9], s[10], s[11],
            s[12], s[13], s[14], s[15], s[16], s[17], s[18], s[19], s[20], s[21], s[22], s[23]);
    }

    HelpFrameR helpR(int palette) {
        // Split 17 puts LAST in slot 16 and NEXT in slot 17, where HelpFrameR changes colour.
        String[] s = lines(17);
        return new HelpFrameR(palette, "TITLE", s[1], s[2], s[3], s[4], s[5], s[6], s[7], s[8], s[9], s[10],
            s[11], s[12], s[13], s[14], s[15], s[16], s[17], s[18], s[19], s[20], s[21], s[22], s[23], s[24]);
    }

    @Test
    void helpFrameRPalettes() {
        paint(helpR(1));
        // Pixel (519, 539) is the last one inside the 520 by 540 fill, so it shows the palette
        // background.
        assertEquals(new Color(51, 51, 51).getRGB(), screen.getRGB(519, 539));
        assertEquals(List.of(80, 95, 110), baselines(Color.cyan));
        assertEquals(List.of(140), baselines(YELLOW));

        paint(helpR(2));
        assertEquals(new Color(51, 51, 51).getRGB(), screen.getRGB(519, 539));
        // Both groups are yellow under palette 2, so one colour yields all four baselines.
        assertEquals(List.of(80, 95, 110, 140), baselines(YELLOW));

        paint(helpR(3));
        assertEquals(Color.black.getRGB(), screen.getRGB(519, 539));
        assertEquals(List.of(80, 95, 110), baselines(Color.blue));
    }

    @Test
    void closingDisposesTheWindow() {
        String[] s = lines(17);
        for (Frame help : new Frame[] { helpO(s), helpP(s), helpT(s), helpR(1) }) {
            // addNotify creates the peer, so isDisplayable starts true without showing the frame.
            help.addNotify();
            assertFalse(help.handleEvent(new Event(help, Event.MOUSE_DOWN, null)));
            assertTrue(help.isDisplayable());
            // WINDOW_DESTROY returns true and disposes, which releases the peer, so isDisplayable
            // turns false.
            assertTrue(help.handleEvent(new Event(help, Event.WINDOW_DESTROY, null)));
            assertFalse(help.isDisplayable());
        }
    }
}
