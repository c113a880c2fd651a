import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Rectangle;
import java.net.URL;

public class kepler5 extends Applet implements Runnable
{
  barSlider slide1; // needed for kepler5
  barSV2 slide2; // mass variation
  barSV2R slide3; // separation variation

  // button definitions
  Button lineOn;
  Button orbitOn;
  Button infoOn;


// initialization
  final static int nsteps = 300;  // time steps per orbital period

  final static int pixelWidth = 325;  // use to normalize pixel scales   
  final static int xoff = -2;
  /**
   * drawBackground sets this to 30 or 0 each frame, depending on showInfo, to move the drawing
   * center down below the info text.
   */
  static int yoff = 30; // adjustable: if info box is hidden, set it to 0

  int delay = 10; // controls speed
   
  double zoom = 1.0;  

  final static double
    secyear = 3.155815e7, // seconds per year
    AUcm    = 1.4960e13, // # cm in an AU
    Msolar  = 1.989e33, // grams per solar mass
    G       = 6.67259e-8; // gravity constant in cgs

  double e = 0.65; // eccentricity
  double M1 = 1.0; // mass of object 1
  double M2 = 1.0; // mass of object 2
  /**
   * Example: M1 = M2 = 1 gives M = 0.5.
   */
  double M = M1*M2/(M1+M2);  // mass factor
  double ratio = M1/M2;  // mass ratio
  double Mgrams = M*Msolar; // mass in grams
  double a = 1.0;  //in AU 
  double acm = AUcm*a; // in cm
  double maxwidth = a*(ratio+1)*(1+e);
  double pixelScale = zoom*pixelWidth/maxwidth;
  int apixel = (int)(pixelScale*a);
  double b = Math.sqrt(a*a*(1-e*e));
  int bpixel = (int)(pixelScale*b);
  double P ;  //Prd in yrs
  double Psec ;  // Prd in secs
  
  double r = a*(1-e);// in AU - initialize at periapsis
  double rcm = AUcm*a*(1-e); //in cm
  double theta , dtheta, t, dt;
  double elast = e, alast = a, Mlast = M, zoomlast = zoom;
  int xshift, yshift;
  int tcounter;
  double timeprint;
  Image sun, planet;
  int sizeSun, sizePlanet;
  int x, y, xprime, yprime; // for drawing objects
  Color c1 = new Color(0x000000), c2 = new Color(0xffffff);   

  // info font information
  Font f = new Font("Helvetica", Font.PLAIN, 10);
  FontMetrics fm = getFontMetrics(f); // for centering, etc.

  Image offscreen;
  int imagewidth;
  int imageheight;
   
  Thread animator; // for multithreading
  boolean  please_stop = false;
  
  boolean show_orbit = true;
  boolean psunLine = false;
  boolean showInfo = true;

//**********************************************************************

