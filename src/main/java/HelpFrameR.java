import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;

class HelpFrameR extends Frame
{
	public	int ipalette;
	public	String hstringtest;
	/**
	 * Slot 0 and slots 25 to 30 are never filled, and paint skips null or empty slots.
	 */
	public	String textb[] = new String [31];	
	
	public Color std_yellow = new Color(255, 204, 0);
	public Color std_orange = new Color(255, 153, 0);
	public Color std_red    = new Color(204, 51, 0);

	public Color std_purple = new Color(152, 102, 152);
	public Color std_blue   = new Color(102, 153, 153);
	public Color std_green  = new Color(153, 204, 153);

	public Color std_white  = new Color(255, 255, 255);

	public Color std_gray1  = new Color(204, 204, 204);
	public Color std_gray2  = new Color(153, 153, 153);
	public Color std_gray3  = new Color(102, 102, 102);
	public Color std_gray4  = new Color( 51,  51,  51);

	HelpFrameR(int ipal, String h_string, 
		   String s1, String s2, String s3,  String s4,  String s5,  String s6,  String s7, 
		   String s8, String s9, String s10, String s11, String s12, String s13, String s14, 
		   String s15, String s16, String s17, String s18, String s19, String s20,  String s21, String s22, String s23, String  s24)
	{
		ipalette = ipal;

		hstringtest = h_string;
		
		textb[ 1] = s1;
		textb[ 2] = s2;
		textb[ 3] = s3;
		textb[ 4] = s4;
		textb[ 5] = s5;
		textb[ 6] = s6;
		textb[ 7] = s7;
		textb[ 8] = s8;
		textb[ 9] = s9;
		textb[10] = s10;
		textb[11] = s11;
		textb[12] = s12;
		textb[13] = s13;
		textb[14] = s14;
		
		textb[15] = s15;
		textb[16] = s16;
		textb[17] = s17;
		textb[18] = s18;
		textb[19] = s19;
		textb[20] = s20;
		textb[21] = s21;
		textb[22] = s22;
		textb[23] = s23;
		textb[24] = s24;
	}
	
	public void paint(Graphics page) 
	{
		int h, j, wide, high;

		wide = 520;
		high = 540;
	
		page.setFont(new Font("Arial",  Font.PLAIN, 10));	

		// BLACK SCREEN ELEMENTS
	
		if( ipalette == 1)  page.setColor( std_gray4); 
		if( ipalette == 2)  page.setColor( std_gray4); 
		if( ipalette == 3)  page.setColor(Color.black);
		// If ipalette is not 1, 2 or 3, no color is set and the fill uses the Graphics' current
		// color.
		page.fillRect(0, 0, wide, high);

		// GREEN TEXT ...
	
		page.setColor(Color.green);		
		page.drawString(hstringtest,30,50);

		// BUILT IN FUNCTIONS

		if( ipalette == 1)  page.setColor(Color.cyan);
		if( ipalette == 2)  page.setColor(std_yellow);
		if( ipalette == 3)  page.setColor(Color.blue);
		
		// h moves down 15 only when a line is drawn, so blank slots leave no gap; with slots 1 to
		// 3 filled, the lines sit at 95, 110 and 125 and h ends at 140.
		h = 80;
		page.drawString("FUNCTIONS:", 30,h); h=h+15; 

		for( j=1; j<17; j++)
		{	if( textb[j] != null && !textb[j].isEmpty())
			{
				page.drawString( textb[j], 30, h);    h = h + 15; 
			}
		}

		// YELLOW TEXT

		page.setColor(std_yellow);
		// This adds a gap between the groups, so in that example the first yellow line lands at
		// 155.
		h = h + 15;
		
		for( j=17; j < 31; j++)
		{	if( textb[j] != null && !textb[j].isEmpty()) 
			{
				page.drawString( textb[j], 30, h);    h = h + 15; 
			}
		}
	}


	public boolean handleEvent( Event e) 
	{
    		switch (e.id) 
    		{
      			case Event.WINDOW_DESTROY:
        			// Closing releases the frame and returns true to mark the event handled.
        			dispose();
        			return true;
    		}
   	 		return false;
  	}
}
