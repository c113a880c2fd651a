/*
 * Builds a one-column panel of two vertical sliders labelled a1 and zf, each with its value shown
 * above it. The a1 slider maps position v to (501 - v) / 10. The zf slider, with its own range x2
 * to y2, maps v to (51 - v) / 20. Both results go to static fields shared by every instance.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;

//Vertical sliders for a1 and zf
class barSV2R extends Panel {
	Scrollbar slider;
        Scrollbar slider2;
	Label value1,value2,value3,value4;
	static double slideval;
	static double slideval2;
	Font font = new Font("Helvetica", Font.PLAIN, 10);   
        kepler5 kp= new kepler5();
	
	public barSV2R(int u, int w, int x, int y, int x2, int y2) {
		
              setFont(font);
              setLayout(new GridLayout(6,1,0,0));	
		
		add(value2 = new Label(kp.decimalPlace(1,((501-u))/10.0), Label.CENTER));
              value2.setForeground(Color.black);
                            
              add(slider   = new Scrollbar(Scrollbar.VERTICAL, u,1,x,y));
              slider.setBackground(Color.lightGray);

              add(value1    = new Label("a1" , Label.CENTER));
              value1.setForeground(Color.black);
    
              // Example: w = 1 shows 2.5 and w = 41 shows 0.5; the constructor applies no 0.2
              // floor, so w = 48 starts slideval2 at 0.15.
              add(value4 = new Label(kp.decimalPlace(1,((51-w))/20.0), Label.CENTER));
              value4.setForeground(Color.black);

              add(slider2   = new Scrollbar(Scrollbar.VERTICAL, w,1,x2,y2));
              slider2.setBackground(Color.lightGray);
          
                add(value3    = new Label("zf" , Label.CENTER));
                value3.setForeground(Color.black);
          
              slideval  = (501-u)/10.0 ;
              slideval2 = (51-w)/20.0 ;
	}
		
	public boolean handleEvent(Event evt) {
		if(evt.target.equals(slider)) {
		int v = slider.getValue();		
		value2.setText(kp.decimalPlace(1,(501-v)/10.0));              
              slideval = (501-v)/10.0;
            	}
           if(evt.target.equals(slider2)) {
		int v2 = slider2.getValue();		
                // never below 0.2
                double q = Math.max((51-v2)/20.0, 0.2);
		// The label shows the floored value, so label and slideval2 agree after any move; position
		// 49 gives 0.1 raw but 0.2 shown and stored.
		value4.setText(kp.decimalPlace(1,q));              
              slideval2 = q;
            	}
		return true;
	}
	
          public Dimension preferredSize() {
		return new Dimension(20,310);
	}
      
}
