/*
 * Simulates a planet moving in the gravity of two equal stars that circle their common centre, as
 * an AWT applet that can also run inside a frame from main. Four sliders set the stars' starting
 * angle and orbit radius and the planet's starting x and y-velocity. handleEvent and the Reset
 * button copy the slider values into the state fields, and the other buttons toggle overlays or
 * halve or double the time step. While the animation runs, run requests a repaint every 30 ms and
 * update draws paint into an off-screen image. When istep is set, paint also advances the state:
 * one Runge-Kutta step, two half steps, and an extrapolation from the two. All state lives in
 * shared fields, and every array is indexed from 1, leaving element 0 unused.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;

/**
 * Implements Runnable so the applet itself is the body of the animation thread. The fields below
 * are shared by the event methods, paint and run.
 */
public class Orbit extends Applet implements Runnable {

	// button panel, sliders panel
	Panel panelH = new Panel();
	/**
	 * panelV becomes the row of buttons along the bottom edge (y 320 to 340) and panelv1 the
	 * column of sliders and labels at x 420. init places both by absolute bounds.
	 */
	Panel panelV = new Panel();
	Panel panelv1 = new Panel();
	// buttons
	Button button0v;
	Button button1v;
	Button button2v;
	Button button3v;
	Button button4v;
	Button button5v;
	Button button6v;
	Button button7v;
	Button button8v;
	Button button9v;
	Button button10v;
	Button button1h;
	Button button2h;
	// scrollbars
	Scrollbar sth0,sa0,sx0,sv0;
	
	/**
	 * A new instance is built and shown each time About is pressed.
	 */
	HelpFrameO helpframe;

	/**
	 * Non-null while the animation runs. run loops only while this field is non-null, so Stop,
	 * Reset, any slider move or stop() end the loop by setting it to null.
	 */
	Thread thread;

	/**
	 * Kilometres per second in one unit of the code's velocity. paint shows time/(2π) as years, so
	 * velocity is in AU per year/2π. The default slider value of 32.0 km/s becomes 32.0/29.7653 ≈
	 * 1.075.
	 */
	public static double vconvert = 29.7653;
	public double vy0kmps; // [km/sec]
	/**
	 * thstars is the stars' starting angle in degrees (0 to 180). astars is each star's distance
	 * from the centre in AU; star 2 always sits opposite star 1.
	 */
	public double thstars;
	public double astars;

	/**
	 * Each size is one more than the count actually used: stars 1 and 2, planet 1 only,
	 * coordinates 1 to 3 (x, y, z) and methods 1 to 3.
	 */
	public int nstars = 3;
	public int nplanets = 2;
	public int ncoords = 4;
	/**
	 * Method 1 takes one full Runge-Kutta step, method 2 takes two half steps, and method 3 is the
	 * extrapolated combination that is drawn and reported.
	 */
	public int nmethods = 4;

	// Labels
	public Label labelth0 = new Label("",Label.CENTER);
	public Label labela0 = new Label("",Label.CENTER);
	public Label labelx0 = new Label("",Label.CENTER);
	public Label labelv0 = new Label("",Label.CENTER);	
	
	public Label labelth0text = new Label("Initial theta",Label.CENTER);
	public Label labela0text = new Label("Initial a(stars)",Label.CENTER);
	public Label labelx0text = new Label("Initial x(planet)",Label.CENTER);
	public Label labelv0text = new Label("Initial v_y(planet)",Label.CENTER);	

	/**
	 * Star positions [star][coord]. They are recomputed from time inside paint rather than
	 * integrated.
	 */
	public double xstar[][] = new double[nstars][ncoords]; // pos [AU]
	public double vstar[][] = new double[nstars][ncoords]; // vel
	/**
	 * Planet state is [planet][coord][method]. Each method keeps its own copy, so the one-step and
	 * two-half-step results can be compared after every step.
	 */
	public double xplanet[][][] = new double[nplanets][ncoords][nmethods]; // pos [AU]
	public double vplanet[][][] = new double[nplanets][ncoords][nmethods]; // vel  
	/**
	 * Planet-minus-star vectors, plus their length, square and cube, per star and method. rpscube
	 * supplies the 1/r³ factor of the acceleration, and each array is rebuilt from the current
	 * positions before it is used.
	 */
	public double xvec_ps[][][] = new double[nstars][ncoords][nmethods]; // [AU]
	public double xps[][] = new double[nstars][nmethods]; // [AU]
	public double yps[][] = new double[nstars][nmethods]; // [AU]
	public double rps[][] = new double[nstars][nmethods];
	public double rpssq[][] = new double[nstars][nmethods];
	public double rpscube[][] = new double[nstars][nmethods];

	/**
	 * Runge-Kutta stage increments per coordinate and method: k holds the velocity change
	 * (acceleration times dtime) and l holds the position change (velocity times dtime).
	 */
	public double k_1[][] = new double[ncoords][nmethods];
	public double k_2[][] = new double[ncoords][nmethods];
	public double k_3[][] = new double[ncoords][nmethods];
	public double k_4[][] = new double[ncoords][nmethods];

	public double l_1[][] = new double[ncoords][nmethods];
	public double l_2[][] = new double[ncoords][nmethods];
	public double l_3[][] = new double[ncoords][nmethods];
	public double l_4[][] = new double[ncoords][nmethods];

	/**
	 * Absolute x and y gaps between methods 1 and 2 (the larger box) and between methods 3 and 2
	 * (the smaller box, one fifteenth of the larger). They are set at the end of paint and drawn
	 * on the next call.
	 */
	public double xerr;
	public double yerr;
	public double xerrnumrecip;
	public double yerrnumrecip;
	
	/**
	 * Only the values 1 and 3 are tested. Any other value leaves the buttons in their default
	 * colours.
	 */
	public int ipalette = 1;// 3 - ai; 1 - java
	public Color ai_textcolor = new Color(144,196,196); // aqua
	
	Image[] imgstar = new Image[nstars]; // see init -- no element 0
	
	public Color std_yellow = new Color(255,204,0);	
	public Color std_orange = new Color(255,153,0);	
	public Color std_red = new Color(204,51,0);	
	public Color std_purple = new Color(152,102,152);	 
	public Color std_blue = new Color(102,153,153);	
	public Color std_green = new Color(153,204,153);	
	public Color std_white = new Color(255,255,255);	
	public Color std_gray1 = new Color(204,204,204);	
	public Color std_gray2 = new Color(153,153,153);	
	public Color std_gray3 = new Color(102,102,102);	
	public Color std_gray4 = new Color(51,51,51);	
	/**
	 * Side of the square plot area in pixels: 0.9 of the applet height, which is 306 for the
	 * 340-pixel frame built by main.
	 */
	public double screenscale;
	private Image offScreenImage; // object, off screen image for double buffering
	
