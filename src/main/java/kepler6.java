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

/**
 * Applet that animates a planet on a Kepler ellipse around a star at one focus. The run thread
 * steps time, paint draws each frame, and the sliders feed e, M and a every frame.
 */
public class kepler6 extends Applet implements Runnable {

   kbarSlider slide1;
   vbarSlider slide2;
   Button lineOn, orbitOn, infoOn;

   /**
    * Steps per orbit. dt is the period divided by this, so 300 frames advance t by one period.
    */
   static final int nsteps =300;

   // numbers below are to set the width of window
   static final int pixelWidth = 260;  // in pixels
   static final int xoff = 55;  // pixels between edge of window and origin
   static final int yoff =  5;  // pixels between edge of window and origin

   int delay = 5;

   // constants
   static final double secyear=31558150.0;  // seconds per year
   static final double AUcm=1.496e13; // cm  -  earth's semimajor axis
   static final double Msolar=1.989e33; // grams
   static final double G=6.67259e-8; // cgs

   // defaults, later set by sliders
   double a=1.0;  // AU
   double acm=AUcm*a;  // new semimajor axis in cm

   // normally planet radius < semimajor axis; for window size need apixel>xoff
   double pixelScale = pixelWidth/a/2.0 ;
   /**
    * apixel always comes out as pixelWidth/2 = 130 px whatever a is, so the ellipse keeps its size
    * on screen and the scale bar changes instead.
    */
   int apixel = (int) (pixelScale*a);
   double e=0.65;
   double b=Math.sqrt( a*a*(1.0-e*e) ); // new semiminor axis
   int bpixel = (int) (pixelScale*b);
   double M=1.0;        // solar
   double Mgrams=M*Msolar; // new mass of star in g

   // derived orbital quantities
   double P, Psec;  
   /**
    * Start at perihelion, r = a(1-e) = 0.35 AU for the defaults, matching theta = 0 in the orbit
    * equation.
    */
   double r=a*(1.0-e); // new distance between star and planet
   double rcm=acm*(1.0-e); // new distance between star and planet
   double theta, dtheta, t, dt;

   // used in calculating position
   double elast=e, alast=a, Mlast=M;
   int xshift, yshift,tcounter;
   double timeprint, r1print, r2print;

   Image sun, planet;
   int sizeSun, sizePlanet;
   int x,y;

   Color c1 = new Color(0x000000);
   Color c2 = new Color(0xFFFFFF);
   Font font = new Font("Helvetica", Font.BOLD, 10);
   FontMetrics fontFontMetrics=getFontMetrics(font);
   Font bigfont = new Font("Helvetica", Font.BOLD, 12);  
   Image offscreen;
   int imagewidth;
   int imageheight;

   // animation thread
   Thread animator;
   boolean please_stop = false;

   // booleans
   boolean show_orbit=true;
   boolean psunLine=false;
   boolean showInfo=false;

   /**
    * Loads the images, sets the first period and step, and builds the panels.
    */
   public void init() {
      URL codeBase = getCodeBase();
      sun = getImage(codeBase,"siriusA.jpg");
      planet = getImage(codeBase,"siriusB.jpg");
      sizeSun = 28;
      sizePlanet = 15;

      // Kepler's third law in years, AU and solar masses: a=1, M=1 gives P=1 yr and dt =
      // 31558150/300, about 105194 s.
      P=Math.sqrt( a*a*a/ M );
      Psec = secyear*P;
      dt =  Psec / nsteps;

      Color panelbg = Color.cyan.darker();
      Color panelfg = Color.white;
      int fontSize=11;
      Font ft = new Font("Helvetica", Font.BOLD, fontSize);

      setLayout(new BorderLayout());

      // simple control panels
      Panel p1 = new Panel();
      add("North", p1);
      p1.setBackground(panelbg);
      Panel p2 = new Panel();
      add("South", p2);
      p2.setBackground(panelbg);
      widePanel wp = new widePanel();
      add("West", wp);
      wp.setBackground(panelbg);
      Panel p4 = new Panel();
      add("East", p4);
      p4.setBackground(panelbg);

      // button for orbit
      lineOn = new Button(" Show Lines ");
      lineOn.setBackground(Color.pink);
      lineOn.setForeground(Color.black);
      orbitOn = new Button(" Hide Orbit ");
      orbitOn.setBackground(Color.pink);
      orbitOn.setForeground(Color.black);

      infoOn = new Button(" Show Info ");
      infoOn.setBackground(Color.pink);
      infoOn.setForeground(Color.black);

      // choice for speed
      Choice c = new Choice();
      c.addItem("Fast");
      c.addItem("Med");
      c.addItem("Slow");
      c.setBackground(Color.pink);
      c.setForeground(Color.black);

      p1.setLayout(new FlowLayout(FlowLayout.CENTER,10,8));
      p1.setForeground(panelfg);
      p1.setBackground(panelbg);
      p1.setFont(ft);
      p1.add(lineOn);
      p1.add(orbitOn);
      p1.add(infoOn);
      p1.add(c);

      // Passes 65 for the default e of 0.65.
      p2.add(slide1 = new kbarSlider((int)(e*100), 0, 90));

      // Both start at 491, which vbarSlider maps to (501-491)/10 = 1.0, matching the defaults M=1
      // and a=1.
      wp.add(slide2 = new vbarSlider(491, 491, 1, 500)) ;

   }   // end of init


