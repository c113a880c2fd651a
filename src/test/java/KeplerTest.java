/*
 * Hosts kepler5 and kepler6 in a shown Frame with a BrowserStub, then drives them by calling
 * action, mouseDown and paint directly with hand-built events. The field applet remembers the
 * current applet, so close can end its animator with a click before calling stop and disposing
 * every frame. The tests check the orbit formulas against the fields after a short animation,
 * button label toggles, speed choices mapped to delays, slider effects on the period and time, and
 * the click that stops and restarts the thread.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Container;
import java.awt.Event;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

// kepler5 and kepler6 hosted through the stand-in in a Frame, as their host does.
class KeplerTest {

    Applet applet;

    <A extends Applet> A host(A a) {
        // Stored before anything can fail, so close still finds the applet after a failed
        // assertion.
        applet = a;
        // The stub must be set before init so that the document and code base resolve to the class
        // folder.
        a.setStub(new BrowserStub(a.getClass()));
        Frame f = new Frame("host");
        f.add("Center", a);
        a.init();
        f.resize(460, 360);
        f.show();
        return a;
    }

    // Thread.stop may kill the animation while it holds the AWT lock, so the tests end it the
    // way a click does and leave the host's stop only a finished thread.
    @AfterEach
    void close() throws InterruptedException {
        // null means the animation already ended. Otherwise a click inside the drawing ends it.
        Thread running = (Thread) field(applet);
        if (running != null) {
            click(applet, 200, 200);
            halt(running);
        }
        applet.stop();
        // This also disposes any help frames the applet opened.
        for (Frame f : Frame.getFrames()) f.dispose();
    }

    static void press(Applet a, Button b) {
        // The button's label is passed as the argument, as an AWT ACTION_EVENT from a Button
        // carries it.
        a.action(new Event(b, Event.ACTION_EVENT, b.getLabel()), b.getLabel());
    }

    static void choose(Applet a, String speed) {
        // The speed Choice is expected as child 3 of the applet's first component.
        Choice c = (Choice) ((Container) a.getComponent(0)).getComponent(3);
        c.select(speed);
        a.action(new Event(c, Event.ACTION_EVENT, c.getSelectedItem()), c.getSelectedItem());
    }

    static void click(Applet a, int x, int y) {
        a.mouseDown(new Event(a, Event.MOUSE_DOWN, null), x, y);
    }

    static void paint(Applet a) {
        // The throwaway image matches the 460 by 360 host. Paint is where the slider values are
        // read back in.
        a.paint(new BufferedImage(460, 360, BufferedImage.TYPE_INT_RGB).getGraphics());
    }

    static void halt(Thread animator) throws InterruptedException {
        // Waits at most 2 seconds, so a thread that never ends fails the test rather than hanging
        // it.
        animator.join(2000);
        assertFalse(animator.isAlive());
    }

    // Lets the animation run a while, then stops it with a click and waits for its thread to end.
    static void animate(Applet a) throws InterruptedException {
        a.start();
        Thread.sleep(300);
        // The thread is captured before the click because the click sets the field to null.
        Thread running = (Thread) field(a);
        click(a, 200, 200);
        halt(running);
    }

    @Test
    void kepler5AnimatesBothBodies() throws InterruptedException {
        kepler5 k = host(new kepler5());
        SliderTest.move(k.slide2, k.slide2.slider, 481);
        animate(k);
        assertTrue(k.t > 0 && k.theta > 0);
        // Polar ellipse: r = a(1 - e²)/(1 + e cos θ) for the current theta.
        assertEquals(k.a * (1 - k.e * k.e) / (1 + k.e * Math.cos(k.theta)), k.r, 1e-12);
        assertEquals((int) (k.r * Math.cos(k.theta) * k.pixelScale), k.x - k.xshift);
        // kepler5 doubles and negates the screen y offset. kepler6 below uses neither.
        assertEquals(-(int) (2.0 * k.r * Math.sin(k.theta) * k.pixelScale), k.yprime - k.yshift);
    }

    @Test
    void kepler6AnimatesThePlanet() throws InterruptedException {
        kepler6 k = host(new kepler6());
        animate(k);
        assertTrue(k.t > 0 && k.theta > 0);
        assertEquals(k.a * (1 - k.e * k.e) / (1 + k.e * Math.cos(k.theta)), k.r, 1e-12);
        assertEquals((int) (k.r * Math.cos(k.theta) * k.pixelScale), k.x - k.xshift);
        assertEquals((int) (k.r * Math.sin(k.theta) * k.pixelScale), k.y - k.yshift);
    }

    @Test
    void kepler5ButtonsAndSpeed() {
        kepler5 k = host(new kepler5());
        press(k, k.lineOn);
        press(k, k.orbitOn);
        press(k, k.infoOn);
        // One press each turns psunLine on and turns show_orbit and showInfo off. Each label then
        // names the next action.
        assertTrue(k.psunLine);
        assertFalse(k.show_orbit);
        assertFalse(k.showInfo);
        assertEquals(" Hide Lines ", k.lineOn.getLabel());
        assertEquals(" Show Orbit ", k.orbitOn.getLabel());
        assertEquals(" Show Info ", k.infoOn.getLabel());
        press(k, k.lineOn);
        assertFalse(k.psunLine);
        assertEquals(" Show Lines ", k.lineOn.getLabel());
        choose(k, "Slow");
        // Slow maps to a delay of 100 and Max to 5.
        assertEquals(100, k.delay);
        choose(k, "Max");
        assertEquals(5, k.delay);
    }

    @Test
    void kepler6ButtonsAndSpeed() {
        kepler6 k = host(new kepler6());
        press(k, k.infoOn);
        press(k, k.orbitOn);
        assertTrue(k.showInfo);
        assertFalse(k.show_orbit);
        assertEquals(" Hide Info ", k.infoOn.getLabel());
        press(k, k.orbitOn);
        assertTrue(k.show_orbit);
        assertEquals(" Hide Orbit ", k.orbitOn.getLabel());
        choose(k, "Med");
        assertEquals(30, k.delay);
    }

    @Test
    void clickInTheDrawingStopsAndRestarts() throws InterruptedException {
        for (Applet a : new Applet[] { new kepler5(), new kepler6() }) {
            host(a);
            a.start();
            Thread first = (Thread) field(a);
            // (200, 200) lies inside the drawing and stops the running thread, leaving the field
            // null.
            click(a, 200, 200);
            halt(first);
            assertNull(field(a));
            // (5, 5) lies outside it and starts nothing.
            click(a, 5, 5);
            assertNull(field(a));
            click(a, 200, 200);
            Thread second = (Thread) field(a);
            // The restart creates a new Thread, not the first one again.
            assertNotSame(first, second);
            assertTrue(second.isAlive());
            click(a, 200, 200);
            halt(second);
        }
    }

    static Object field(Applet a) {
        return a instanceof kepler5 ? ((kepler5) a).animator : ((kepler6) a).animator;
    }

    @Test
    void kepler5SlidersFeedTheOrbit() {
        kepler5 k = host(new kepler5());
        paint(k);
        // Initially M is 0.5 and P prints truncated as "1.41".
        assertEquals(0.5, k.M);
        assertEquals("1.41", k.decimalPlace(2, k.P));
        double scale = k.pixelScale;
        SliderTest.move(k.slide3, k.slide3.slider2, 11);
        paint(k);
        // Moving slide3.slider2 to 11 doubles pixelScale.
        assertEquals(2 * scale, k.pixelScale, 1e-9);
        SliderTest.move(k.slide2, k.slide2.slider, 471);
        SliderTest.move(k.slide3, k.slide3.slider, 481);
        k.t = 5;
        paint(k);
        assertEquals(0.75, k.M, 1e-12);
        // P follows sqrt(8/M): with M = 0.75 it is sqrt(10.67), about 3.27. These slider moves
        // keep t at 5.
        assertEquals(Math.sqrt(8 / 0.75), k.P, 1e-12);
        assertEquals(5.0, k.t);
        SliderTest.move(k.slide1, k.slide1.slider, 30);
        paint(k);
        // Moving slide1 resets t to 0.
        assertEquals(0.0, k.t);
    }

    @Test
    void kepler6SlidersFeedTheOrbit() {
        kepler6 k = host(new kepler6());
        paint(k);
        assertEquals(1.0, k.P);
        SliderTest.move(k.slide2, k.slide2.slider, 451);
        SliderTest.move(k.slide2, k.slide2.slider2, 481);
        k.t = 5;
        paint(k);
        // For kepler6, moving slide2's two bars gives P = sqrt(8/5) while t stays 5. slide1 again
        // resets t.
        assertEquals(Math.sqrt(8 / 5.0), k.P, 1e-12);
        assertEquals(5.0, k.t);
        SliderTest.move(k.slide1, k.slide1.slider, 30);
        paint(k);
        assertEquals(0.0, k.t);
    }
}