	/**
	 * Zoom factor. A coordinate x in AU lands 0.5*radscrn*x pixels from the plot centre, so at the
	 * start value of 306 one AU is 153 pixels and the plot edge is at 1 AU.
	 */
	public double radscrn;
	/**
	 * Distance band in AU for the current zoom. Going above rdisplaymax zooms out and going below
	 * rdisplaymin zooms in, and both limits scale with the zoom. Zoom-in needs rdisplaymin above
	 * 0.5, so it only undoes an earlier zoom-out.
	 */
	public double rdisplaymax = 1.1;
	public double rdisplaymin = 0.4;
	public static double pi = Math.PI; 
	public double dtime0 = 0.01; // [yr]
	/**
	 * Power of two applied to dtime0. Finer lowers it by 1 and Coarser raises it, so iresol = -2
	 * gives dtime = 0.0025.
	 */
	public int iresol ; // resolution 0=default, -1 = 2x finer than 0
	/**
	 * Evaluated at construction while iresol is 0, giving 0.01. paint recomputes dtime every frame
	 * from iresol unless the planet is within 0.1 AU of a star.
	 */
	public double dtime = dtime0 * Math.pow(2,iresol);
	/**
	 * Simulation time in code units; paint shows time/(2π) as years.
	 */
	public double time; // [yr]
	public double xreal;
	public double yreal;
	public double vx;
	public double vy;
	/**
	 * When false, paint redraws without advancing the planet. The button handlers clear this flag
	 * around repaint and set it again only while thread is non-null.
	 */
	public boolean istep = false;
	public boolean ierrbox = true;
	// show the time step
	public boolean ishowbc = true;
	/**
	 * Toggled by the Data, Grid and Labels buttons respectively.
	 */
	public boolean idata = true;
	public boolean igrid = true; // [AU]
	public boolean ilabels = true;

	/**
	 * Pixel positions of the five grid ticks along each axis, at 0, 1/4, 1/2, 3/4 and 1 of
	 * screenscale. The tic values give each tick's span across the axis, from 0.48 to 0.52 of
	 * screenscale.
	 */
	public int ix1,ix2,ix3,ix4,ix5,iy1,iy2,iy3,iy4,iy5;
	public int ticx1,ticx2,ticy1,ticy2;
	public int mrone,mrhalf,mrquart;// marker radii

	/**
	 * Pixel positions where the planet and the two stars were last drawn; paint writes them.
	 */
	public int ixrepp;
	public int iyrepp;

	public int ixreps1;
	public int iyreps1;
	public int ixreps2;
	public int iyreps2;

