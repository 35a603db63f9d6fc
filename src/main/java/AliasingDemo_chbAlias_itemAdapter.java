/*
 * Forwards alias checkbox toggles to the demo's handler, which sets the alias curve's visibility
 * and repaints.
 */
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class AliasingDemo_chbAlias_itemAdapter implements ItemListener {
  AliasingDemo adaptee;

  AliasingDemo_chbAlias_itemAdapter(AliasingDemo adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.chbAlias_itemStateChanged(e);
  }
}
