/*
 * Forwards grid checkbox toggles to the demo, which turns the dashed sample-position grid on or
 * off.
 */
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class AliasingDemo_chbGrid_itemAdapter implements ItemListener {
  AliasingDemo adaptee;

  AliasingDemo_chbGrid_itemAdapter(AliasingDemo adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.chbGrid_itemStateChanged(e);
  }
}
