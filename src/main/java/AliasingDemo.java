/*
 * Plots a sine at a typed frequency, its samples taken at 8 kHz, and, above half that rate, the
 * lower-frequency sine that fits the same samples. jbInit builds the controls and hooks each one
 * to an adapter class that calls back into a handler here. The Plot handler computes all three
 * arrays, hands them to the AliasPlot and repaints. The checkbox handlers only flip visibility
 * flags. Typing in the frequency field disables the data checkboxes until Plot is pressed again.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.TextEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class AliasingDemo extends Applet implements Runnable {
  Thread runner;
  boolean isStandalone = false;
  BorderLayout borderLayout1 = new BorderLayout();
  Panel pnlDisplay = new Panel();
  Panel pnlControls = new Panel();
  BorderLayout borderLayout2 = new BorderLayout();
  FlowLayout flowLayout1 = new FlowLayout();
  Label lblFrequency = new Label();
  TextField tfFrequency = new TextField();
  Label lblFreqUnit = new Label();
  Button btnPlot = new Button();
  Checkbox chbSamples = new Checkbox();
  AliasPlot ap  = new AliasPlot();
  /**
   * Sampling rate in Hz; frequencies above half of it, 4000, are treated as aliased.
   */
  float rate = 8000;
  int plotPts = 500;
  /**
   * The plot covers 4 ms, so with 500 points dt is 8 microseconds, and at 8000 Hz the window holds
   * 32 samples.
   */
  float sampleLength  = 4e-3f;
  float dt = sampleLength/plotPts;
  float pi=(float)Math.PI;
  float freq;
  Checkbox chbSignal = new Checkbox();
  Checkbox chbAlias = new Checkbox();
  Checkbox chbGrid = new Checkbox();
  
