import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;

class HelpFrameR extends Frame
{
public int ipalette;
public Color std_yellow=new Color(255,204,0);
public Color std_orange=new Color(255,153,0);
public Color std_red=new Color(204,51,0);
public Color std_purple=new Color(152,102,152);
public Color std_blue=new Color(102,153,153);
public Color std_green=new Color(153,204,153);
public Color std_white=new Color(255,255,255);
public Color std_gray1=new Color(204,204,204);
public Color std_gray2=new Color(153,153,153);
public Color std_gray3=new Color(102,102,102);
public Color std_gray4=new Color(51,51,51);
public String hstringtest;
/**
 * Slot 0 is never set; the constructor fills 1 to 24, so 25 to 30 stay null and are skipped in
 * paint.
 */
public String textb[]= new String[31];
 
 
HelpFrameR(int ipalette,String hstringtest,String line1,String line2,String line3,String line4,String line5,String line6,String line7,String line8,String line9,String line10,String line11,String line12,String line13,String line14,String line15,String line16,String line17,String line18,String line19,String line20,String line21,String line22,String line23,String line24)
{
super();
this.ipalette=ipalette;
this.hstringtest=hstringtest;

textb[1]=line1;
textb[2]=line2;
textb[3]=line3;
textb[4]=line4;
textb[5]=line5;
textb[6]=line6;
textb[7]=line7;
textb[8]=line8;
textb[9]=line9;
textb[10]=line10;
textb[11]=line11;
textb[12]=line12;
textb[13]=line13;
textb[14]=line14;
textb[15]=line15;
textb[16]=line16;

textb[17]=line17;
textb[18]=line18;
textb[19]=line19;
textb[20]=line20;
textb[21]=line21;
textb[22]=line22;
textb[23]=line23;
textb[24]=line24;

} 

public boolean handleEvent(Event event)
{
switch(event.id)
{
// Only window close is consumed; other events return false for default handling.
case Event.WINDOW_DESTROY:
dispose();
return true;
default:
return false;
}
}

public void paint(Graphics g)
{
int x=30;
int y=30;
int dy=15;
int i=0;

int width=520;
int height=540;

g.setFont(new Font("Arial",Font.PLAIN,10));

// Only palettes 1 to 3 choose a background; any other value fills with the Graphics' current
// color.
if(ipalette==1){g.setColor(std_gray4);}
if(ipalette==2){ g.setColor(new Color(51,51,51));}
if(ipalette==3){g.setColor(Color.black);}

g.fillRect(0,0,width,height);

g.setColor(Color.green);
g.drawString(hstringtest,x, 50);

if(ipalette==1){g.setColor(Color.cyan);}
if(ipalette==2){g.setColor(std_yellow);}
if(ipalette==3){ g.setColor(Color.blue);}


// The heading lands at y=80 and the first entry at 95, below the title at y=50.
y=y+50;
g.drawString("FUNCTIONS:",x,y);
y=y+dy;
// unused slots are null or empty and are skipped
for(i=1;i<17;++i){ if(textb[i]!=null && !textb[i].equals(""))  {g.drawString(textb[i],x,y); y=y+15;}}
// Lines 17 to 24 follow a blank gap and are always yellow, whatever the palette.
y=y+dy;
g.setColor(std_yellow);
for(i=17;i<31;++i) {if(textb[i]!=null && !textb[i].equals("")) {g.drawString(textb[i],x,y);  y=y+15;} }     
}

};
