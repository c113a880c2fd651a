/*
 * Builds a one-row panel with an "e: " caption, a horizontal slider and a value label. It maps
 * slider position v to v / 100 in the static slideval, so position 35 gives 0.35.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;

//Slider for the eccentricity e
class barSlider extends Panel {
	Scrollbar slider;
	Label value;
	static double slideval;
	Font font = new Font("Helvetica", Font.BOLD, 10);   
      	kepler5 kp= new kepler5();
	
	public barSlider(int u, int x, int y) {
		
         
                setFont(font);
              setLayout(new GridLayout(1, 3, 15, 15)); 
                
                add(value = new Label("e: ", Label.RIGHT));
              	value.setForeground(Color.black);
                              
                add(slider   = new Scrollbar(Scrollbar.HORIZONTAL, u,1,x,y));
                slider.setBackground(Color.lightGray);
          
                // This reassigns value, so from here on the field points at the number label, and
                // the caption is reachable only through the panel's components.
                add(value    = new Label(kp.decimalPlace(1,u/100.0)  , Label.LEFT));
              	value.setForeground(Color.black);
                
                slideval = u/100.0 ;
	}
		
	public boolean handleEvent(Event evt) {
		if(evt.target.equals(slider)) {
		int v = slider.getValue();		
		value.setText(kp.decimalPlace(2,v/100.0));              
              slideval = v/100.0;
            	}
		// Returns true for every event, so none pass on from this panel.
		return true;
	}
	
          public Dimension preferredSize() {
		return new Dimension(800,15);
	}
      
}
