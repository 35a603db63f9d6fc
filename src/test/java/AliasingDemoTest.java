/*
 * Tests the aliasing applet by calling its own listeners directly and checking pixels. The helpers
 * feed each case: plot puts text in the frequency field and fires the Plot button's first action
 * listener; tick sets a checkbox and fires its first item listener; draw paints the plot panel
 * into a fresh 600x200 image. count, near, signalX and sampleX then read colours back at the
 * places the expected curves map to. Each test starts from a newly initialised applet built in
 * setUp.
 */
import static org.junit.Assert.*;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.TextEvent;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

/**
 * Drives the applet through its own listeners and reads what AliasPlot.paint draws into a
 * 600x200 image: origin at y 100, 75 px per unit, signal points 1.16 px apart from x 10.
 */
public class AliasingDemoTest {
  /**
   * TYPE_INT_RGB images return pixels from getRGB with a full alpha byte, so these opaque colour
   * values compare equal to painted pixels.
   */
  static final int YELLOW = Color.yellow.getRGB(), GREEN = Color.green.getRGB(),
      CYAN = Color.cyan.getRGB();
  AliasingDemo demo;

  @Before
  public void setUp() {
    demo = new AliasingDemo();
    demo.init();
    // Sizes the plot to match the 600x200 image, because the pixel positions the helpers compute
    // assume that size.
    demo.ap.setSize(600, 200);
  }

  void plot(String freq) {
    demo.tfFrequency.setText(freq);
    // Calling the listener directly runs the plot step at once on this thread, so the next draw
    // already shows the result.
    demo.btnPlot.getActionListeners()[0].actionPerformed(
        new ActionEvent(demo.btnPlot, ActionEvent.ACTION_PERFORMED, "Plot"));
  }