//Get a parameter value
  public String getParameter(String key, String def) {
    // When standalone, the value comes from JVM system properties; as an applet it comes from the
    // page parameter, and def is returned when that is absent.
    return isStandalone ? System.getProperty(key, def) :
      (getParameter(key) != null ? getParameter(key) : def);
  }

  //Construct the applet
  public AliasingDemo() {
  }

  public void start() {
      // The null check stops repeated start calls from creating a second thread; stop clears
      // runner so a later start makes a new one.
      if (runner == null) {
        runner = new Thread(this);
        runner.start();
      }
    }
  
  public void stop() {
    if (runner != null) {
      runner.stop();
      runner  = null;
    }
  }
  
  public void run() {
    
  }
  
  public void init() {
    // Exceptions from building the controls are printed, not rethrown.
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  //Component initialization
  public void jbInit() throws Exception {
    
    this.setSize(new Dimension(600, 200));
    lblFrequency.setFont(new Font("Dialog", Font.PLAIN, 11));
    lblFrequency.setAlignment(Label.RIGHT);
    lblFrequency.setText("Input frequency:");
    tfFrequency.setFont(new Font("Dialog", Font.PLAIN, 11));
    tfFrequency.setText("7000");
    tfFrequency.setColumns(5);
    tfFrequency.addTextListener(new AliasingDemo_tfFrequency_textAdapter(this));
    lblFreqUnit.setFont(new Font("Dialog", Font.PLAIN, 11));
    lblFreqUnit.setText("Hz");
    btnPlot.setFont(new Font("Dialog", Font.PLAIN, 11));
    btnPlot.setLabel("Plot");
    chbSamples.setFont(new Font("Dialog", Font.PLAIN, 11));
    chbSamples.setLabel("Sample points");
    // Starts checked to match AliasPlot's default of showing the signal.
    chbSignal.setState(true);
    chbSignal.addItemListener(new AliasingDemo_chbSignal_itemAdapter(this));
    chbAlias.setFont(new Font("Dialog", Font.PLAIN, 11));
    chbAlias.setLabel("Alias frequency");
    chbGrid.setFont(new Font("Dialog", Font.PLAIN, 11));
    chbGrid.setLabel("Grid");
    chbGrid.addItemListener(new AliasingDemo_chbGrid_itemAdapter(this));
    chbAlias.addItemListener(new AliasingDemo_chbAlias_itemAdapter(this));
    chbSignal.setFont(new Font("Dialog", Font.PLAIN, 11));
    chbSignal.setLabel("Input signal");
    chbSamples.addItemListener(new AliasingDemo_chbSamples_itemAdapter(this));
    btnPlot.addActionListener(new AliasingDemo_btnPlot_actionAdapter(this));
    pnlControls.setLayout(flowLayout1);
    pnlDisplay.setLayout(borderLayout2);
    this.setLayout(borderLayout1);
    this.add(pnlDisplay,  BorderLayout.CENTER);
    // A null constraint places the plot in the panel's center region.
    pnlDisplay.add(ap, null);
    this.add(pnlControls,  BorderLayout.SOUTH);
    pnlControls.add(lblFrequency, null);
    pnlControls.add(tfFrequency, null);
    pnlControls.add(lblFreqUnit, null);
    pnlControls.add(btnPlot, null);
    pnlControls.add(chbSignal, null);
    pnlControls.add(chbGrid, null);
    pnlControls.add(chbSamples, null);
    pnlControls.add(chbAlias, null);
  }
  
  //Get Applet information
  public String getAppletInfo() {
    return "Applet Information";
  }
  //Get parameter info
  public String[][] getParameterInfo() {
    return null;
  }
  //Main method
  public static void main(String[] args) {
    final AliasingDemo applet = new AliasingDemo();
    // Makes getParameter read system properties instead of applet parameters.
    applet.isStandalone = true;
    Frame frame = new Frame("Aliasing Demo");
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        // Stops the runner thread before the JVM exits.
        applet.stop();
        System.exit(0);
      }
    });
    frame.add(applet, BorderLayout.CENTER);
    applet.init();
    applet.start();
    frame.setSize(620, 240);
    frame.setVisible(true);
  }
  void btnPlot_actionPerformed(ActionEvent e) {
    float[] signal = new float[plotPts];
    // Non-numeric text throws NumberFormatException here, before any plot data is replaced.
    freq  = Float.valueOf(tfFrequency.getText()).floatValue();
    // Phase step per plot point: at 7000 Hz, the 500 points across 4 ms hold 28 cycles.
    float w = 2.0f*pi*freq*dt;
    for (int i = 0; i < plotPts; i++) {
      signal[i] = (float)Math.sin(i*w);
    }
    ap.setYmax(1.2f);
    ap.setSignalData(signal);
    int sampleCount    = Math.round(rate * sampleLength);
    float[] samples = new float[sampleCount];
/*
   rate = 8 kHz -- Nyquist = 4 kHz    Sampling period Ts = 1/8000 s = 0.125 ms
*/
    float sw = 2.0f*pi*freq/rate;
    // Sample i is taken at time i/8000 s, which is plot point i*15.625, so the markers land on the
    // signal curve.
    for (int i = 0; i < sampleCount; i++) {
        samples[i] = (float)Math.sin(i*sw);
    }
    ap.setSamples(samples);
// Compute alias interpolation function
    boolean isAlias = freq > (rate/2f);
    // Hides the alias checkbox when the frequency is 4000 Hz or less.
    chbAlias.setVisible(isAlias);
    if (isAlias) {
// Make the frequency < rate/2
    while (freq > rate) {
        // Folds the frequency into [0, rate], since frequencies a whole rate apart give identical
        // samples. The remainder takes one step, where a large float minus rate stays unchanged.
        freq = freq % rate;
    }
    // Example at 7000 Hz: the value is below 8000, so it is not folded, and it exceeds 4000, so
    // newfreq is 1000 and sense is -1, because sin(2*pi*7000*n/8000) equals -sin(2*pi*1000*n/8000)
    // at every sample n. At 9000 Hz the fold gives 1000 with sense +1. The fold overwrites the
    // freq field.
    int sense = 1;
    float newfreq = freq;
    if (freq > (rate/2f))   {
         newfreq = rate - freq;
         sense = -1;
    }
    // Uses dt rather than the sampling period, so the alias curve has the same point spacing as
    // the signal.
    float newsw = 2.0f*pi*newfreq*dt;
    float[] alias = new float[plotPts];
    for (int i = 0; i < plotPts; i++) {
      alias[i] = sense*(float)Math.sin(i*newsw);
    }
    ap.setAliasData(alias);
  }
// Enable checkboxes
    chbSignal.setEnabled(true);
    chbSamples.setEnabled(true);
    chbAlias.setEnabled(true);
    ap.setSignalVisibility(chbSignal.getState());
    // ANDed with isAlias so that alias data left from an earlier, higher frequency is not drawn.
    ap.setAliasVisibility((isAlias) && chbAlias.getState());
    ap.setSamplesVisibility(chbSamples.getState());
// Update plot
    
    ap.repaint();
  }
    /**
     * Checkbox handlers change one flag and repaint, reusing the arrays from the last Plot.
     */
    void chbSignal_itemStateChanged(ItemEvent e) {
      ap.setSignalVisibility(chbSignal.getState());
      ap.repaint();
    }
    void chbSamples_itemStateChanged(ItemEvent e) {
      ap.setSamplesVisibility(chbSamples.getState());
      ap.repaint();
    }
    void chbAlias_itemStateChanged(ItemEvent e) {
      ap.setAliasVisibility(chbAlias.getState());
      ap.repaint();
    }
    void chbGrid_itemStateChanged(ItemEvent e) {
      ap.setGridVisibility(chbGrid.getState());
      ap.repaint();
    }
    void tfFrequency_textValueChanged(TextEvent e) {
      // Any edit disables the data checkboxes; btnPlot_actionPerformed enables them again after
      // recomputing.
      chbSignal.setEnabled(false);
      chbSamples.setEnabled(false);
      chbAlias.setEnabled(false);
    }
}
