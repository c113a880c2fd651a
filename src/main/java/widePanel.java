/*
 * Fixes a panel's preferred and minimum size at 30 by 300.
 */
import java.awt.Dimension;
import java.awt.Panel;

class widePanel extends Panel {

public Dimension preferredSize() {
   return new Dimension(30,300);
}

public Dimension minimumSize() {
   return new Dimension(30,300);
}

}
