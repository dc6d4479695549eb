/*
 * Runs a bar-graph sorting exercise as an applet or, through main, as a desktop window. init shows
 * an image-loading monitor. init2 receives the four loaded selector images, replaces that monitor
 * with the full layout and creates the tally and the score board. actionPerformed handles the
 * buttons and the two image selectors, and after each redraw it pushes the BarCanvas values into
 * the TallyCanvas. mouseReleased compares those values with the snapshot held in current to score
 * an attempt under the category in graphType.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import org.peltara.gui11.BorderPanel;
import org.peltara.gui11.ImageLoadMonitor;
import org.peltara.gui11.MenuCreator;
import org.peltara.gui11.ScoreBoard;
import org.peltara.gui11.PeltaraApplicationFrame;
import org.peltara.gui11.PeltaraCopyright;
import org.peltara.gui11.TextCanvas;
import org.peltara.layout.HStackLayout;
import org.peltara.layout.StackLayout;
import org.peltara.listeners.ImageLoader;

public class BarGraphSorter extends Applet implements ActionListener, MouseListener, ImageLoader, WindowListener{
	
	//graph types
	private static final int SHAPEHORIZONTAL = 0;
	private static final int SHAPEVERTICAL = 1;
	private static final int COLORHORIZONTAL = 2;
	private static final int COLORVERTICAL = 3;
	
	//Tally 
	private final String TALLY_TEXT = " Tally Frequency";
	TallyCanvas tally;
	
	int pass = 3;
	
	boolean invertvar;
	
	Image img;
	Graphics g;

	Image buffer;
	Graphics gBuffer;
	
	private ActionListener listener;
	
	//Objects:
	BarCanvas bc;
	Button initS;
	Button startO;
	Button bNewSet, bReset, bMakeOwn;
	private ScoreBoard scoreBoard;
	private Button bShowScore;
	
	/**
	 * Scoring category passed to the score board. The four constants are used as indexes that
	 * follow the order of the categories array built in init2: 0 horizontal shape, 1 vertical
	 * shape, 2 horizontal color, 3 vertical color. Reordering either one breaks the match. Only
	 * the orientation and sort handlers change it.
	 */
	int graphType = SHAPEHORIZONTAL;
	
	Panel cards,startup, bar, subbar, talChange, modes, set;
	Label setLabel;
	BorderPanel bPanel;
	
	static final String startOver = "Start Over";
	static final String start = "Start";
	
	boolean interesting;
	
	Canvas string, string2;
	
	ImageSelector imgs, imgs2, imgs3, imgs4, isSort, isOrientation;
	
	Image[] imOrientation;
	Image[] igrpho;
	Image[] imSort;
	
	MediaTracker mt;
	
	int oSelect;
	/**
	 * Snapshot of the BarCanvas values at the last accepted change. mouseReleased compares against
	 * it to tell a real move from an idle click.
	 */
	int[] current;
	Label barMode, graphMode, sortedBy, tallyCols;
	public static final String CENTER = "CENTER";
	String text = "Shapes";
	
	String make_own_label = "Make Your Own";
	String random_set_label = "Random Set";
	
	/**
	 * Static, and set only by main before the applet is built, so actionPerformed checks exit-menu
	 * events only when running as an application.
	 */
	private static boolean isApplication = false;
	
	/**
	 * The layout here holds only the loader. The order of the paths in source fixes the indexes
	 * that init2 reads from its image array.
	 */
	public void init() {

		setBackground(Color.white);

		//ImageLoadMonitor loads the images used by the selectors
		String[] source = new String[]{"images/sortedbyshape.gif","images/sortedbyclr.gif","images/horiz.gif",
			"images/vert.gif"};
		Image outputArea = createImage(350,200);
		ImageLoadMonitor imageLoader = new ImageLoadMonitor(source, outputArea, this, this);
		
		//option to change labels via parameters in html
		String initVal = null;
		// Each HTML parameter overrides its default label only when present, and a missing
		// parameter keeps the built-in text.
		initVal = getParameter( "make_own_label" );
        if ( initVal != null )
        	make_own_label = initVal;
        initVal = getParameter( "random_set_label" );
        if ( initVal != null )
        	random_set_label = initVal;
		
		imageLoader.setSize(350,200);
		add(imageLoader);
		validate();
		repaint();
	}
	
	/**
	 * The images are expected in the order of the source paths in init. Indexes 0 and 1 (shape,
	 * color) feed the sort selector, and 2 and 3 (horizontal, vertical) feed the orientation
	 * selector. removeAll drops the loading monitor first.
	 */
	public void init2(Image[] preLoadedImages) {

		//enlarge the font of all text by 3 points
		removeAll();
		setFont(new Font(getFont().getName(), getFont().getStyle(), getFont().getSize() + 3));
		setBackground(Color.white);
		
		imSort = new Image[2];
		imSort[0] = preLoadedImages[0];
		imSort[1] = preLoadedImages[1];
		isSort = new ImageSelector(imSort,0,true);
		isSort.addActionListener(this);
		
		Panel sortPanel = new Panel(new StackLayout("Center"));
		sortPanel.add("Left", new Label("Sort by:"));
		sortPanel.add("Left", isSort);
		
		imOrientation = new Image[2];
		imOrientation[0] = preLoadedImages[2];
		imOrientation[1] = preLoadedImages[3];
		
		isOrientation = new ImageSelector(imOrientation,0,true);
		isOrientation.addActionListener(this);
		
		Panel orientationPanel = new Panel(new StackLayout("Center"));
		orientationPanel.add("Left", new Label("Graph type:"));
		orientationPanel.add("Left", isOrientation);
		
		bNewSet = new Button("New Set");
		bNewSet.addActionListener(this);
		
		bReset = new Button("Reset");
		bReset.addActionListener(this);
		
		bMakeOwn = new Button("Make Own <-> Random Set");
		bMakeOwn.addActionListener(this);
		
		bShowScore = new Button("Keep Score");
		bShowScore.addActionListener(this);
		
		//start working with the canvas...
		bc = new BarCanvas(100, 200, 2, invertvar, "Numbers", "Shapes");
		bc.setSize(350, 280);
		bc.setCanvas(100, 200, 3, invertvar);
		bc.addMouseListener(this);
		// Taking the snapshot here means the first mouse release is compared against the initial
		// graph.
		current = bc.getCurrent();
		
		tally = new TallyCanvas();
		tally.setSize(200, 170);
		bPanel = new BorderPanel("Number of Shapes", 2);
		bPanel.add(tally);
		
		set = new Panel(new StackLayout("North"));
		setLabel = new Label(random_set_label);
		set.add(setLabel);
		set.add(bc);
		
		Panel buttonBox = new Panel(new StackLayout("North"));
		buttonBox.add("Fill", bMakeOwn);
		buttonBox.add("Fill", bReset);
		buttonBox.add("Fill", bNewSet);
		buttonBox.add("Fill", bPanel);
		
		Panel p2 = new Panel(new HStackLayout("North"));
		p2.add("North", set);
		p2.add("Fill", buttonBox);
		
		Panel p4 = new Panel(new FlowLayout(FlowLayout.CENTER));
		p4.add(sortPanel);
		p4.add(orientationPanel);
		
		Panel footer = new Panel(new HStackLayout());
		// Spacer widths that place the score button near the middle. For a 600-pixel-wide applet,
		// leftGap is (600 - 150) / 2 = 225 and rightGap is 125.
		int leftGap = (getSize().width - 100 - 50) / 2;
		int rightGap = leftGap - 100;
		
		//empty canvases used as spacers around the score button
		footer.add(new TextCanvas("", leftGap, 30, 0));
		footer.add(bShowScore);
		footer.add(new TextCanvas("", rightGap, 30, 0));
		footer.add(new PeltaraCopyright(this));
		
		setLayout(new StackLayout("North"));
		add("Center", p2);
		add("Center", p4);
		add("Center", footer);
		
		// Order must match the SHAPEHORIZONTAL to COLORVERTICAL constants, because graphType is
		// passed as the category index.
		String[] categories = {"Correct horizontal shape placement attempts",
								"Correct vertical shape placement attempts",
								"Correct horizontal color placement attempts",
								"Correct vertical color placement attempts"
								};
		
		scoreBoard = 
		    new ScoreBoard ("Current setup", "Overall", categories, "Score", true, this, this);
		scoreBoard.addWindowListener( this );
		
		validate();
		// Must run last, since setup reads from both the BarCanvas and the tally created above.
		setup();
	}
	
	public void setup() {

		// Rebuilds the tally rows from the BarCanvas pictures and values, under the "Shapes"
		// header that matches the default sort selection.
		tally.setImages(bc.getIgrph(), bc.getCurrent(), "Shapes");
		validate();
	}
	
	public void actionPerformed(ActionEvent ae) {
		
		// As an application, the exit menu item is offered to MenuCreator first and consumes the
		// event when it matches.
		if ( isApplication ) {
			if ( MenuCreator.processExitEvent( ae ) ) {
				return;
			}
		}
		// New Set and Reset differ only in the fifth setCanvas argument (false and true). Each
		// then refreshes the tally, retakes the snapshot and starts a new score-board problem, so
		// old marks are not compared against the new graph.
		if (ae.getSource() == bNewSet) {
			bc.setCanvas(100, 200, bc.clrchk ? 4 : 5, bc.inverted, false, bc.xlbl, bc.ylbl);
			bc.updateDrawing();
			
			tally.setValues(bc.getCurrent());
			current = bc.getCurrent();
			scoreBoard.newProblem();
		}
		else if (ae.getSource() == bReset) {
			bc.setCanvas(100, 200, bc.clrchk ? 4 : 5, bc.inverted, true, bc.xlbl, bc.ylbl);
			bc.updateDrawing();
			
			tally.setValues(bc.getCurrent());
			current = bc.getCurrent();
			scoreBoard.newProblem();
		}
		else if (ae.getSource() == bMakeOwn) {
			// New Set is hidden while the user builds their own set and shown again for random
			// sets.
			bc.setMySet(!bc.mySet);
			if (!bc.mySet) {
				setLabel.setText(random_set_label);
				bNewSet.setVisible(true);
			} else {
				setLabel.setText(make_own_label);
				bNewSet.setVisible(false);
			}
			
			bc.setCanvas(100, 200, bc.clrchk ? 4 : 5, bc.inverted, false, bc.xlbl, bc.ylbl);
			bc.updateDrawing();
			
			tally.setValues(bc.getCurrent());
			current = bc.getCurrent();
			scoreBoard.newProblem();
			// the set label's new text needs a new layout
			validate();
		}
		
		// Orientation
		else if (ae.getSource() == isOrientation) {
			// Acts only when the choice differs from the current state. invert toggles, so
			// re-clicking the already selected button must not flip the graph back.
			if (isOrientation.getSelected() == 0) {
				if (bc.inverted) {
					//Goes to Horizontal
					bc.invert();
					bc.updateDrawing();
					graphType = (bc.clrchk ? COLORHORIZONTAL : SHAPEHORIZONTAL);
				}
			}
			else {
				if (!bc.inverted) {
					//Goes to Vertical
					bc.invert();
					bc.updateDrawing();
					graphType = bc.clrchk ? COLORVERTICAL : SHAPEVERTICAL;
				}
			}
		}

		// Sort by
		else if (ae.getSource() == isSort) {
			// Selection 0 rebuilds with 5 and shape labels, selection 1 with 4 and color labels.
			// This is the same mapping the button handlers derive from clrchk. The tally pictures
			// are replaced as well, not just the values.
			if (isSort.getSelected() == 0) {
				if (bc.clrchk) {
					bc.setCanvas(100, 200, 5, bc.inverted, true, "Numbers", "Shapes");
					bc.updateDrawing();
					tally.setImages(bc.getIgrph(), bc.getCurrent(), "Shapes");
					current = bc.getCurrent();
					graphType = bc.inverted ? SHAPEVERTICAL : SHAPEHORIZONTAL;
				}
			}
			else {
				if (!bc.clrchk) {
					bc.setCanvas(100, 200, 4, bc.inverted, true, "Numbers", "Colors ");
					bc.updateDrawing();
					tally.setImages(bc.getIgrph(), bc.getCurrent(), "Colors");
					current = bc.getCurrent();
					graphType = bc.inverted ? COLORVERTICAL : COLORHORIZONTAL;
				}
			}
			// Runs on every sort event, even when the selection did not change the graph.
			scoreBoard.newProblem();
		}
		
	    else if ( ae.getSource() == bShowScore ) {
            // While the board is open the button reads "Show Score". The CLOSED_WINDOW event and
            // windowClosed both restore "Keep Score".
            scoreBoard.setVisible( true );
            bShowScore.setLabel( "Show Score" );
        } else if ( ae.getID() == ScoreBoard.CLOSED_WINDOW ) {
            bShowScore.setLabel( "Keep Score" );
        }
		
	}
	
	/**
	 * Hides and disposes the score board so its window does not outlive the stopped applet.
	 */
	public void stop() {
		if ( scoreBoard != null ) {
			scoreBoard.setVisible( false );
			scoreBoard.dispose();
		}
	}
	
	public void windowClosing(WindowEvent we) { }
	
	public void windowClosed(WindowEvent we) { 
		if ( we.getSource() == scoreBoard ) 
			bShowScore.setLabel( "Keep Score" );
	}
	
	public void windowOpened(WindowEvent we) { }
	
	public void windowIconified(WindowEvent we) { }
	
	public void windowDeiconified(WindowEvent we) { }
	
	public void windowActivated(WindowEvent we) { }
	
	public void windowDeactivated(WindowEvent we) { }

	// Mouse Listener interface:
	public void mousePressed(MouseEvent me) { }
	
	/**
	 * Any difference in the first four values from the snapshot counts as one correct attempt for
	 * graphType, and the tally and snapshot are then updated. For example, a snapshot of {2,3,1,0}
	 * and new values {2,4,1,0} differ at index 1, which scores correct.
	 */
	public void mouseReleased(MouseEvent me) {
		boolean changes = false;
		int currVals[] = bc.getCurrent();
		for ( int i = 0; i < 4; i++ )	{ 
			if (me.getSource() == bc && currVals[i] != current[i]) {
				tally.setValues(bc.getCurrent());
				scoreBoard.correct(graphType);
				current = bc.getCurrent();
				changes = true;
				break;
			}
		}
		
		// A release that changed nothing is scored wrong only when the BarCanvas flags it.
		// Otherwise it is not scored at all.
		if (!changes) {
			if (me.getSource() == bc && bc.wrong)
				scoreBoard.wrong(graphType);
		}
	}
	
	public void mouseClicked(MouseEvent me) { }
	
	public void mouseEntered(MouseEvent me) { }
	
	public void mouseExited(MouseEvent me) { }

	public static void main( String[] args ) {
        // Must be set before constructing, because actionPerformed reads it on every event.
        isApplication = true;
        BarGraphSorter bgs = new BarGraphSorter();
        PeltaraApplicationFrame frame = 
            new PeltaraApplicationFrame( bgs, MenuCreator.createOnlyExitMenu( bgs ) );
        frame.validate ();
    }
}