   /**
    * Each button toggles its flag and swaps its own label, so the label always names the next
    * action.
    */
   public boolean action(Event evt, Object arg)   {
      if (evt.target instanceof Button) {
         if (arg == " Show Lines ") {
            showStatus("Button Action: "+arg+" pushed");
            psunLine=true;
            lineOn.setLabel(" Hide Lines ");
         }
         if (arg == " Hide Lines ") {
            showStatus("Button Action: "+arg+" pushed");
            psunLine=false;
            lineOn.setLabel(" Show Lines ");
         }
         if (arg == " Show Orbit ") {
            showStatus("Button Action: "+arg+" pushed");
            show_orbit=true;
            orbitOn.setLabel(" Hide Orbit ");
         }
         if (arg == " Hide Orbit ") {
            showStatus("Button Action: "+arg+" pushed");
            show_orbit=false;
            orbitOn.setLabel(" Show Orbit ");
         }
         if (arg == " Show Info ") {
            showStatus("Button Action: "+arg+" pushed");
            showInfo=true;
            infoOn.setLabel(" Hide Info ");
         }
         if (arg == " Hide Info ") {
            showStatus("Button Action: "+arg+" pushed");
            showInfo=false;
            infoOn.setLabel(" Show Info ");
         }
      }

      if (evt.target instanceof Choice) {
         if (arg  == "Slow") {
            showStatus("Choice Action:  Choice=Slow");
            // delay is the sleep in ms between frames in run.
            delay =100;
         };
         if (arg  == "Med") {
            showStatus("Choice Action:  Choice=Medium");
            delay =30;
         };
         if (arg  == "Fast") {
            showStatus("Choice Action:  Choice=Fast");
            delay =5;
         };
      }
      return true;
   }




   // animation
   public boolean mouseDown(Event evt,int x, int y) {
      // Clicks inside this fixed box toggle the animation. A running thread is asked to stop and
      // clears animator itself on exit, so the next click starts a new one. x and y here hide the
      // planet fields.
      int minX = 18;
      int maxX = 440;
      int minY = 47;
      int maxY = 312;

      if (x>minX && x<maxX && y>minY && y<maxY) {
         if (animator !=null) {
            please_stop=true;
            showStatus("mousedown: x="+x+"  y="+y+"   Click to Restart");
         } else {
            showStatus("mousedown: x="+x+"  y="+y+"   Click to Stop");
            please_stop=false;
            start();
         }
      }
      return false;
   }


   public void start() {
      // e is read before the thread starts so the first steps use the slider value.
      e = kbarSlider.slideval;
      animator = new Thread(this);
      animator.start();
   }

   public void stop() {
      if (animator != null) animator.stop();
      animator = null;
   }


