/*
 * Forwards Plot button clicks to the demo's btnPlot_actionPerformed, which recomputes and repaints
 * all plot data.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AliasingDemo_btnPlot_actionAdapter implements ActionListener {
  AliasingDemo adaptee;

  AliasingDemo_btnPlot_actionAdapter(AliasingDemo adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnPlot_actionPerformed(e);
  }
}
