/*
 * Forwards sample checkbox toggles to the demo, which shows or hides the sample markers and
 * repaints.
 */
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class AliasingDemo_chbSamples_itemAdapter implements ItemListener {
  AliasingDemo adaptee;

  AliasingDemo_chbSamples_itemAdapter(AliasingDemo adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.chbSamples_itemStateChanged(e);
  }
}