   /**
    * Redraws everything but the planet. The sliders are read every frame, but orbit quantities are
    * rebuilt only when one of them changed.
    */
   void drawBackground(Graphics g, Color c) {

      e = kbarSlider.slideval;
      M = vbarSlider.slideval;
      a = vbarSlider.slideval2;

      // if new e, a or M, then recompute orbit parameters
      if(e!=elast || a!=alast || M!=Mlast)  {
         acm=AUcm*a;  // new semimajor axis in cm
         pixelScale = pixelWidth/a/2.0 ;
         apixel = (int) (pixelScale*a);
         b=Math.sqrt( a*a*(1.0-e*e) ); // new semiminor axis
         bpixel = (int) (pixelScale*b);
         Mgrams=M*Msolar; // new mass of star in g

         // new period and time step
         P=Math.sqrt( a*a*a/ M );
         Psec = secyear*P;
         dt =  Psec / nsteps;

         // Only a change in e restarts the clock; a new a or M keeps t and theta.
         if (e!=elast) t = 0.0; // reset time for planet
      }

      Dimension d = size();
      int w = d.width;
      int h = d.height;
      g.setColor(c);
      g.fillRect(0,0,w,h);


      // location of sun at focus
      xshift=w/2 + (int)(e*a*pixelScale) + xoff;
      yshift=h/2 + yoff;

      g.drawImage(sun, xshift-sizeSun/2, yshift-sizeSun/2, this);

      // draw actual orbit if requested
      if (show_orbit) {
         g.setColor(Color.gray);
         g.drawOval(w/2 + xoff-apixel, yshift-bpixel, 2*apixel, 2*bpixel );
      }

      int locx=45; // location of left edge of text

      // print out info based on sliders
      g.setFont(font);
      g.setColor(Color.cyan);
      g.drawString("e = "+decimalPlace(2,e),locx,60);
      g.drawString("a = "+decimalPlace(2,a)+" AU",locx,74);
      g.drawString("M = "+decimalPlace(2,M)+" solar",locx,88);
      g.drawString("Period = "+decimalPlace(2,P)+" yr",locx,102);

      // draw scale
      int scaleXloc=385, scaleYloc=315, scalePixel=65;
      g.setFont(font);
      // The 65 px bar is 0.5 AU when a=1 (130 px/AU) and 1.0 AU when a=2.
      double scaleLengthAU=scalePixel/pixelScale;
      String scaleLabel =decimalPlace(1,scaleLengthAU)+" AU";
      int fwidth=fontFontMetrics.stringWidth(scaleLabel);
      g.drawString(scaleLabel, scaleXloc+scalePixel/2 -fwidth/2 , scaleYloc-10);
      g.drawLine(scaleXloc,scaleYloc,scaleXloc+scalePixel,scaleYloc);
      g.drawLine(scaleXloc,scaleYloc+5,scaleXloc,scaleYloc-5);
      g.drawLine(scaleXloc+scalePixel,scaleYloc+5,scaleXloc+scalePixel,scaleYloc-5);

      // every 21st frame, take new variable values for printing
      tcounter= (tcounter+1) % 21 ;
      if (tcounter==1) {
         timeprint=t;
         r1print=r;
         // Distance to the empty focus, since the two distances always sum to 2a.
         r2print=2.0*a-r;
      }

      // draw lines to foci if requested
      if (psunLine) {
         g.setColor(Color.cyan);
         g.drawLine(x,y,xshift,yshift);
         // The empty focus is mirrored 2*e*apixel px left of the star, about 168 px for e=0.65.
         g.drawLine(x,y,xshift-2*(int)(e*apixel),yshift);
         g.fillOval(xshift-2*(int)(e*apixel)-2,yshift-2,4,4);
         g.fillOval(xshift-2,yshift-2,4,4);

         // print out info about lines
         g.setFont(font);
         String s1 = "Distance r(1) = ";
         String s2 = "Distance r(2) = ";
         String s3 = "r(1) + r(2) = ";
         // Width of the longest row, used for the underline above the sum.
         String s4 = "Distance r(1) = "+decimalPlace(2,r1print) ; // to get width check
         int f1=fontFontMetrics.stringWidth(s1);  // need known strings for this
         int f2=fontFontMetrics.stringWidth(s2);
         int f3=fontFontMetrics.stringWidth(s3);
         int f4=fontFontMetrics.stringWidth(s4);
         int locy=280; // location of top edge of text

         // print text at lower left of window
         g.setFont(bigfont);
         g.drawString("r(1) + r(2) = 2a:",locx,locy-20);
         g.setColor(Color.green);
         g.setFont(font);
         g.drawString("Distance r(1) = "+decimalPlace(2,r),locx,locy);
         g.drawString("Distance r(2) = "+decimalPlace(2,2.0*a-r),locx+(f1-f2),locy+14);
         // line
         g.drawLine(locx,locy+18,locx+f4,locy+18);
         // sum
         g.drawString("r(1) + r(2) = "+decimalPlace(2,r+(2.0*a-r)+0.0001*r),locx + (f1-f3),locy+32);
      }

      // always print time ellapsed
      g.setColor(Color.cyan);
      // Shows the sampled time, converted to years.
      g.drawString("Time = "+decimalPlace(2,timeprint/secyear)+" yr",locx,116);

      //show r
      g.drawString("R = "+decimalPlace(2,r)+" AU",locx,130);


      // draw A and B
      if (showInfo)  {
         g.setColor(Color.pink);
         g.drawLine(w/2 + xoff-apixel,yshift,w/2 + xoff,yshift);
         g.setFont(font);
         // Width comes from a fixed sample string, so the label centres on the a line the same way
         // whatever the digits.
         int a1=fontFontMetrics.stringWidth("a = x.x AU");
         g.setColor(Color.cyan);
         g.drawString("a = "+decimalPlace(2,a)+" AU",w/2 + xoff-apixel/2-a1/2,yshift-15);
         int b1=fontFontMetrics.getAscent()/2;
         g.drawString("b = "+decimalPlace(2,b)+" AU",w/2 + xoff+10,yshift-bpixel/2+b1);
         g.setColor(Color.pink);
         g.drawLine(w/2+xoff,yshift,w/2+xoff,yshift-bpixel);
         // draw foci
         g.setColor(Color.cyan);
         g.fillOval(xshift-2*(int)(e*apixel)-2,yshift-2,4,4);
         g.fillOval(xshift-2,yshift-2,4,4);
         // draw ellipse stuff
         g.setColor(Color.white);
         // Lines from each focus meet at a point halfway down the minor axis below the centre.
         g.drawLine(xshift,yshift,w/2 + xoff,yshift+bpixel/2);
         g.drawLine(xshift-2*(int)(e*apixel),yshift,w/2 + xoff,yshift+bpixel/2);
         g.setColor(Color.cyan);
         int fwidth2=fontFontMetrics.stringWidth("Foci");
         g.drawString("Foci", w/2+xoff-fwidth2/2,yshift+bpixel/2+15);
      }

      // remember values to detect slider changes
      elast=e; alast = a; Mlast = M;

   }   // end DrawBackground

