/*
 * Builds a column of two labelled vertical scrollbars and publishes their readings as static
 * doubles read elsewhere. Each position v maps to (501-v)/10, so a higher thumb gives a larger
 * value; the constructor and handleEvent keep each label and static value in step.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;

class vbarSlider extends Panel {
  Scrollbar slider,slider2;
  Label value1, value2, value3, value4;
  /**
   * Static, so shared by every instance and readable by class name.
   */
  static double slideval, slideval2;
  Font font = new Font("Helvetica", Font.PLAIN, 10);
  /**
   * Used only to format label text via decimalPlace.
   */
  kepler6 kp = new kepler6();

  public vbarSlider(int v1, int v2, int min, int max) {
    setFont(font);
    setLayout(new GridLayout(6,1,0,0));
    add(value2 = new Label(kp.decimalPlace(1,(double) (501-v1)/10),Label.CENTER));
    value2.setForeground(Color.black);
    add(slider = new Scrollbar(Scrollbar.VERTICAL,v1,1,min,max));
    slider.setBackground(Color.lightGray);
    add(value1 = new Label("M" ,Label.CENTER));
    value1.setForeground(Color.black);
    add(value4 = new Label(kp.decimalPlace(1,(double) (501-v2)/10),Label.CENTER));
    value4.setForeground(Color.black);
    add(slider2 = new Scrollbar(Scrollbar.VERTICAL,v2,1,min,max));
    slider2.setBackground(Color.lightGray);
    add(value3 =new Label("a",Label.CENTER));
    value3.setForeground(Color.black);
    // Initial values, e.g. v1=491 gives (501-491)/10 = 1.0.
    slideval=(double) (501-v1)/10;
    slideval2=(double) (501-v2)/10;
  }

  public boolean handleEvent(Event evt) {
    if (evt.target.equals(slider)) {
      int  xx = slider.getValue();
      value2.setText(kp.decimalPlace(1,(double) (501-xx)/10));
      slideval=(double) (501-xx)/10;
    }
    if (evt.target.equals(slider2)) {
      int xx2 = slider2.getValue();
      value4.setText(kp.decimalPlace(1,(double) (501-xx2)/10));
      slideval2=(double) (501-xx2)/10;
    }
    // Reports every event as handled, even ones from other components.
    return true;
  }

  public Dimension preferredSize() { return new Dimension(20, 310); }
}
