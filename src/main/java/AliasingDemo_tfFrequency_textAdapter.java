/*
 * Forwards each edit of the frequency field to the demo, which disables the data checkboxes until
 * Plot.
 */
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

class AliasingDemo_tfFrequency_textAdapter implements TextListener {
  AliasingDemo adaptee;

  AliasingDemo_tfFrequency_textAdapter(AliasingDemo adaptee) {
    this.adaptee = adaptee;
  }
  public void textValueChanged(TextEvent e) {
    adaptee.tfFrequency_textValueChanged(e);
  }
}
