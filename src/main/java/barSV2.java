/*
 * Builds a one-column panel of two vertical sliders, each with its value label above it and its
 * name, M1 or M2, below. Slider positions become values by (501 - position) / 10, so the top of a
 * slider gives the largest value. The results are kept in static fields that other code can read
 * without a reference to the panel.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;

//Vertical sliders for the masses M1 and M2
class barSV2 extends Panel {
	Scrollbar slider;
        Scrollbar slider2;
	Label value1,value2,value3,value4;
	/**
	 * Static, so every barSV2 instance shares one value; the last panel constructed or moved sets
	 * it.
	 */
	static double slideval;
	static double slideval2;
	Font font = new Font("Helvetica", Font.PLAIN, 10);   
        /**
         * Used here only for decimalPlace when building label text.
         */
        kepler5 kp= new kepler5();
	
	public barSV2(int u, int w, int x, int y) {
		
              setFont(font);
              setLayout(new GridLayout(6,1,0,0));	
		
		add(value2 = new Label(kp.decimalPlace(1,((501-u))/10.0), Label.CENTER));
              value2.setForeground(Color.black);
                            
              // The visible amount is 1, so by AWT's rule the reachable positions are x to y - 1;
              // for x = 1 and y = 501, positions 1 to 500 give 50.0 down to 0.1.
              add(slider   = new Scrollbar(Scrollbar.VERTICAL, u,1,x,y));
              slider.setBackground(Color.lightGray);

              add(value1    = new Label("M1" , Label.CENTER));
              value1.setForeground(Color.black);
    
              add(value4 = new Label(kp.decimalPlace(1,((501-w))/10.0), Label.CENTER));
              value4.setForeground(Color.black);

              add(slider2   = new Scrollbar(Scrollbar.VERTICAL, w,1,x,y));
              slider2.setBackground(Color.lightGray);
          
                add(value3    = new Label("M2" , Label.CENTER));
                value3.setForeground(Color.black);
          
              slideval  = (501-u)/10.0 ;
              slideval2 = (501-w)/10.0 ;
	}
		
	public boolean handleEvent(Event evt) {
		if(evt.target.equals(slider)) {
		int v = slider.getValue();		
		value2.setText(kp.decimalPlace(1,(501-v)/10.0));              
              slideval = (501-v)/10.0;
            	}
           if(evt.target.equals(slider2)) {
		int v = slider2.getValue();		
		value4.setText(kp.decimalPlace(1,(501-v)/10.0));              
              slideval2 = (501-v)/10.0;
            	}
		// Every event is reported handled, including ones from neither slider.
		return true;
	}
	
          public Dimension preferredSize() {
		return new Dimension(20,310);
	}
      
}