	/**
	 * Builds the off-screen buffer and the grid geometry, lays out buttons and sliders, reads the
	 * slider defaults into the state, and gives all three planet copies the same starting point.
	 */
	public void init() {
		// 1. Make the "off-screen" image.
		offScreenImage = createImage(size().width, size().height);
		// 2. Get the images i[]
		imgstar[1] = getImage(getDocumentBase(), "sun_yellow.jpg");
		imgstar[2] = getImage(getDocumentBase(), "sun_yellow.jpg");
		
		// For a height of 340: screenscale = 306, mrhalf = 153, mrquart = 76 and the ticks span
		// pixels 146 to 159.
		screenscale = 0.90*size().height;
		radscrn = screenscale; // scale
		// tick marks
		mrone =(int)(screenscale); // left/top
		mrhalf =(int)(0.5*screenscale); // right/bottom
		mrquart =(int)(0.25*screenscale); // right/bottom
		ticx1 = ticy1 = (int)(0.48*screenscale);
		ticx2 = ticy2 = (int)(0.52*screenscale);
		ix1 = 0;	
		ix2 = mrquart;
		ix3 = mrhalf;
		ix4 = 3*mrquart;
		ix5 = mrone;
		iy1 = 0;
		iy2 = mrquart;
		iy3 = mrhalf;
		iy4 = 3*mrquart;
		iy5 = mrone;
		setLayout(null); // allows individual layout of panels
		// buttons
		panelV.setLayout(null);
		// Buttons are 55 pixels wide at a 65-pixel pitch, so the eight of them end at x 510 inside
		// the 520-pixel panel.
		panelV.setBounds(0,320,520,20); // x,y, width, height;
		add(panelV);
		
		button0v = new Button("About");
		button1v = new Button("Start");
		button3v = new Button("Reset");
		button4v = new Button("Grid");
		button5v = new Button("Data");
		button6v = new Button("Labels");
		button7v = new Button("Finer");
		button8v = new Button("Coarser");
		button1v.setBounds(0,0,55,20); // x,y
		button3v.setBounds(65,0,55,20); // x,y
		button4v.setBounds(130,0,55,20); // x,y
		button6v.setBounds(195,0,55,20); // x,y
		button5v.setBounds(260,0,55,20); // x,y
		button7v.setBounds(325,0,55,20); // x,y
		button8v.setBounds(390,0,55,20); // x,y
		button0v.setBounds(455,0,55,20); // x,y
		panelV.add(button1v);		
		panelV.add(button3v);		
		panelV.add(button4v);		
		panelV.add(button6v);		
		panelV.add(button5v);		
		panelV.add(button7v);		
		panelV.add(button8v);		
		panelV.add(button0v);	
		
		if (ipalette == 1)	{
			button0v.setBackground(std_gray2);
			button1v.setBackground(std_gray2);
			button3v.setBackground(std_gray2);
			button4v.setBackground(std_gray2);
			button5v.setBackground(std_gray2);
			button6v.setBackground(std_gray2);
			button7v.setBackground(std_gray2);
			button8v.setBackground(std_gray2);

			}

		if (ipalette == 3)	{
			button1v.setBackground(new Color(100,200,100)); // moss green
			button3v.setBackground(new Color(200,100,100)); // dull red
			button4v.setBackground(new Color(100,100,255)); // skyblue
			button5v.setBackground(new Color(100,100,255)); // skyblue
			button6v.setBackground(new Color(100,100,255)); // skyblue
			button7v.setBackground(new Color(100,100,255)); // skyblue
			button8v.setBackground(new Color(100,100,255)); // skyblue
			button0v.setBackground(new Color(200,0,200)); // lavender

			}

	// scrollbars
	panelv1.setLayout(null);
	panelv1.setBounds(420,0,100,320); // x,y, width, height;
	add(panelv1);

	// AWT caps the value at max minus visible, so the ranges are: sth0 0 to 180, sa0 1 to 100, sx0
	// 0 to 100 and sv0 -1001 to 1000.
	sth0 = new Scrollbar(Scrollbar.HORIZONTAL,0,1,0,181); // (int orientation_VH, int value, int visible, int min, int max)
	sa0 = new Scrollbar(Scrollbar.HORIZONTAL,0,1,1,101);
	sx0 = new Scrollbar(Scrollbar.HORIZONTAL,0,1,0,101);
	sv0 = new Scrollbar(Scrollbar.HORIZONTAL,0,1,-1001,1001);

	sth0.setValue(0);
	// Default values: 0 degrees, 0.40 AU star radius, 1.00 AU planet x and 32.0 km/s y-velocity.
	sa0.setValue(40);
	sx0.setValue(50);
	sv0.setValue(320);
	
	thstars = sth0.getValue();
	// The slider integers are scaled: hundredths of an AU, fiftieths of an AU and tenths of a
	// km/s.
	astars = 0.01*sa0.getValue();
	xreal =  0.02*sx0.getValue();
	vy0kmps =  0.1*sv0.getValue();
	
	// decimalPlace truncates rather than rounds. A value of 0 degrees with 0 places shows as "0.".
	labelth0.setText(decimalPlace(0,thstars)+" [deg]");
	labela0.setText(decimalPlace(2,astars)+" [AU]");
	labelx0.setText(decimalPlace(2,xreal)+" [AU]");
	labelv0.setText(decimalPlace(1,vy0kmps)+" [km/sec]");
	
	sth0.setBounds(0,60,100,15);
	sth0.setBackground(std_gray2);
	panelv1.add(sth0);
	sa0.setBounds(0,120,100,15);
	sa0.setBackground(std_gray2);
	panelv1.add(sa0);
	sx0.setBounds(0,180,100,15);
	sx0.setBackground(std_gray2);
	panelv1.add(sx0);
	sv0.setBounds(0,240,100,15);
	sv0.setBackground(std_gray2);
	panelv1.add(sv0);

	labelth0text.setBounds(0,25,100,15); // Label labelname(String label) or Label labelname(String label, Label.CENTER);
	labelth0text.setForeground(std_gray1); // see std_colornames
	labelth0text.setBackground(Color.black);
	panelv1.add(labelth0text);
	labelth0.setBounds(0,40,100,15); // Label labelname(String label) or Label labelname(String label, Label.CENTER);
	labelth0.setForeground(std_gray1); 
	labelth0.setBackground(Color.black);
	panelv1.add(labelth0);
	labela0text.setBounds(0,85,100,15); // Label labelname(String label)
	labela0text.setForeground(std_gray1); // see std_colornames
	labela0text.setBackground(Color.black);
	panelv1.add(labela0text);
	labela0.setBounds(0,100,100,15); // Label labelname(String label)
	labela0.setForeground(std_gray1);
	labela0.setBackground(Color.black);
	panelv1.add(labela0);
	labelx0text.setBounds(0,145,100,15); // Label labelname(String label)
	labelx0text.setForeground(std_gray1); // see std_colornames
	labelx0text.setBackground(Color.black);
	panelv1.add(labelx0text);
	labelx0.setBounds(0,160,100,15); // Label labelname(String label)
	labelx0.setForeground(std_gray1);
	labelx0.setBackground(Color.black);
	panelv1.add(labelx0);
	labelv0text.setBounds(0,205,100,15); // Label labelname(String label)
	labelv0text.setForeground(std_gray1); // see std_colornames
	labelv0text.setBackground(Color.black);
	panelv1.add(labelv0text);
	labelv0.setBounds(0,220,100,15); // Label labelname(String label)
	labelv0.setForeground(std_gray1);
	labelv0.setBackground(Color.black);
	panelv1.add(labelv0);
			

	// initialize variables
	time = 0.; // [yr]
	thstars = sth0.getValue();
	astars = 0.01*sa0.getValue();
	xreal =  0.02*sx0.getValue();
	vx = 0.;
	vy0kmps =  0.1*sv0.getValue(); 
	vy = vy0kmps/vconvert; // [AU/yr]
	yreal = 0.;

	// initialize planet coords for each method
        for (int im = 1; im<nmethods;im++)	{ 
	// All three methods start from the same state, so their differences, and hence the error
	// boxes, begin at zero.
	vplanet[1][1][im] = 0.0; // no initial xvel
	vplanet[1][2][im] = 1./vconvert*vy0kmps; // initial yvel
	xplanet[1][1][im] = 0.02*sx0.getValue(); // [au]
	xplanet[1][2][im] = 0.;
	}
	// Set last: it repaints at once, and paint needs the sliders built above.
	setBackground(Color.black);
}



/**
 * Any scrollbar event stops the animation and rebuilds the starting state from all four sliders,
 * but leaves dtime, iresol and the zoom as they were. Scrollbar events are consumed here; other
 * events go to the superclass, which passes button actions on to action.
 */
public boolean handleEvent(Event event) {
	if (event.target instanceof Scrollbar)
         {
	 
	 // reset
	button1v.setLabel("Start");
	// Clearing thread makes run's loop end after its current sleep.
	thread = null;
	ishowbc = true;
	time = 0.; // [yr]
	thstars = sth0.getValue();
	astars = 0.01*sa0.getValue();
	xreal =  0.02 * sx0.getValue();
	vx = 0.;
	vy0kmps =  0.1*sv0.getValue();
	vy = 1./vconvert*vy0kmps; // [AU/yr]
	yreal = 0.;
	labelth0.setText(decimalPlace(0,thstars)+" [deg]");
	labela0.setText(decimalPlace(2,astars)+" [AU]");
	labelx0.setText(decimalPlace(2,xreal)+" [AU]");
	labelv0.setText(decimalPlace(1,vy0kmps)+" [km/sec]");

	// initialize planet coords for each method
	        for (int im = 1; im<nmethods;im++)	{ 
	      vplanet[1][1][im] = 0.0; // no initial xvel
	      vplanet[1][2][im] = 1./vconvert*vy0kmps; // initial yvel
	      xplanet[1][1][im] = 0.02*sx0.getValue(); // [au]
	      xplanet[1][2][im] = 0.;
		}
	
	// Clearing istep before repaint lets the reset state be drawn without a step.
	istep = false;
	repaint();
	return true;
	}
	     return super.handleEvent(event) ;
}

/**
 * arg is the pressed button's label. It is compared by reference with the same string literals
 * used in setLabel, so any label tested here must come from such a literal. button1v serves as
 * both Start and Stop because its label toggles.
 */
public boolean action(Event event,Object arg)  {
	if ((event.target instanceof Button) && (arg == "About") )  {

	helpframe = new HelpFrameO("This is a Java simulation of a planet orbiting a double star.",
	"The basic functions of the applet are as follows:",
	"'Start/Stop' begins and pauses the simulation.",
	"'Reset' return the simulation to time=0.",
	"'Grid' shows a calibrated length scale in [AU], centered on the stars' c.o.g.",
	"'Labels' identifies the stars and the planet.",
	"'Data' shows the elapsed time in [yrs], the planet's distance from the stars' c.o.g. in [AU],",
	"     and the planet's velocity in [km/sec] and estimated temp assuming the Earth's albedo.",
	"'Finer' halves the time step size dtime, making the predicted positions approx 16x more accurate.",
	"'Coarser' doubles the time step dtime, which gives a faster but less accurate simulation.",
	"An error box shows estimated position errors as two faint gray rectangles.",
	"     If these become visible, 'Reset' and decrease dtime using 'Finer'.",
	"The parameters can be changed by using the sliders followed by 'Start'.",
	" ",	
	"THE SIMULATION:",	
	"The stars are placed in a circular orbit with the specified orbit parameters.",
	"Each star is taken to have 1/2 solar mass and luminosity.",
	"F=ma is then integrated numerically for the planet with the specified initial conditions,",
	"using two successive Runge-Kutta integrations. These are extrapolated as recommended in",
	"Numerical Recipies, and the extrapolated position is shown as a plus sign.",
	"The Num. Rec. estimated position error is shown as the smaller gray box.",
	"and the difference between the two unextrapolated Runge-Kutta simulations is the larger gray box.",
	"                                                                       Java programming by Jordan Blake",
 	""
	);	
	
	// The help window is placed at the screen's top-left, 520 by 500 pixels.
	helpframe.resize(520,500);
	helpframe.move(0,0);
	helpframe.show();
	istep = false;
	repaint();
	// Stepping resumes only if the animation is running.
	if (thread != null)	istep = true;
	}

	if ((event.target instanceof Button) && (arg == "Start") )  {
	
	// A new thread is created on each Start. The previous thread, if any, has already left its
	// loop because thread was set to null.
	thread = new Thread(this);
	if (ipalette == 3)	{
		button1v.setBackground(new Color(0,255,0)); // green
		button3v.setBackground(new Color(200,100,100)); // dull red
	panelV.add(button1v);		
	panelV.add(button3v);		
	}
	thread.start();
	istep = false;
	button1v.setLabel("Stop");
	repaint();
	istep = true;
	}

	// Stops the animation and restores time, dtime, iresol and the starting state from the
	// sliders. The zoom (radscrn and the display band) is kept.
	if ((event.target instanceof Button) && (arg == "Reset") )  {
	button1v.setLabel("Start");
	if (ipalette == 3)	{
		button1v.setBackground(new Color(100,200,100)); // green
		button3v.setBackground(new Color(200,100,100)); // dull red
		}
	panelV.add(button1v)
			;		
	panelV.add(button3v);
	thread = null;
	istep = false;
	repaint();
	time = 0.; // [yr]
	// Restores the default step, which agrees with iresol = 0 set below.
	dtime = dtime0;
	iresol = 0; // resolution 0=default, -1 = 2x finer than 0
	thstars = sth0.getValue();
	astars = 0.01*sa0.getValue();
	xreal =  0.02 * sx0.getValue();
	vx = 0.;
	vy0kmps =  0.1*sv0.getValue();
	vy = 1./vconvert*vy0kmps; // [AU/yr]
	yreal = 0.;

	// initialize planet coords for each method
	        for (int im = 1; im<nmethods;im++)	{ 
	      vplanet[1][1][im] = 0.0; // no initial xvel
	      vplanet[1][2][im] = 1./vconvert*vy0kmps; // initial yvel
	      xplanet[1][1][im] = 0.02*sx0.getValue(); // [au]
	      xplanet[1][2][im] = 0.;
		}
	}

	if ((event.target instanceof Button) && (arg == "Start") && (thread == null)) {
	if (ipalette == 3)	{
		button1v.setBackground(new Color(0,255,0)); // green
		button3v.setBackground(new Color(200,100,100)); // dull red
		}
	button1v.setLabel("Stop");
	panelV.add(button1v);		
	panelV.add(button3v);
	thread = new Thread(this);
	thread.start();
	}

	// This label appears only after Start has renamed button1v. Clearing thread ends run's loop.
	if (arg == "Stop" ) { 
	if (ipalette == 3)	{
			button1v.setBackground(new Color(100,200,100)); // moss green
	}
	button1v.setLabel("Start");	
	panelV.add(button1v);
	istep = false;
	repaint();
	thread = null;
	istep = false;
	}

	// Each toggle button flips its flag and repaints; under palette 3 it also greys out while the
	// flag is off.
	if (arg == "Grid"   ) {
	igrid = !(igrid);


	if (ipalette == 3)	{
		if ( !(igrid) ) {
			button4v.setBackground(Color.gray);
			button4v.setForeground(Color.darkGray);
		}
		if (igrid) {
			button4v.setBackground(new Color(100,100,255)); // skyblue
			button4v.setForeground(Color.black);
		}
	panelV.add(button4v);
	}
	
	istep = false;
	repaint();
	if (thread != null)	istep = true;

	}

	if (arg == "Data"   ) {
	idata = !(idata );

	if (ipalette == 3)	{
		if ( !(idata) ) {
			button5v.setBackground(Color.gray);
			button5v.setForeground(Color.darkGray);
		}
		if (idata) {
			button5v.setBackground(new Color(100,100,255)); // skyblue
			button5v.setForeground(Color.black);
		}
	panelV.add(button5v);
	}
	istep = false;
	repaint();
	if (thread != null)	istep = true;

	}

if (arg == "Labels"   )  {
	ilabels = !(ilabels );

	if (ipalette == 3)	{
		if ( !(ilabels) ) {
			button6v.setBackground(Color.gray);
			button6v.setForeground(Color.darkGray);
		}
		if (ilabels) {
			button6v.setBackground(new Color(100,100,255)); // skyblue
			button6v.setForeground(Color.black);
		}
	panelV.add(button6v);
	}
	istep = false;
	repaint();
	if (thread != null)	istep = true;

	}

// Halves the step. For example, iresol 0 to -1 takes dtime from 0.01 to 0.005.
if (arg == "Finer"   )  {
	ishowbc = true;
	iresol -= 1  ;
	dtime = dtime0 * Math.pow(2,iresol); 
	istep = false;
	repaint();
	if (thread != null)	istep = true;	
	}	

// Doubles the step. For example, iresol 0 to 1 takes dtime from 0.01 to 0.02.
if (arg == "Coarser"   )  {
	ishowbc = true;
	iresol += 1;
	dtime = dtime0 * Math.pow(2,iresol); 
	istep = false;
	repaint();
	if (thread != null)	istep = true;	
	}	

	// Every action is reported as handled, so none reaches the superclass.
	return true;
}