  public void init () 
  {
      
    // load in images
    URL url = this.getCodeBase();
    sun = getImage( url , "siriusA.jpg");
    planet = getImage ( url , "siriusB.jpg");
    sizeSun = 28; // set size of sun image here
    sizePlanet = 15; // ditto

    // calculate period and incremental time step
    P = Math.sqrt(a*a*a/M);  //in yrs
    Psec = secyear*P; // in secs
    // Example: P = 1.41 yr gives Psec ≈ 4.46e7 s and dt ≈ 1.49e5 s per step.
    dt = Psec/ nsteps;

   // define colors
    Color panelbg = Color.cyan.darker();
    Color panelfg = Color.white;

    // define fonts
    Font labelfont = new Font( "Helvetica", Font.BOLD, 11 );

    // Set up control box layout
    setLayout (new BorderLayout() );

    // Set up control panel - top
    Panel panel1 = new Panel();
    add("North", panel1);
    panel1.setBackground( panelbg );

    // Set up control panel - bottom
    Panel panel2 = new Panel();
    add("South", panel2);
    panel2.setBackground( panelbg );

    // Set up control panel - left
    widePanel panel3 = new widePanel();
    add("West", panel3);
    panel3.setBackground( panelbg );

    // Set up control panel - right
    widePanel panel4 = new widePanel();
    add("East", panel4);
    panel4.setBackground( panelbg );

    lineOn = new Button(" Show Lines ");
    lineOn.setBackground( Color.pink );
    lineOn.setForeground( Color.black );

    orbitOn = new Button(" Hide Orbit ");
    orbitOn.setBackground( Color.pink );
    orbitOn.setForeground( Color.black );  

    infoOn = new Button(" Hide Info ");
    infoOn.setBackground( Color.pink );
    infoOn.setForeground( Color.black );  

    Choice timeChoice = new Choice();
    timeChoice.addItem( "Slow" );
    timeChoice.addItem( "Med" );
    timeChoice.addItem( "Fast" );
    timeChoice.addItem( "Max" );
    timeChoice.setBackground( Color.pink );
    timeChoice.setForeground( Color.black );
    timeChoice.select( "Fast" );
         
    // set panel 1 layout
    panel1.setLayout(new FlowLayout(FlowLayout.CENTER, 10 , 8));
    panel1.setForeground( panelfg ); // button text
    panel1.setBackground( panelbg );
    panel1.setFont( labelfont );
    panel1.add(lineOn);
    panel1.add(orbitOn);
    panel1.add(infoOn);
    panel1.add (timeChoice);


    //  South panel
    slide1 = new barSlider((int) (100*e), 0, 90);  // for orbit
    panel2.add(slide1);
    
    // West panel
    slide2 = new barSV2( 491,491,1,500 );  // for mass variation
    panel3.add(slide2);

    // East panel
    slide3 = new barSV2R( 491,31,1,500,2,51 );  // for separation variation
    panel4.add(slide3);

  }; // end init()

  // define check buttons and choices    
  public boolean action(Event evt, Object whichAction) 
  {
    if ( evt.target instanceof Button)
    {
      // Button labels double as state. Each branch swaps the label, so the next click on the same
      // button takes the opposite branch.
      if ( whichAction == " Show Lines " ) 
      {
        showStatus( "Button Action: "+whichAction+" pushed" );
        psunLine = true;
        lineOn.setLabel(" Hide Lines ");
      }
      if ( whichAction == " Hide Lines " ) 
      {
          showStatus( "Button Action: "+whichAction+" pushed" );
        psunLine = false;
        lineOn.setLabel(" Show Lines ");
      }

      if ( whichAction == " Show Orbit " ) 
      {
          showStatus( "Button Action: "+whichAction+" pushed" );
        show_orbit = true;
        orbitOn.setLabel(" Hide Orbit ");
      }
      if ( whichAction == " Hide Orbit " ) 
      {
          showStatus( "Button Action: "+whichAction+" pushed" );
        show_orbit = false;
        orbitOn.setLabel(" Show Orbit ");
      }

      if ( whichAction == " Show Info " ) 
      {
          showStatus( "Button Action: "+whichAction+" pushed" );
        showInfo = true;
        infoOn.setLabel(" Hide Info ");
      }
      if ( whichAction == " Hide Info " ) 
      {
          showStatus( "Button Action: "+whichAction+" pushed" );
        showInfo = false;
        infoOn.setLabel(" Show Info ");
      }
    }; // end, Button instanceof
              
    if ( evt.target instanceof Choice)
    {
      // speed
      if ( whichAction == "Slow" ) 
      {
        showStatus( "Choice Action:  Choice=Slow" );
        delay = 100;
      };
      if ( whichAction == "Med" ) 
      {
        showStatus( "Choice Action:  Choice=Medium" );
        delay = 30;
      }         
      if ( whichAction == "Fast" ) 
      {
        showStatus( "Choice Action:  Choice=Fast" );
        delay = 10;
      }
      if ( whichAction == "Max" ) 
      {
        showStatus( "Choice Action:  Choice=Max" );
        delay = 5;
      }
    }; // end, Choice instanceof
        
    return true;
  }

/*
  ** Mouse's button has been pressed down. A click inside the
  ** drawing area stops or restarts the animation.
  */
  public boolean mouseDown(Event e, int x, int y) 
  {
    // Only clicks inside this fixed pixel box toggle the animation. Other clicks are ignored here.
    if ( x>18 && x<440 && y>47 && y<312 ) 
    {
      if ( animator!=null ) 
      {
        // Stopping only sets the flag. run() leaves its loop and clears animator, and until then a
        // click still counts as stopped.
        please_stop = true;
        showStatus("mousedown: x="+x+"  y="+y+"   Click to Restart");
      } else
      {
        showStatus("mousedown: x="+x+"  y="+y+"   Click to Stop");
        please_stop=false;
        start();
      }
    }
    // Returning false lets other handlers see the event.
    return false;  // let the event pass on
  }
  
//***********************************************************************
  /*
   * Start or continue the animation thread.
   */
  public void start() {
    e=barSlider.slideval;  
    animator = new Thread(this);
    animator.start();
  }

