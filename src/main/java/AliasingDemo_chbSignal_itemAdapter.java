/*
 * Forwards input-signal checkbox toggles to the demo, which shows or hides the sine curve and
 * repaints.
 */
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class AliasingDemo_chbSignal_itemAdapter implements ItemListener {
  AliasingDemo adaptee;

  AliasingDemo_chbSignal_itemAdapter(AliasingDemo adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.chbSignal_itemStateChanged(e);
  }
}