  /**
   * Draws the state left by the previous call, then, when istep is set, advances method 1 by one
   * step and method 2 by two half steps. It then refreshes method 3 and the error sizes. Each
   * frame therefore shows the result of the step made in the frame before.
   */
  public void paint(Graphics g) {

  g.setFont(new Font("Arial", Font.PLAIN, 11)); // Arial, Helvetica, TimesRoman, Courier

// Only entries 7, 8, 9 and 18 are drawn.
String[] label = new String[20];
String[] labno = new String[nstars];
labno[1] = "  Star A";
labno[2] = "  Star B";

label[2] = "  die Welt";
label[7] = "T(estm) =            [K]";
label[8] = " [C]";
label[9] = " [F]";
label[10] = "Set initial a(stars) ";
label[11] = "[AU]";
label[12] = "Set initial x(planet) ";
label[13] = "[AU]";
label[14] = "  Set initial v_y ";
label[15] = "   [km/sec]";
label[16] = "  Runge-Kutta";
label[17] = "  Runge-Kutta higher resol.";
label[18] = "   planet";

double simu_yr = (time / (2.*pi));
double vmag;
double dcog;
	{
	double vplanetsq = 0.;
	double xplanetsq = 0.;
	        // Both sums use the extrapolated method 3 over all three coordinates.
	        for (int ic=1; ic<ncoords; ic++)	{
	      vplanetsq += vplanet[1][ic][3] * vplanet[1][ic][3];
	      xplanetsq += xplanet[1][ic][3] * xplanet[1][ic][3];
	    }
	      vmag = Math.sqrt(vplanetsq);
	      dcog = Math.sqrt(xplanetsq);
	}

	// Zooms out by halving radscrn and doubling the band. At dcog = 1.2 the band becomes 0.8 to
	// 2.2 AU, and the zoom stops changing once rdisplaymax reaches 50 or more.
	if ( ( (dcog  > rdisplaymax) && (rdisplaymax < 50.) ) )	{
	radscrn = 0.5*radscrn;
	repaint();
	rdisplaymax *= 2.;
	rdisplaymin *= 2.;
	}

	// Zooms back in. At dcog = 0.7 with a band of 0.8 to 2.2 AU, radscrn doubles and the band
	// returns to 0.4 to 1.1.
	if ( ( (dcog   < rdisplaymin) && (rdisplaymin > 0.5) ) )	{
	radscrn = 2.*radscrn;
	repaint();
	rdisplaymax *= 0.5;
	rdisplaymin *= 0.5;
	}

// circular orbit
thstars = sth0.getValue();	
// Despite its name, this is the inverse angular speed. Each star has G·m = 0.5 here and the stars
// are 2a apart, so ω² = 1/(2a)³ and 1/ω = 2a√(2a). For a = 0.40 this gives 0.7155.
double period = (2.*astars*Math.sqrt(2.*astars));
	// display star positions	
xstar[1][1] =  astars * Math.cos(time/period + pi*(thstars/180.));
xstar[1][2] = astars * Math.sin(time/period + pi*(thstars/180.));
// Star 2 is the mirror of star 1 through the centre, which is both the centre of mass and the plot
// centre.
xstar[2][1] = -(xstar[1][1]);
xstar[2][2] = -(xstar[1][2]);	

g.setColor(Color.yellow);
		// AU are converted to pixels about the plot centre, with y negated because screen y grows
		// downward.
		int ixs = (int)(0.5*screenscale + 0.5*radscrn*xstar[1][1]);
		int iys = (int)(0.5*screenscale - 0.5*radscrn*xstar[1][2]);
	// Half-size of the star image in pixels. At the initial zoom √30 rounds to 5, giving a
	// 10-pixel image; after one zoom-out √15 gives 4. The size never falls below 2.
	int scon = Math.max(2,(int)Math.round(Math.sqrt(30*radscrn/screenscale)));

	g.drawImage(imgstar[1],(ixs-scon),(iys-scon),(2*scon),(2*scon),this);

	if (ilabels) 
	g.drawString(labno[1],ixs,iys);
	ixreps1 = ixs;
	iyreps1 = iys;

		int ixs2 = (int)(0.5*screenscale + 0.5*radscrn*xstar[2][1]);
		int iys2 = (int)(0.5*screenscale - 0.5*radscrn*xstar[2][2]);
	g.drawImage(imgstar[2],(ixs2-scon),(iys2-scon),(2*scon),(2*scon),this);

	if (ilabels) 
	g.drawString(labno[2],ixs2,iys2);
	
	ixreps2 = ixs2;
	iyreps2 = iys2;

// get rs
        for (int im=1;im<nmethods;im++)	{ 
        for (int ik=1;ik<nstars;ik++)	{
	        for (int ic=1;ic<ncoords ;ic++)	{
	          xvec_ps[ik][ic][im] = xplanet[1][ic][im] - xstar[ik][ic];
	      }// ic
            }// ik
         }// im
	     for (int im=1;im<nmethods;im++)	{ 
             for (int ik=1;ik<nstars;ik++)	{
	         rpssq[ik][im]  = 0.0;
	        for (int ic=1;ic<ncoords ;ic++)	{
	         rpssq[ik][im] += ( xvec_ps[ik][ic][im]*xvec_ps[ik][ic][im] );
	      }// ic
	    rps[ik][im] = Math.sqrt(rpssq[ik][im]);
	    rpscube[ik][im] = ( rps[ik][im]*rpssq[ik][im]);
            }// ik
          }// im
	  
	  // The closest approach of either star-planet pair across methods 1 and 2 chooses the step.
	  double rmin = Math.min(Math.min(rps[1][1],rps[2][1]),Math.min(rps[1][2],rps[2][2]));
	  if (rmin > 0.1)	{
	 dtime = dtime0* Math.pow(2,iresol); // resolution 0=coarse, -1 = 2x finer 

	  }
	  // Near a star a fixed 0.001 step is used. At exactly 0.1 neither branch runs and the
	  // previous dtime stays.
	  if (rmin < 0.1)	{
	 dtime = 0.001; // small fixed step near a star
	  }
// estimated temp from equilibrium sb equation
	double testm = 146.58*( Math.sqrt((1./rps[1][3])) + Math.sqrt(1./rps[2][3]) ) ; 
	double ctestm = testm - 273.16;
	double ftestm = 1.8*testm - 459.69;

	// Show planets -- after image updated due to stars	
		int ixp = (int)(0.5*screenscale + 0.5*radscrn*xplanet[1][1][3]);
		int iyp = (int)(0.5*screenscale - 0.5*radscrn*xplanet[1][2][3]);
// error box
	if (ierrbox)	{
	g.setColor(std_gray2);	 
	int ixerr = (int)(0.25*radscrn*xerr);
	int iyerr = (int)(0.25*radscrn*yerr);
	g.drawRect((ixp-ixerr), (iyp-iyerr), (2*ixerr), (2*iyerr));

	g.setColor(std_gray2);	 
	ixerr = (int)(0.25*radscrn*xerrnumrecip);
	iyerr = (int)(0.25*radscrn*yerrnumrecip);
	
	g.drawRect((ixp-ixerr), (iyp-iyerr), (2*ixerr), (2*iyerr));
	}

// The marker and data text are coloured by temperature: red above 100 °C, yellow to green between
// 0 and 100, and blue to cyan below 0.
int ir=0;
int ig=0;
int ib=0;
	if (ctestm > 100.) {
	ir=255;
	ig=0;
	ib=0;
	}
	// At 20 °C, ir is 51, giving a yellow-green. A temperature of exactly 0 or 100 °C matches no
	// branch and stays black.
	if ( (ctestm <  100.)	&&	(ctestm > 0.) )		{
	ir=(int)(255.*ctestm/100.);
	ig=255;
	ib=000;
	}

	if (ctestm < 0. )	{
	ir=0;
	// Below 0 °C, testm is under 273.16, so ig stays between 0 and 255.
	ig=(int)(255.*(testm/273.16) );
	ib=255;
	}
	
	g.setColor(new Color(ir,ig,ib));
			g.drawLine(ixp,(iyp-2), ixp,(iyp+2));
	  		g.drawLine((ixp-2),iyp, (ixp+2),iyp);

	ixrepp = ixp;
	iyrepp = iyp;

	if (ilabels) 
	g.drawString(label[18],ixp,iyp);

	// data
	if (idata )  {
       	// The data box sits at fixed pixels just right of the 306-pixel plot.
       	g.setColor(std_gray4);
	g.fillRect(305,5,105,95); // x,y,  width, height
       	g.setColor(std_gray2);
        g.drawRect(305,5,105,95); // (x,y) refers to upper left corner

	g.setColor(std_gray1);
	g.drawString("time =     "+decimalPlace(2,simu_yr)+" [yrs]",310,20);
	g.drawString("d_cog =  "+decimalPlace(2,dcog)+" [AU]",310,35);
	// Converts the method-3 speed back to km/s.
	double vkmpersec = vconvert*vmag;
	g.drawString("v =        "+decimalPlace(1,vkmpersec)+" [km/s]",310,50);
	g.setColor(new Color(ir,ig,ib));
	g.drawString(label[7],310,65);
	g.drawString(String.valueOf((int)testm),370,65);
	g.drawString(String.valueOf((int)ctestm)+label[8],370,80);
	g.drawString(String.valueOf((int)ftestm)+label[9],370,95);
	
	}// idata
	// time step
	if (ishowbc)	{
		g.setColor(std_gray2); 		
		// dtime0*2^(iresol-1)/π equals dtime0*2^iresol/(2π), the nominal step in years. It does
		// not reflect the 0.001 step used near a star.
		g.drawString("dtime="+decimalPlace(2,dtime0)+"*2^"+String.valueOf(iresol-1)+"/pi [yrs]",300,300);

	}// time step

// Runge-Kutta
        // star positions at the current time

       xstar[1][1] =  astars * Math.cos(time/period + pi*(thstars/180.));
       xstar[1][2] = astars * Math.sin(time/period + pi*(thstars/180.));
       xstar[2][1] = -(xstar[1][1]);
       xstar[2][2] = -(xstar[1][2]);	

       for (int ik=1;ik<nstars;ik++)	{ // k & l coeff for method=1
                for (int ic=1;ic<ncoords ;ic++)	{
                      xvec_ps[ik][ic][1] = xplanet[1][ic][1] - xstar[ik][ic]; 
                    }// ic
                }//ik
        for (int ik=1 ;ik<nstars;ik++)	{
                 rpssq[ik][1]  = 0.0;
                for (int ic=1;ic<ncoords ;ic++)	{
                 rpssq[ik][1] += ( xvec_ps[ik][ic][1]*xvec_ps[ik][ic][1] );
              }// ic
            rps[ik][1] = Math.sqrt(rpssq[ik][1]);
            rpscube[ik][1] = ( rps[ik][1]*rpssq[ik][1]);
    }// ik
	  
    if 	  	(istep )	{// default=false

     // Stage 1 velocity change: dtime times the sum over both stars of -0.5·r/|r|³.
     for (int ic=1;ic<ncoords ;ic++)	{
          k_1[ic][1] = 0.0 ;	  
         for (int ik=1 ;ik<nstars;ik++)	{
            k_1[ic][1] +=  -0.5*dtime*xvec_ps[ik][ic][1]/rpscube[ik][1];
         }//ik
       }//ic

       for (int ic=1;ic<ncoords ;ic++)	{
          l_1[ic][1] = vplanet[1][ic][1]*dtime ;
	}//ic
       
       // Moves to the midpoint using half of the stage-1 increments, where stage 2 is evaluated.
       for (int ic=1;ic<ncoords ;ic++)	{
      	  xplanet[1][ic][1] += 0.5*l_1[ic][1] ;
          vplanet[1][ic][1] += 0.5*k_1[ic][1] ;
	}//ic
// recompute rs	
          for (int ik=1;ik<nstars;ik++)	{
                for (int ic=1;ic<ncoords ;ic++)	{
                     xvec_ps[ik][ic][1] = xplanet[1][ic][1] - xstar[ik][ic]; 
                 }// ic
                }// ik
        for (int ik=1 ;ik<nstars;ik++)	{
                 rpssq[ik][1]  = 0.0;
                for (int ic=1;ic<ncoords ;ic++)	{
                 rpssq[ik][1] += ( xvec_ps[ik][ic][1]*xvec_ps[ik][ic][1] );
               }// ic
            rps[ik][1] = Math.sqrt(rpssq[ik][1]);
            rpscube[ik][1] = ( rps[ik][1]*rpssq[ik][1]);
           }// ik
	
      for (int ic=1;ic<ncoords ;ic++)	{
          k_2[ic][1] = 0.0 ;	  
         for (int ik=1 ;ik<nstars;ik++)	{
             k_2[ic][1] += -0.5*dtime*xvec_ps[ik][ic][1]/rpscube[ik][1];
         }//ik
      }
     for (int ic=1;ic<ncoords ;ic++)	{
           l_2[ic][1] = vplanet[1][ic][1]*dtime ;
     	}//ic
       
     for (int ic=1;ic<ncoords ;ic++)	{
      	  xplanet[1][ic][1] += 0.5*(l_2[ic][1]  - l_1[ic][1])  ; // replaces the previous half step
          vplanet[1][ic][1] += 0.5*(k_2[ic][1]  - k_1[ic][1])  ;
	}//ic

// recompute rs	
        for (int ik=1;ik<nstars;ik++)	{
            for (int ic=1;ic<ncoords ;ic++)	{
             xvec_ps[ik][ic][1] = xplanet[1][ic][1] - xstar[ik][ic]; 
          }// ic
        }//ik
 
        for (int ik=1;ik<nstars;ik++)	{
           rpssq[ik][1]  = 0.0;
          for (int ic=1;ic<ncoords ;ic++)	{
           rpssq[ik][1] += ( xvec_ps[ik][ic][1]*xvec_ps[ik][ic][1] );
        }// ic
        rps[ik][1] = Math.sqrt(rpssq[ik][1]);
        rpscube[ik][1] = ( rps[ik][1]*rpssq[ik][1]);
        }// ik
	
	  for (int ic=1;ic<ncoords ;ic++)	{
	    k_3[ic][1] = 0.0;	  
              for (int ik=1;ik<nstars;ik++)	{
                 k_3[ic][1] += -0.5*dtime*xvec_ps[ik][ic][1]/rpscube[ik][1];
              }//ik  
	     }

            for (int ic=1;ic<ncoords ;ic++)	{
	    l_3[ic][1] = vplanet[1][ic][1]*dtime ;
	    }//ic
       
            for (int ic=1;ic<ncoords ;ic++)	{
      	  // The position is now start + l_3, the endpoint where stage 4 is evaluated.
      	  xplanet[1][ic][1] += (l_3[ic][1] - 0.5*l_2[ic][1]);
          vplanet[1][ic][1] += (k_3[ic][1] - 0.5*k_2[ic][1]);
	}// ic
	    
	for (int ik=1;ik<nstars;ik++)	{
          for (int ic=1;ic<ncoords ;ic++)	{
           xvec_ps[ik][ic][1] = xplanet[1][ic][1] - xstar[ik][ic];  // update rs
       }//ic
       }// ik
     
	for (int ik=1;ik<nstars;ik++)	{
	       rpssq[ik][1]  = 0.0;
	      for (int ic=1;ic<ncoords ;ic++)	{
	       rpssq[ik][1] += ( xvec_ps[ik][ic][1]*xvec_ps[ik][ic][1] );
	    }//ic
	    rps[ik][1] = Math.sqrt(rpssq[ik][1]);
	    rpscube[ik][1] = ( rps[ik][1]*rpssq[ik][1]);
	  }// ik
	
	    for (int ic=1;ic<ncoords ;ic++)	{
	    k_4[ic][1] = 0.0;	  
            for (int ik=1;ik<nstars;ik++)	{
                k_4[ic][1] += -0.5*dtime*xvec_ps[ik][ic][1]/rpscube[ik][1];
           }//ik    
	}//ic
	
	    for (int ic=1;ic<ncoords ;ic++)	{
	    l_4[ic][1] = vplanet[1][ic][1]*dtime ;
	}//ic
       
	    // Subtracting l_3 and k_3 returns to the starting state before the weighted sum is
	    // applied.
	    for (int ic=1;ic<ncoords ;ic++)	{
      	  xplanet[1][ic][1] = xplanet[1][ic][1]  -  l_3[ic][1];
          vplanet[1][ic][1] = vplanet[1][ic][1]  -  k_3[ic][1] ;
	  }
	   for (int ic=1;ic<ncoords ;ic++)	{
      	  // Standard fourth-order combination (k1 + 2k2 + 2k3 + k4)/6 of the stage increments.
      	  vplanet[1][ic][1] += +(k_1[ic][1] + 2.*k_2[ic][1] + 2.*k_3[ic][1] + k_4[ic][1])/6. ;
          xplanet[1][ic][1] += +(l_1[ic][1] + 2.*l_2[ic][1] + 2.*l_3[ic][1] + l_4[ic][1])/6. ;
	   }	
	 }// istep
	// Method 2 uses half the step for its two sub-steps.
	dtime = 0.5*dtime  ;
  
// higher resolution: two half steps with method 2

	      for (int im=1;im<3;im++)	{// two half steps
	    	
		xstar[1][1] =  astars * Math.cos(time/period + pi*(thstars/180.));
	       	xstar[1][2] = astars * Math.sin(time/period + pi*(thstars/180.));
       		xstar[2][1] = -(xstar[1][1]);
       		xstar[2][2] = -(xstar[1][2]);	

       	        for (int ik=1;ik<nstars;ik++)	{
                  for (int ic=1;ic<ncoords ;ic++)	{
                      xvec_ps[ik][ic][2] = xplanet[1][ic][2] - xstar[ik][ic];  
            	}// ic
	      }// ik   
	     
// compute rs	
        for (int ik=1;ik<nstars;ik++)	{
             rpssq[ik][2]  = 0.0;
             for (int ic=1;ic<ncoords ;ic++)	{
             rpssq[ik][2] += ( xvec_ps[ik][ic][2]*xvec_ps[ik][ic][2] );
           }// ic
	rps[ik][2] = Math.sqrt(rpssq[ik][2]);
	rpscube[ik][2] = ( rps[ik][2]*rpssq[ik][2]);
           }// ik
	
    if 	  	(istep )	{
     for (int ic=1;ic<ncoords ;ic++)	{
          k_1[ic][2] = 0.0 ;	  
         for (int ik=1 ;ik<nstars;ik++)	{
            k_1[ic][2] +=  -0.5*dtime*xvec_ps[ik][ic][2]/rpscube[ik][2];
         }//ik
       }//ic


       for (int ic=1;ic<ncoords ;ic++)	{
          l_1[ic][2] = vplanet[1][ic][2]*dtime ;
     	}//ic
       
       for (int ic=1;ic<ncoords ;ic++)	{
      	  xplanet[1][ic][2] += 0.5*l_1[ic][2] ;
          vplanet[1][ic][2] += 0.5*k_1[ic][2] ;
	}//ic
// recompute rs	

          for (int ik=1;ik<nstars;ik++)	{
                for (int ic=1;ic<ncoords ;ic++)	{
                     xvec_ps[ik][ic][2] = xplanet[1][ic][2] - xstar[ik][ic]; 
                 }// ic
                }// ik
    for (int ik=1 ;ik<nstars;ik++)	{
                 rpssq[ik][2]  = 0.0;
                for (int ic=1;ic<ncoords ;ic++)	{
                 rpssq[ik][2] += ( xvec_ps[ik][ic][2]*xvec_ps[ik][ic][2] );
              }// ic
            rps[ik][2] = Math.sqrt(rpssq[ik][2]);
            rpscube[ik][2] = ( rps[ik][2]*rpssq[ik][2]);
           }// ik
	
      for (int ic=1;ic<ncoords ;ic++)	{
          k_2[ic][2] = 0.0 ;	  
         for (int ik=1 ;ik<nstars;ik++)	{
             k_2[ic][2] += -0.5*dtime*xvec_ps[ik][ic][2]/rpscube[ik][2];
         }//ik
      }
     for (int ic=1;ic<ncoords ;ic++)	{
           l_2[ic][2] = vplanet[1][ic][2]*dtime ;
     	}//ic
       
     for (int ic=1;ic<ncoords ;ic++)	{
      	  xplanet[1][ic][2] += 0.5*(l_2[ic][2]  - l_1[ic][2])  ; // replaces the previous half step
          vplanet[1][ic][2] += 0.5*(k_2[ic][2]  - k_1[ic][2])  ;
	}//ic

// recompute rs	
       for (int ik=1;ik<nstars;ik++)	{
            for (int ic=1;ic<ncoords ;ic++)	{
             xvec_ps[ik][ic][2] = xplanet[1][ic][2] - xstar[ik][ic];
          }// ic
        }//ik
        
      for (int ik=1;ik<nstars;ik++)	{
           rpssq[ik][2]  = 0.0;
          for (int ic=1;ic<ncoords ;ic++)	{
           rpssq[ik][2] += ( xvec_ps[ik][ic][2]*xvec_ps[ik][ic][2] );
        }// ic
        rps[ik][2] = Math.sqrt(rpssq[ik][2]);
        rpscube[ik][2] = ( rps[ik][2]*rpssq[ik][2]);
        }// ik
	
	  for (int ic=1;ic<ncoords ;ic++)	{
	    k_3[ic][2] = 0.0;	  
              for (int ik=1;ik<nstars;ik++)	{
                 k_3[ic][2] += -0.5*dtime*xvec_ps[ik][ic][2]/rpscube[ik][2];
              }//ik  
	     }//ic

            for (int ic=1;ic<ncoords ;ic++)	{
	    l_3[ic][2] = vplanet[1][ic][2]*dtime ;
	    }//ic
       
            for (int ic=1;ic<ncoords ;ic++)	{
      	  xplanet[1][ic][2] += (l_3[ic][2] - 0.5*l_2[ic][2]);
          vplanet[1][ic][2] += (k_3[ic][2] - 0.5*k_2[ic][2]);
	}// ic
	    
	for (int ik=1;ik<nstars;ik++)	{
          for (int ic=1;ic<ncoords ;ic++)	{
           xvec_ps[ik][ic][2] = xplanet[1][ic][2] - xstar[ik][ic];  // update rs
       }//ic
       }// ik
     
	  for (int ik=1;ik<nstars;ik++)	{
	       rpssq[ik][2]  = 0.0;
	      for (int ic=1;ic<ncoords ;ic++)	{
	       rpssq[ik][2] += ( xvec_ps[ik][ic][2]*xvec_ps[ik][ic][2] );
	    }//ic
	    rps[ik][2] = Math.sqrt(rpssq[ik][2]);
	    rpscube[ik][2] = ( rps[ik][2]*rpssq[ik][2]);
	  }// ik
	
	    for (int ic=1;ic<ncoords ;ic++)	{
	    k_4[ic][2] = 0.0;	  
            for (int ik=1;ik<nstars;ik++)	{
                k_4[ic][2] += -0.5*dtime*xvec_ps[ik][ic][2]/rpscube[ik][2];
           }//ik    
	}//ic
	
	    for (int ic=1;ic<ncoords ;ic++)	{
	    l_4[ic][2] = vplanet[1][ic][2]*dtime ;
	}//ic
       
	    for (int ic=1;ic<ncoords ;ic++)	{
      	  xplanet[1][ic][2] = xplanet[1][ic][2]  -  l_3[ic][2];
          vplanet[1][ic][2] = vplanet[1][ic][2]  -  k_3[ic][2] ;
	  }
	   for (int ic=1;ic<ncoords ;ic++)	{
      	  vplanet[1][ic][2] += +(k_1[ic][2] + 2.*k_2[ic][2] + 2.*k_3[ic][2] + k_4[ic][2])/6. ;
          xplanet[1][ic][2] += +(l_1[ic][2] + 2.*l_2[ic][2] + 2.*l_3[ic][2] + l_4[ic][2])/6. ;
	   }	
	 }// istep

	time = time + dtime ;
	}//im

	dtime = 2.*dtime  ; //back to real time step

	// The two half steps added one full dtime, which is removed here and added back only when
	// stepping. With dtime 0.01, time therefore advances by 0.01 per stepped frame and by 0
	// otherwise.
	time = time - dtime;
	if (istep) 	time = time + dtime; // first step out of time loop
	
	 // A fourth-order step's error scales with h⁴, so two half steps carry about 1/16 of one full
	 // step's error. m2 + (m2 − m1)/15 cancels that leading term: for m1 = 1.016 and m2 = 1.001 it
	 // gives 1.000.
	 for (int ic=1;ic<ncoords ;ic++)	{
      	   vplanet[1][ic][3] = vplanet[1][ic][2] + (1./15.)*(vplanet[1][ic][2]   - vplanet[1][ic][1]);
           xplanet[1][ic][3] = xplanet[1][ic][2] + (1./15.)*(xplanet[1][ic][2]  - xplanet[1][ic][1]) ;
	 }// ic
		
// compute diffs
// write error    	
       xerr = Math.abs((xplanet[1][1][1] - xplanet[1][1][2]));
       yerr = Math.abs((xplanet[1][2][1] - xplanet[1][2][2]));
       xerrnumrecip = Math.abs((xplanet[1][1][3] - xplanet[1][1][2]));
       yerrnumrecip = Math.abs((xplanet[1][2][3] - xplanet[1][2][2]));

// grid
	if (igrid) {
	g.setColor(std_blue); 
	g.drawArc(mrquart,mrquart,mrhalf,mrhalf,0,360); // x,y,width,height,startAngle,arcAngle  0,0 corresponds to 3 o'clock on a clock face; a negative arcAngle means clockwise and positive for ccw=anticlockwise
	g.drawArc(0,0,mrone,mrone,0,360); 
	g.setColor(std_blue); 
	g.drawLine(0, mrhalf, mrone,mrhalf); // (x1,y1), (x2,y2)
	g.drawLine(mrhalf, 0, mrhalf,mrone);
		g.drawLine(ix1, ticy1, ix1,ticy2); // tickmarks
		g.drawLine(ix2, ticy1, ix2,ticy2);
		g.drawLine(ix3, ticy1, ix3,ticy2);
		g.drawLine(ix4, ticy1, ix4,ticy2);
		g.drawLine(ix5, ticy1, ix5,ticy2);

		g.drawLine(ticx1, iy1, ticx2,iy1);
		g.drawLine(ticx1, iy2, ticx2,iy2);
		g.drawLine(ticx1, iy3, ticx2,iy3);
		g.drawLine(ticx1, iy4, ticx2,iy4);
		g.drawLine(ticx1, iy5, ticx2,iy5);

	g.setColor(std_blue); 
	// At the initial zoom the labels read 0.5 and 1.0 AU; after one zoom-out they read 1.0 and
	// 2.0.
	g.drawString(decimalPlace(1,0.5*screenscale/radscrn)+" [AU]", 3*mrquart+5, mrhalf-5);
	g.drawString(decimalPlace(1,screenscale/radscrn)+" [AU]", mrone+5, mrhalf-5);


	}// igrid
  
 }//paint


/**
 * Cuts String.valueOf(number) to the given number of digits after the point without rounding. For
 * example, 1.0753 with 2 places gives "1.07", and 0.4 with 2 places stays "0.4". Text without a
 * point, or with the point first, is returned unchanged.
 */
public String decimalPlace(int decimalplaces, double number)	{

	String Istring="";
	   String strnum = String.valueOf(number);
	   int location  = strnum.indexOf(".");
	if (
	( location != 0) &&  (location != -1)	
	)	 {
		String strnuma = strnum.substring(0,location);
		String strnumb = strnum.substring(location, strnum.length());
		int ipos = decimalplaces + 1;
		// Keeps the point plus decimalplaces characters; shorter tails are kept whole.
		if ( (strnumb.length()) > decimalplaces ) {
			try	{
			Istring = strnumb.substring(0,(ipos));		
			}
			catch (StringIndexOutOfBoundsException e)  {	
		        }	
		}
		else Istring = strnumb;

		strnum = strnuma + Istring;
		}
	    return strnum;
}

/**
 * Called when the applet should halt its animation.
 */
public void stop() {
thread = null;// run() exits once thread is null
}

		
/**
 * Each repaint drives paint, which performs the stepping, so the simulation advances about once
 * per 30 ms while repaints keep up.
 */
public void run() {

while ( thread != null) {
		try  {
			Thread.sleep(30);
			}
		catch (InterruptedException e)   {
		} // ignore interrupted exceptions
		repaint(); 
		}

// Runs after the loop ends, because thread was set to null elsewhere.
thread = null;

}

// update method : uses offScreenImage created in init() method
	  public void update (Graphics g) {
	    // Clear the off-screen image.
	    Graphics osg = offScreenImage.getGraphics();
	    // update is overridden so the screen is not cleared directly. Clearing the buffer here
	    // stands in for that clear and avoids flicker.
	    osg.setColor(getBackground());
	    osg.fillRect(0, 0, size().width, size().height);
	    // Set pen color back to what it was.
	    osg.setColor(g.getColor());
	    // Call old paint method with this graphics context.
	    paint (osg);
	    // Copy off-screen image to main image.
	    g.drawImage(offScreenImage, 0, 0, this);
	    // Releases the graphics context created for the buffer on each call.
	    osg.dispose();
	}

  /**
   * Runs the applet as a standalone program inside a frame.
   */
  public static void main(String[] args) {

    Frame f = new Frame("Orbit");
    Orbit orbit = new Orbit();
    // Applet.getDocumentBase, which init uses to load the star images, is answered through this
    // stub.
    orbit.setStub(new BrowserStub(Orbit.class));
    f.add("Center", orbit);
    f.addNotify();
    Insets in = f.insets();
    // The content area is 520 by 340 pixels, matching the 320-pixel plot region plus the 20-pixel
    // button row laid out in init.
    f.resize(520+in.left+in.right,340+in.top+in.bottom);
    f.validate();
    // Outside a browser nothing calls init and start, so main does it once the frame has its
    // peers (init needs them for createImage) and shows the frame after.
    orbit.init();
    orbit.start();
    f.show();
  }
  }// Orbit
