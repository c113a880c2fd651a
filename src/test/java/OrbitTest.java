/*
 * Drives Orbit through action, handleEvent and paint with hand-built events. Most tests never show
 * its frame, so no peers exist and each test paint advances the simulation exactly one step. The
 * fields o and screen hold one test's applet and image, and close stops the applet and disposes
 * every frame. The tests check step counts, the stars' circular rate, freezing on Stop, step-size
 * buttons and reset, flag toggles, slider restarts, the help window, main showing the whole
 * screen, fixed steps near a star, zoom-out, the extrapolation of two runs and temperature
 * colours.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Button;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Scrollbar;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

// Orbit hosted through the stand-in in a Frame, as its main does, and driven through its handlers.
class OrbitTest {

    Orbit o;
    BufferedImage screen = new BufferedImage(520, 340, BufferedImage.TYPE_INT_RGB);

    void hosted(Frame f) {
        o = new Orbit();
        o.setStub(new BrowserStub(Orbit.class));
        // Added at "Center" as main does, so layout matches the real window.
        f.add("Center", o);
    }

    void orbit() {
        hosted(new Frame("Orbit"));
        // No peers: repaint then queues nothing, and only the test's own paint calls take steps.
        o.resize(520, 340);
        o.init();
    }

    void press(Button b) {
        o.action(new Event(b, Event.ACTION_EVENT, b.getLabel()), b.getLabel());
    }

    void slide(Scrollbar bar, int value) {
        // The value is set first, so a handler reading the bar sees the new value, and the event
        // carries it too.
        bar.setValue(value);
        o.handleEvent(new Event(bar, Event.SCROLL_ABSOLUTE, value));
    }

    void frame() {
        o.paint(screen.getGraphics());
    }

    @AfterEach
    void close() {
        if (o != null) o.stop();
        for (Frame f : Frame.getFrames()) f.dispose();
    }

    @Test
    void startStepsTheIntegration() {
        orbit();
        press(o.button1v);
        assertEquals("Stop", o.button1v.getLabel());
        assertTrue(o.thread.isAlive());
        for (int i = 0; i < 5; i++) frame();
        // Each paint adds dtime 0.01 to time, so 5 frames give 0.05.
        assertEquals(5 * 0.01, o.time, 1e-12);
        assertTrue(o.xplanet[1][2][3] > 0.04);
        assertTrue(o.xplanet[1][1][3] < 1.0);
        // Runs 1 and 2 agree within 1e-5 in both components at the default step.
        assertEquals(o.xplanet[1][1][1], o.xplanet[1][1][2], 1e-5);
        assertEquals(o.xplanet[1][2][1], o.xplanet[1][2][2], 1e-5);
    }

    @Test
    void starsCircleAtTheRateTheirMassesGive() {
        orbit();
        press(o.button1v);
        frame();
        double before = Math.atan2(o.xstar[1][2], o.xstar[1][1]);
        frame();
        // The angular rate is taken from the change in atan2 over one step of dtime.
        double omega = (Math.atan2(o.xstar[1][2], o.xstar[1][1]) - before) / o.dtime;
        // Each star, astars from the centre, is held by the other's half of the mass at 2*astars.
        assertEquals(0.5 / (4 * o.astars * o.astars), omega * omega * o.astars, 1e-9);
    }

    @Test
    void stopFreezesTheRun() throws InterruptedException {
        orbit();
        press(o.button1v);
        // Captured before the second press clears the thread.
        Thread run = o.thread;
        frame();
        press(o.button1v);
        assertEquals("Start", o.button1v.getLabel());
        run.join(1000);
        assertFalse(run.isAlive());
        double time = o.time, y = o.xplanet[1][2][3];
        frame();
        // Once stopped, paint no longer advances time or the planet.
        assertEquals(time, o.time);
        assertEquals(y, o.xplanet[1][2][3]);
    }

    @Test
    void finerCoarserAndReset() {
        orbit();
        press(o.button7v);
        // button7v halves dtime from 0.01 to 0.005.
        assertEquals(0.005, o.dtime);
        press(o.button7v);
        press(o.button8v);
        // A second halving gives 0.0025, and button8v doubles it back to 0.005.
        assertEquals(0.005, o.dtime);
        press(o.button1v);
        frame();
        frame();
        // Two steps of 0.005 reach 0.01.
        assertEquals(0.01, o.time, 1e-12);
        press(o.button3v);
        assertEquals("Start", o.button1v.getLabel());
        assertNull(o.thread);
        assertEquals(0.0, o.time);
        assertEquals(0.01, o.dtime);
        assertEquals(0, o.iresol);
        // Reset puts the planet back at component values 1.0 and 0.0, with time 0, dtime 0.01 and
        // iresol 0.
        assertEquals(1.0, o.xplanet[1][1][3]);
        assertEquals(0.0, o.xplanet[1][2][3]);
    }

    @Test
    void togglesFlipTheirFlags() {
        orbit();
        press(o.button4v);
        press(o.button5v);
        press(o.button6v);
        // All three flags start true, and each press flips one.
        assertFalse(o.igrid);
        assertFalse(o.idata);
        assertFalse(o.ilabels);
        press(o.button4v);
        assertTrue(o.igrid);
    }

    @Test
    void sliderRestartsFromTimeZero() {
        orbit();
        press(o.button1v);
        frame();
        slide(o.sa0, 60);
        slide(o.sv0, 250);
        assertEquals("Start", o.button1v.getLabel());
        assertNull(o.thread);
        assertEquals(0.0, o.time);
        // sa0 at 60 gives astars 0.6, and sv0 at 250 gives 25.0 km/sec. Any slider move stops the
        // run and resets time.
        assertEquals(0.6, o.astars);
        assertEquals("0.6 [AU]", o.labela0.getText());
        assertEquals(25.0, o.vy0kmps);
        assertEquals("25.0 [km/sec]", o.labelv0.getText());
        // The starting velocity component is vy0kmps divided by Orbit.vconvert.
        assertEquals(25.0 / Orbit.vconvert, o.vplanet[1][2][3], 1e-12);
    }

    @Test
    void aboutOpensHelp() {
        orbit();
        press(o.button0v);
        assertTrue(o.helpframe.isShowing());
        // button0v opens helpframe, filled with Orbit's own help text.
        assertEquals("This is a Java simulation of a planet orbiting a double star.", o.helpframe.hstringtest);
        assertEquals("'Start/Stop' begins and pauses the simulation.", o.helpframe.textb[2]);
    }

    @Test
    void mainShowsTheWholeScreen() throws Exception {
        List<Throwable> thrown = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // main's work happens on other threads, so their uncaught exceptions are collected here.
        // finally restores the previous handler.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> thrown.add(e));
        try {
            Orbit.main(new String[0]);
            Thread.sleep(300);
            // After the sleep, invokeAndWait drains events queued before it, so the frame is laid
            // out before it is inspected.
            EventQueue.invokeAndWait(() -> { });
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertEquals(List.of(), thrown);
        Frame f = null;
        for (Frame each : Frame.getFrames()) if (each.getTitle().equals("Orbit") && each.isShowing()) f = each;
        // The applet is the first component of the showing frame titled "Orbit".
        Orbit shown = (Orbit) f.getComponent(0);
        assertEquals(340, shown.size().height);
        assertTrue(shown.button0v.isShowing());
        assertTrue(shown.sv0.isShowing());
    }

    @Test
    void initInAShowingHostThrowsNothing() throws Exception {
        Frame f = new Frame("host");
        hosted(f);
        f.resize(520, 340);
        f.show();
        // init runs on the event dispatch thread while the host is already showing.
        EventQueue.invokeAndWait(o::init);
        assertTrue(o.button1v.isShowing());
    }

    @Test
    void stepIsFixedNearAStar() {
        orbit();
        press(o.button7v);
        slide(o.sx0, 22);
        frame();
        // With dtime halved to 0.005, sx0 at 22 forces a step of 0.001. sx0 at 50 restores the
        // chosen 0.005.
        assertEquals(0.001, o.dtime);
        slide(o.sx0, 50);
        frame();
        assertEquals(0.005, o.dtime);
    }

    @Test
    void zoomsOutPastTheWindow() {
        orbit();
        slide(o.sx0, 60);
        frame();
        // sx0 at 60 halves radscrn relative to screenscale and sets rdisplaymax to 2.2. The second
        // frame does not halve it again.
        assertEquals(0.5 * o.screenscale, o.radscrn);
        assertEquals(2.2, o.rdisplaymax, 1e-12);
        frame();
        assertEquals(0.5 * o.screenscale, o.radscrn);
    }

    @Test
    void extrapolatesTheTwoRuns() {
        orbit();
        press(o.button8v);
        press(o.button1v);
        frame();
        frame();
        for (int ic = 1; ic < 3; ic++) {
            double x1 = o.xplanet[1][ic][1], x2 = o.xplanet[1][ic][2];
            assertNotEquals(x1, x2);
            // Slot 3 is x2 + (x2 - x1)/15, that is (16·x2 − x1)/15.
            assertEquals(x2 + (x2 - x1) / 15., o.xplanet[1][ic][3], 1e-15);
        }
        // xerr is the gap between the two runs in the first component.
        assertEquals(Math.abs(o.xplanet[1][1][1] - o.xplanet[1][1][2]), o.xerr);
    }

    Color planetColour(int sx0) {
        slide(o.sx0, sx0);
        frame();
        // The colour is read at the pixel where the planet was drawn.
        return new Color(screen.getRGB(o.ixrepp, o.iyrepp));
    }

    @Test
    void temperatureColourBands() {
        orbit();
        // Grid off, so only the planet colour is sampled.
        press(o.button4v);
        // sx0 at 25 gives pure red.
        assertEquals(new Color(255, 0, 0), planetColour(25));
        Color mild = planetColour(50);
        // The temperature is recomputed from rps, the distances to each star, the same way paint
        // does.
        double celsius = 146.58 * (Math.sqrt(1. / o.rps[1][3]) + Math.sqrt(1. / o.rps[2][3])) - 273.16;
        // In the mild band, red scales as 255·celsius/100 and green is 255.
        assertEquals(new Color((int) (255. * celsius / 100.), 255, 0), mild);
        Color cold = planetColour(100);
        assertEquals(0, cold.getRed());
        assertTrue(cold.getGreen() > 100 && cold.getGreen() < 255);
        // In the cold band, blue is 255, red 0 and green lies strictly between 100 and 255.
        assertEquals(255, cold.getBlue());
    }
}