  /*
   * Stop the animation thread.
   */
  public void stop()
  {
    if (animator != null)
      animator.stop();
    // start() creates a fresh thread each time, so the old reference is dropped here.
    animator = null;
  }
    
  void drawBackground(Graphics g,Color c)
  {  
    // The slider values are read again every frame, so slider moves take effect on the next
    // redraw.
    e=barSlider.slideval;  
    a=barSV2R.slideval; //scale factor for orbit
    zoom=barSV2R.slideval2; 
    M1=barSV2.slideval; 
    M2=barSV2.slideval2; 
    M=M1*M2/(M1+M2); //mass scale factor
    ratio = M1/M2; // mass ratio
    // Derived values are recomputed only when an input changed since the last frame. Time restarts
    // only on an eccentricity change.
    if (e!= elast || a!= alast || M!= Mlast || zoom!= zoomlast)
    {
      acm = AUcm*a;  // convert to cm
      // The widest extent is both bodies at apoapsis: a(1+ratio)(1+e). Example: a=1, ratio=1,
      // e=0.65 gives 3.3 AU, so pixelScale ≈ 98.5 px/AU at zoom 1 and apixel = 98.
      maxwidth=a*(1+ratio)*(1+e); //scale maximum width 
      pixelScale=zoom*pixelWidth/maxwidth; // new pixel scale
      apixel =(int)(pixelScale*a);
      b =Math.sqrt(a*a*(1-e*e)); // recalculate when factors change
      bpixel=(int)(b*pixelScale);
      Mgrams =M*Msolar; // mass in cgs units (g)
      // Period in years from a in AU and M in solar masses. Example: M1=M2=1 gives M=0.5 and P =
      // sqrt(2) ≈ 1.41 yr.
      P = Math.sqrt(a*a*a/M);  // in yrs
      Psec = secyear*P; // in secs
      dt = Psec/nsteps; // reset time step
      if (e!= elast)
        t=0;  //reset time to zero
    }  

    Dimension size = size();
    int width  = size.width;
    int height = size.height;
    
    // draw a rectangle, using some specified colour
    g.setColor(c);   
    g.fillRect(0,0,width,height);  // erase entire background
    xshift = width/2+ xoff;
    yshift = height/2+ yoff;

    // mark the gravitational center if line not shown
    if (!psunLine)
    {
      g.setColor(Color.white);
      g.drawLine(xshift-2,yshift-2,xshift+2,yshift+2);
      g.drawLine(xshift-2,yshift+2,xshift+2,yshift-2);
    }

    if (show_orbit)
    {
      g.setColor(Color.gray);
      // drawOval takes a bounding box. The ellipse center lies e·a left of the focus at xshift, so
      // the left edge is center minus apixel.
      int xValue = width/2-apixel-(int)(e*a*pixelScale)+xoff;
      g.drawOval (xValue, yshift-bpixel, 2*apixel, 2*bpixel);
      // object 2 as well
      xValue = xValue + (int) (e*a*(1+ratio)*pixelScale);
      int apixel2 = (int)(a*ratio*pixelScale);
      int bpixel2 = (int)(b*ratio*pixelScale);
      g.drawOval (xValue+apixel-apixel2, yshift-bpixel2, 2*apixel2, 2*bpixel2);
    }

    g.setFont( f );
    g.setColor( Color.cyan );

    String s;
    // The scale bar drawn below spans 81 pixels (350 to 431), so its label is 81 px converted to
    // AU.
    s = decimalPlace(2, 81/pixelScale)+" AU" ;
    g.drawString( s, 390 - fm.stringWidth(s)/2, 310 );
    g.drawLine(350,320,431,320);
    g.drawLine(350,325,350,315);
    g.drawLine(431,325,431,315);
    
    // set time print
    tcounter= (tcounter+1)%21;
    if (tcounter==1)
      timeprint=t; 
    
    // (psunline == true, draw lines)
    if (psunLine)
    {
      g.setColor(Color.red);  
      g.drawLine(x, y, xshift, yshift); 
      // This point is 2·e·a pixels left of the center of mass, the other focus of object 1's
      // ellipse.
      g.drawLine(x, y, xshift-2*( (int) (e*apixel) ), yshift); // periapse marker
    
    // mark the centers of objects
      g.setColor(Color.cyan);
      g.fillOval(xshift-2*( (int)(e*apixel)) - 2,yshift-2, 4,4); // circle center
    // mark the focus of ellipse
      g.fillOval( xshift - 2, yshift-2, 4,4); 
    // center axis of small circle
      g.fillOval( xshift+2*( (int)(e*a*ratio*pixelScale) )- 2, yshift-2, 4,4); 
    // mark point object 2
      g.setColor(Color.green);
      g.drawLine(xprime, yprime, xshift, yshift); //mass2-to-focus
      g.drawLine(xprime, yprime, xshift + 2*( (int) (e*a*ratio*pixelScale) ), yshift); // -m2 - shadow
    }; // end, if psunline == true


    // show information
    // time, r, period
    if (showInfo)   // yoff = 30 for info, otherwise = 0
    {
      // *************** print out information
      // row 1:  a
      yoff = 30;
      g.setFont( f );
      g.setColor( Color.cyan );
      s = "a (1) = " +decimalPlace( 2, a ) + " AU";
      g.drawString( s,  50,  60 );
      s = "a (2) = " + decimalPlace( 2, ratio *a ) + " AU";
      g.drawString( s, 150,  60 );

      // row 2:  M
      s = "M (1) = " +decimalPlace( 2, M1 ) + " solar";
      g.drawString( s,  50, 74 );
      s = "M (2) = " +decimalPlace( 2, M2) + " solar";
      g.drawString( s, 150,  74 );


      // row 3:  M(total), e values
      s = "M = " +decimalPlace( 2, M ) + " solar";
      g.drawString( s,  50, 88 );
      s = "e = " + decimalPlace( 2, e );
      g.drawString( s, 150,  88 );

      // period and time
      s = "Period = " +decimalPlace( 2, P ) + " yr";
      g.drawString( s,  250, 60 );
      s = "Time = " + decimalPlace(2, timeprint/secyear) + " yr";
      g.drawString( s, 350, 60 );

      // separations
      s = "R (1) = " +decimalPlace( 2, r ) + " AU";
      g.drawString( s,  250, 74 );
      s = "R (2) = " +decimalPlace( 2, r*ratio ) + " AU";
      g.drawString( s,  350, 74 );
      s = "R = " +decimalPlace( 2, r+r*ratio ) + " AU";
      g.drawString( s,  250, 88 );
     
    } // end, info box display

    else 
      yoff = 0;  // set center if hiding info box

  // set values for comparison:  represent "old" values 
      elast = e;  
      alast = a;
      Mlast = M;
      zoomlast=zoom;

  }; // end, drawBackground

