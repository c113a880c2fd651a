/*
 * Shows a help window on a black 520 by 500 area: a green title at baseline 50, a cyan
 * "FUNCTIONS:" heading at 80, and textb slots 0 to 15 in cyan. After a 15 pixel gap come slots 16
 * to 30 in blue, each row 15 pixels below the last. The constructor fills slots 1 to 23 from its
 * arguments, and handleEvent disposes the frame on window close. No font is set, so text uses the
 * Graphics context's current font.
 */
import java.awt.Color;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Graphics;

// Helpbox
class HelpFrameT extends Frame {

    public String hstringtest;
    /**
     * Slot 0 and slots 24 to 30 stay null unless assigned from outside; paint skips null slots
     * without leaving a gap.
     */
    public String [] textb=new String[31];


    HelpFrameT( String label, String tx1, String tx2, String tx3, String tx4, String tx5,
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

	g.setColor(Color.black);
	g.fillRect(0,0,520,500);

	g.setColor(Color.green);
	g.drawString(hstringtest, lf, tp);
        tp = tp + yoff;  
        g.setColor(Color.cyan);   
        g.drawString("FUNCTIONS:", lf, tp); tp = tp + yoff - 15;
	for (int i = 0; i <16; i++) {
            if(textb[i] != null && textb[i] != "") {
               g.drawString(textb[i], lf, tp);
               tp = tp + yoff - 15;
            }
         }
         // Extra 15 pixel gap before the blue group. With all 23 entries set, entry 23 lands at
         // baseline 440.
         tp = tp + yoff-15;
         g.setColor(Color.blue);
         for (int i = 16; i< 31; i++) {
        	if(textb[i] != null && textb[i] != "") {
		g.drawString(textb[i], lf, tp);
        	tp = tp + yoff-15;		
         	}
        }
    }
 
    /**
     * Events other than WINDOW_DESTROY return false, so they are not consumed by this frame.
     */
    public boolean handleEvent(Event evt)
    {
	switch(evt.id)
	{
	case Event.WINDOW_DESTROY:
		dispose();
		return true;
	default:
		return false;
	}
    }

}
