/*
 * Shows a fixed-size help window: the constructor stores a title and up to 23 text lines in textb
 * slots 1 to 23, and paint draws them top to bottom on a black 520 by 500 area. The title is
 * green, then a cyan "FUNCTIONS:" heading with slots 1 to 13, then a 15 pixel gap and slots 14
 * onward in yellow. Null or empty slots take no row. Closing the window disposes the frame.
 */
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;

//Helpbox
class HelpFrameO extends Frame {

    /**
     * RGB palette; paint draws only with std_yellow from it, for the second group of lines.
     */
    public Color  std_yellow = new Color(255,204,0);
    public Color  std_orange = new Color(255,153,0);
    public Color  std_red    = new Color(204,51,0);
    public Color  std_purple = new Color(152,102,152);
    public Color  std_blue   = new Color(102,153,153);
    public Color  std_green  = new Color(153,204,153);
    public Color  std_white  = new Color(255,255,255);
    public Color  std_gray1  = new Color(204,204,204);
    public Color  std_gray2  = new Color(153,153,153);
    public Color  std_gray3  = new Color(102,102,102);
    public Color  std_gray4  = new Color(51,51,51);

    public String hstringtest;
    /**
     * Slot 0 and slots 24 to 30 stay null unless assigned from outside; paint reads slots 1 to 30
     * and draws only non-empty ones.
     */
    public String [] textb=new String[31];

    HelpFrameO( String label, String tx1, String tx2, String tx3, String tx4, String tx5,
	String tx6, String tx7, String tx8, String tx9, String tx10, 
        String tx11, String tx12, String tx13, String tx14, String tx15,
        String tx16, String tx17, String tx18, String tx19, String tx20, 
        String tx21, String tx22, String tx23)
    {
       
        this.hstringtest = label;
        this.textb[1] = tx1;		this.textb[2] = tx2;
        this.textb[3] = tx3;		this.textb[4] = tx4;	
        this.textb[5] = tx5;		this.textb[6] = tx6;
        this.textb[7] = tx7;		this.textb[8] = tx8;
        this.textb[9] = tx9;		this.textb[10] = tx10;
        this.textb[11] = tx11;		this.textb[12] = tx12;		
        this.textb[13] = tx13;		this.textb[14] = tx14;
        this.textb[15] = tx15;		this.textb[16] = tx16;
        this.textb[17] = tx17;		this.textb[18] = tx18;
        this.textb[19] = tx19;		this.textb[20] = tx20;
        this.textb[21] = tx21;		this.textb[22] = tx22;
        this.textb[23] = tx23;

    }
    
    public void paint(Graphics g)
    {
        int lf = 30, tp = 50, yoff= 30;
        
        g.setFont(new Font("Arial", Font.PLAIN, 10));
        
        g.setColor(Color.black);
	g.fillRect(0,0,520,500);

	g.setColor(Color.green);
        g.drawString(hstringtest, lf, tp);
        tp += yoff;   
        g.setColor(Color.cyan);
        g.drawString("FUNCTIONS:", lf, tp); tp += yoff - 15;
	// Each drawn entry moves the baseline down 15 pixels, so with slots 1 to 13 all set, slot k
	// sits at 80 + 15k and slot 13 at 275.
	for (int i = 1; i <14; i++) {
            if(textb[i] != null && !textb[i].isEmpty()) {
               g.drawString(textb[i], lf, tp);
               tp += yoff-15;
            }
         }
         // The extra 15 pixels put slot 14 at 305 rather than 290 when every earlier slot is
         // drawn; slot 23 then lands at 440.
         tp += yoff-15;
         g.setColor(std_yellow);
         for (int i = 14; i< 31; i++) {
        	if(textb[i] != null && !textb[i].isEmpty()) {
		g.drawString(textb[i], lf, tp);
        	tp += yoff-15;		
         	}
        }     
    } 
 
    public boolean handleEvent(Event evt)
    {
	switch(evt.id)
	{
	// Returning true marks the close request handled; any other event returns false and so is not
	// consumed here.
	case Event.WINDOW_DESTROY:
		dispose();
		return true;
	default:
		return false;
	}
    }

}