  /**
   * This truncates rather than rounds: n=2 turns 3.14159 into "3.14". A string with no '.' or
   * starting with '.' is returned unchanged.
   */
  public String decimalPlace (int n, double d)
  // truncate a number to a specific decimal place
  {
    String s2 = "", s = String.valueOf(d);

    int i = s.indexOf(".");
    if (i == 0 || i == -1)
        return s;

    String s1 = s.substring(0, i);
    s2 = s.substring(i);

    int n1 = n + 1;
    if (s2.length() > n)
    {
      try 
      {
          s2 = s2.substring(0, n1);
      }
      catch (StringIndexOutOfBoundsException e) {
          s2 = "";
      }
    }
    return s1 + s2;
  }

//************************************************************************   
  public synchronized void paint(Graphics g) 
  {
    drawBackground(g,c1); // define colour index

    g.drawImage( sun,  x - (sizeSun/2),  y - (sizeSun/2), this ); //position 1
    g.drawImage( planet,  xprime - (sizePlanet/2),  yprime - (sizePlanet/2), this ); //position 2
    
  };

//***************************************************************************    
  public void run() 
  {

    while (!please_stop) 
    { 
      Dimension size = size();
      // The off-screen buffer is rebuilt whenever the applet size changes, so it always covers the
      // full area.
      if (offscreen==null ||
        imagewidth != size.width || imageheight != size.height) 
        {
          offscreen = createImage( size.width, size.height );
          imagewidth = size.width; imageheight = size.height;
        }
      
      // Where is ball initially (before update), represented by rectangle
      Rectangle newPict = new Rectangle(x-(sizePlanet/2), y-(sizePlanet/2), sizePlanet, sizePlanet);

      t= t+dt;

      ///////update orbits
      // orbit 1 and 2 angle
      dtheta = Math.sqrt( G*Mgrams*acm*(1-e*e) )*dt/rcm/rcm; // use cgs units     
      theta+=dtheta;
      // Orbit equation with the focus at the origin. Theta starts at 0, giving r = a(1−e), which
      // matches the periapsis set in r and rcm.
      r = a*(1-e*e)/(1+e*Math.cos(theta)); // length scale is in AU 
      rcm = AUcm* r; // convert to cgs

      // position of object 1
      int rpix1 = (int) (r*Math.cos(theta)*pixelScale);
      int rpix2 = (int) (r*Math.sin(theta)*pixelScale);
      x = rpix1 + xshift; 
      y = rpix2 + yshift;
      // position of object 2
      xprime = -(int) (ratio*r*Math.cos(theta)*pixelScale);
      yprime = -(int) (ratio*r*Math.sin(theta)*pixelScale);
      xprime +=xshift; 
      yprime +=yshift; //shift to origin
      
      // update rect r
      Rectangle newPict2 = new Rectangle(x-(sizePlanet/2), y-(sizePlanet/2), sizePlanet, sizePlanet);
      newPict2=newPict2.union(newPict);
      //get offscreen off graphics
      Graphics g = offscreen.getGraphics();
      // The frame is drawn off screen and then copied in one drawImage, so the erase and redraw
      // are never seen separately.
      paint( g ); // calls void paint here
      Graphics onscreen = getGraphics();
      onscreen.drawImage(offscreen,0,0,this);
      g.dispose();
      onscreen.dispose();
      // Delay is in milliseconds, from 5 (Max) to 100 (Slow), set by the speed Choice.
      try {Thread.sleep(delay);} 
      catch (InterruptedException ex) {}

    }; // end, while run
    // Clearing this lets the next click in mouseDown start a new thread.
    animator=null;  // animator is set to stopped

  }; // end, run()

}