  void tick(Checkbox box, boolean state) {
    box.setState(state);
    box.getItemListeners()[0].itemStateChanged(new ItemEvent(box, ItemEvent.ITEM_STATE_CHANGED,
        box, state ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
  }

  BufferedImage draw() {
    BufferedImage img = new BufferedImage(600, 200, BufferedImage.TYPE_INT_RGB);
    demo.ap.paint(img.getGraphics());
    return img;
  }

  static int count(BufferedImage img, int rgb) {
    int n = 0;
    for (int x = 0; x < img.getWidth(); x++) {
      for (int y = 0; y < img.getHeight(); y++) {
        if (img.getRGB(x, y) == rgb) n++;
      }
    }
    return n;
  }

  /** True when column x holds the colour within 1 px of the height of value v. */
  static boolean near(BufferedImage img, int x, double v, int rgb) {
    // Maps a value to a row: +1 gives y 25 and -1 gives y 175. The three-row window allows for
    // rounding in the drawn line.
    int y = 100 - (int)Math.round(v * 75);
    for (int dy = -1; dy <= 1; dy++) {
      if (img.getRGB(x, y + dy) == rgb) return true;
    }
    return false;
  }

  static int signalX(int j) {
    // For example, point 31 lands at 10 + round(35.96) = 46.
    return 10 + Math.round(j * 1.16f);
  }

  static int sampleX(int n) {
    // Samples come every 1/8000 s and signal points every 8e-6 s, so a sample falls every 15.625
    // points, which is 15.625 * 1.16 = 18.125 px. For example, sample 1 is at x 28.
    return 10 + Math.round(n * 18.125f);
  }

  @Test(timeout = 10000)
  public void plotAboveNyquistDrawsSignalSamplesAndAlias() {
    tick(demo.chbSamples, true);
    tick(demo.chbAlias, true);
    plot("7000");
    BufferedImage img = draw();
    assertTrue(demo.chbAlias.isVisible());
    assertTrue(count(img, YELLOW) > 500);
    for (int n = 0; n < 32; n++) {
      int x = sampleX(n);
      // 7000 Hz is above the 4000 Hz half rate, so the samples fall on the folded 1000 Hz curve.
      // Each sample's marker and the alias curve must meet at the sample's height.
      double sample = Math.sin(2 * Math.PI * 7000 * n / 8000);
      assertEquals(GREEN, img.getRGB(x - 2, 100 - (int)Math.round(sample * 75) - 2));
      assertTrue("alias through sample " + n, near(img, x, sample, CYAN));
    }
    // An inverted 1000 Hz sine: its first quarter period ends near point 31, at -1.
    assertTrue(near(img, signalX(31), -1, CYAN));
    assertFalse(near(img, signalX(31), 1, CYAN));

    plot("11000");
    img = draw();
    // 3000 Hz, not inverted: near +1 at point 10.
    assertTrue(near(img, signalX(10), Math.sin(2 * Math.PI * 3000 * 10 * 8e-6), CYAN));
    assertFalse(near(img, signalX(10), -1, CYAN));

    // Too large to step down by 8000 in float: 1e12 parses to 999999995904 Hz, which folds to
    // 3904 Hz, not inverted: near +1 at point 8.
    plot("1e12");
    img = draw();
    assertTrue(near(img, signalX(8), 1, CYAN));
    assertFalse(near(img, signalX(8), -1, CYAN));
  }

  @Test
  public void plotAtOrBelowNyquistDrawsNoAlias() {
    tick(demo.chbAlias, true);
    plot("7000");
    // Plotting 7000 first makes the alias box visible. The 3000 Hz plot, below half the rate, must
    // hide it again.
    plot("3000");
    assertFalse(demo.chbAlias.isVisible());
    BufferedImage img = draw();
    assertEquals(0, count(img, CYAN));
    assertTrue(count(img, YELLOW) > 500);
  }

  @Test
  public void boxesShowAndHideTheirLayers() {
    plot("7000");
    tick(demo.chbSignal, false);
    assertEquals(0, count(draw(), YELLOW));
    tick(demo.chbSignal, true);
    assertTrue(count(draw(), YELLOW) > 500);
    tick(demo.chbSignal, false);

    tick(demo.chbSamples, true);
    // Each of the 32 sample markers gives 25 green pixels, and none of them overlap.
    assertEquals(32 * 25, count(draw(), GREEN));
    tick(demo.chbSamples, false);
    assertEquals(0, count(draw(), GREEN));

    tick(demo.chbAlias, true);
    assertTrue(count(draw(), CYAN) > 500);
    tick(demo.chbAlias, false);
    assertEquals(0, count(draw(), CYAN));

    tick(demo.chbGrid, true);
    BufferedImage img = draw();
    // At each sample position after the axis a dash runs from y 10 to 15, then a gap until 19.
    for (int n = 1; n < 32; n++) {
      // Row 12 lies inside the dash and row 17 inside the gap, at columns 28 through 572.
      assertEquals(GREEN, img.getRGB(sampleX(n), 12));
      assertNotEquals(GREEN, img.getRGB(sampleX(n), 17));
    }
    tick(demo.chbGrid, false);
    assertEquals(0, count(draw(), GREEN));
  }

  @Test
  public void editingFrequencyDisablesBoxesUntilPlot() {
    // Any edit to the field disables the layer boxes until the next Plot.
    demo.tfFrequency.getTextListeners()[0].textValueChanged(
        new TextEvent(demo.tfFrequency, TextEvent.TEXT_VALUE_CHANGED));
    assertFalse(demo.chbSignal.isEnabled());
    assertFalse(demo.chbSamples.isEnabled());
    assertFalse(demo.chbAlias.isEnabled());
    plot("7000");
    assertTrue(demo.chbSignal.isEnabled());
    assertTrue(demo.chbSamples.isEnabled());
    assertTrue(demo.chbAlias.isEnabled());
  }

  @Test
  public void frequencyThatIsNotANumberLeavesThePlot() {
    tick(demo.chbAlias, true);
    plot("7000");
    int[] before = draw().getRGB(0, 0, 600, 200, null, 0, 600);
    for (String text : new String[] {"", "abc"}) {
      try {
        // The exception escapes the listener because the listener is called directly. The stored
        // plot must still paint pixel for pixel as before.
        plot(text);
        fail("no NumberFormatException for '" + text + "'");
      } catch (NumberFormatException expected) {
      }
      assertTrue(Arrays.equals(before, draw().getRGB(0, 0, 600, 200, null, 0, 600)));
    }
  }

  @Test
  public void getParameterReadsPropertyStandaloneElseAppletParameter() {
    demo.isStandalone = true;
    // The property stays set in the JVM after this test ends.
    System.setProperty("aliasing.test", "prop");
    assertEquals("prop", demo.getParameter("aliasing.test", "def"));
    assertEquals("def", demo.getParameter("aliasing.none", "def"));

    demo.isStandalone = false;
    // The page's stub belongs to the host; this one holds a single parameter.
    demo.setStub(new AppletStub() {
      public String getParameter(String name) {
        return name.equals("aliasing.test") ? "param" : null;
      }
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return null; }
      public URL getCodeBase() { return null; }
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int width, int height) { }
    });
    assertEquals("param", demo.getParameter("aliasing.test", "def"));
    assertEquals("def", demo.getParameter("aliasing.none", "def"));
  }

  @Test
  public void startStartsRunnerAndStopClearsIt() {
    demo.start();
    assertNotNull(demo.runner);
    // A started thread is no longer in state NEW, whether it is still running or already finished.
    assertNotEquals(Thread.State.NEW, demo.runner.getState());
    demo.stop();
    assertNull(demo.runner);
  }

  @Test
  public void mainOpensFrameWithStandaloneApplet() throws Exception {
    AliasingDemo.main(new String[0]);
    // Assumes the frame that main opened is the last one Frame.getFrames lists.
    Frame frame = Frame.getFrames()[Frame.getFrames().length - 1];
    try {
      AliasingDemo applet = (AliasingDemo)frame.getComponent(0);
      assertTrue(applet.isStandalone);
      assertEquals("7000", applet.tfFrequency.getText());
      assertSame(applet.pnlControls, applet.btnPlot.getParent());
      assertTrue(frame.isVisible());
    } finally {
      frame.dispose();
    }
  }
}