   // supply desired # of decimal places                                               
   public String decimalPlace(int dplaces, double n) {
      String tempd = String.valueOf(n);
      String reald = "";
      String decim = "";
      int decpos = tempd.indexOf(".");
      if (decpos!=0 && decpos !=-1) {
         reald = tempd.substring(0,decpos);
         decim = tempd.substring(decpos);
         int posd = 0;
         int posf = dplaces + 1;

         if (decim.length() > dplaces) {
            try {
               reald += decim.substring(posd,posf);
            }
            catch(StringIndexOutOfBoundsException sioobe) {}
         } else {
            reald += decim;
         }
         return reald;
      }
      else return tempd;
   }

   // double-buffer
   public synchronized void paint(Graphics g) {
      // Background first so the planet image lands on top.
      drawBackground(g,c1);
      g.drawImage(planet, x-sizePlanet/2, y-sizePlanet/2, this);
   }

   // animation loop
   public void run() {
      // Runs until please_stop. Each pass advances one dt, recomputes the position and draws into
      // an off-screen image before copying it to the screen.
      while (!please_stop) {
         Dimension d = size();
         // The buffer is recreated whenever the applet size changes, so the copy always covers the
         // whole area.
         if(offscreen == null
         || imagewidth != d.width || imageheight != d.height) {
            offscreen = createImage(d.width,d.height);
            imagewidth = d.width;
            imageheight = d.height;
         }

         Rectangle r1 = new Rectangle(x-sizePlanet/2, y-sizePlanet/2, sizePlanet, sizePlanet);
         t+=dt;
         // Kepler's second law: r^2 dtheta/dt = sqrt(G M a(1-e^2)) in cgs, so dtheta is that times
         // dt over r^2, using r from the previous step.
         dtheta=Math.sqrt(G*Mgrams*acm*(1-e*e))*dt/rcm/rcm;
         theta += dtheta;

         // orbit equation
         r = a*(1-e*e)/(1+e*Math.cos(theta));
         // Kept in cm for the next step's dtheta.
         rcm = r * AUcm;

         // to get from polar to cartesian
         int x1=(int)(r*Math.cos(theta)*pixelScale);
         int y1=(int)(r*Math.sin(theta)*pixelScale);
         // Offsets are from the star, so theta = 0 points right, away from the centre, on the
         // perihelion side. Screen y grows downward, so theta advances clockwise on screen.
         x = x1+xshift;
         y = y1+yshift;

         // smallest rectangle containing region that needs to be refreshed
         Rectangle r2 = new Rectangle(x-sizePlanet/2, y-sizePlanet/2, sizePlanet, sizePlanet);
         r1=r1.union(r2);
         // The whole frame is copied in one drawImage, so a half-drawn frame is never shown.
         Graphics og = offscreen.getGraphics();
         paint(og);
         og.dispose();
         Graphics onscreen = getGraphics();
         onscreen.drawImage(offscreen,0,0,this);
         onscreen.dispose();

         try {Thread.sleep(delay);} catch (InterruptedException e){}
      }
      // Clearing animator lets mouseDown start a new thread.
      animator = null;
   }


}
