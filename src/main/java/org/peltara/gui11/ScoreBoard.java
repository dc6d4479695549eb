package org.peltara.gui11;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import org.peltara.layout.FlexGridLayout;
import org.peltara.layout.HStackLayout;
import org.peltara.layout.StackLayout;

/**
 * A score board for testing applets.
 *
 * This can track two sets of scores, a persistent set (for all problems) and
 * a set for the current problem.
 * The setNumberPossible should only be called at the start or when the
 * current problem is new.
 */

public class ScoreBoard extends Frame implements ActionListener, java.awt.event.WindowListener {
    
	//--------------------------------------------------------------------------------
	//Instance Variables
	//--------------------------------------------------------------------------------


    
	//these describe the different problems tracked
    protected String curLabel = null;
    protected String allLabel = null;
	protected String[] descriptions;
	
	//the total score for this problem (per current quiz)
	protected int[] correct;
	protected int[] answers;
	
	//these track the scores for the current problem
	protected int[] curCorrect;
	protected int[] curAnswers;

	//the total score for all problems (per current session)
	protected int totalCorrect;
	protected int totalAnswers;
	protected int curTotalCorrect;
	protected int curTotalAnswers;

	//flag to display the total scores
	protected boolean showTotal= true;

	//keep pointers to the labels, so they can be hardfonted and
	//updated
	protected TextCanvas[] lDescriptions;
	protected TextCanvas[] lScore;
	protected TextCanvas[] lPercent;
	protected TextCanvas[] lCurDescriptions;
	protected TextCanvas[] lCurScore;
	protected TextCanvas[] lCurPercent;
	protected TextCanvas lTotal;
	protected TextCanvas lTotalScore;
	protected TextCanvas lTotalPercent;
	protected TextCanvas lCurTotal;
	protected TextCanvas lCurTotalScore;
	protected TextCanvas lCurTotalPercent;
	
	protected Panel pWarning;
	protected Panel pWarningButtons;
	protected DlgWindow dlg;
	
	protected Button bReset;
	protected Button bBack;
	protected Button bClose;
	protected Button bConfirm;
	protected Button bCancel;
	protected TextCanvas tcWarning;
    protected boolean fontSet = false;
	
	protected boolean appletGiven = false;
	public	Applet app;
	protected ActionListener al;
    

	public final static int WINDOWWIDTH = 200;
	public final static int WINDOWHEIGHT = 200;
	
	//slightly complicates geometry management between this and
    //calling applet
    int descriptionWidth = 200;
	public final static int SCOREWIDTH = 101;
    public final static int PCTWIDTH = 51;
	public final static int CLOSED_WINDOW = -2;
    int windowWidth = WINDOWWIDTH;
    int windowHeight = WINDOWHEIGHT;

	/** Warning first line */
	public final static String WARNING1 = "Closing this window will";
	/** Warning second line */
	public final static String WARNING2 = "reset the Scoreboard.";
	/** Warning third line */
	public final static String WARNING3 = "Do you wish to continue?";
	/** Warning for resettings the scoreboard */
	public final static String[] WARNING = {WARNING1, WARNING2, WARNING3};
	
    boolean containsCategories = false;

	//--------------------------------------------------------------------------------
	//Constructors
	//--------------------------------------------------------------------------------
	
	/**
	 * Create a new scoreboard with specified problem descriptions.
	 *
	 * @param   descriptionList   the particular problems being tracked
	 * @param   title   title of the scoreboard
	 */
	public ScoreBoard(String[] descriptionList, String title, boolean showTotal) {
		this(descriptionList, title, showTotal, null, null);
	}
	
	
	/**
	 * Create a new scoreboard that is tied to parent applet.<p>
	 * @param   descriptionList	 the particular problems being tracked.
	 * @param   title     title of the scoreboard
	 * @param   app	 an applet that this scoreboard is tied to (can be null).
	 * @param   al	 an action listener wich is alerted when this scoreboard has done something important.
	 * @param   showTotal     whether to display the total scores
	 */
	public ScoreBoard(String[] descriptionList, String title, boolean showTotal, Applet app, ActionListener al) {
		this(null, null, descriptionList, title, showTotal, app, al, WINDOWWIDTH, WINDOWHEIGHT);
	}
	
	
    public ScoreBoard(String[] descriptionList, String title, Applet app, ActionListener al) {
		this(descriptionList, title, true, app, al);
    }

	/**
	 * Create a new scoreboard with specified problem descriptions and
	 * labels for the current and overall scores.
	 *
	 * @param   descriptionList   the particular problems being tracked
	 * @param   title   title of the scoreboard
	 */
	public ScoreBoard(String curLabel, String allLabel, String[] descriptionList, String title, boolean showTotal, Applet app, ActionListener al) {
		this(curLabel, allLabel, descriptionList, title, showTotal, app, al, WINDOWWIDTH, WINDOWHEIGHT);
	}


	/**
	 * Constructor for the ScoreBoard object
	 *
	 * @param   descriptionList	 specified problem descriptions
	 * @param   title				 title of the scoreboard
	 * @param   app					 an applet that this scoreboard is tied to (can be null)
	 * @param   al					 listener alerted when the scoreboard is closed (can be null)
	 * @param   windowWidth			 window width
	 * @param   windowHeight		 window height
	 * @param   showTotal			 whether to display the total scores
	 */
	public ScoreBoard(String curLabel, String allLabel, String[] descriptionList, String title, boolean showTotal, Applet app, ActionListener al, int windowWidth, int windowHeight) {
        
        // Only curLabel decides this; when false, curCorrect and curAnswers are never allocated,
        // so every use of them is guarded by this flag.
        this.containsCategories = false;
        if (curLabel != null) {
            this.containsCategories = true;
        }
        
        this.curLabel = curLabel;
        this.allLabel = allLabel;

        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
		setTitle(title);
		
		// Copied element by element, so later changes to the caller's array do not reach the
		// board.
		descriptions = new String[descriptionList.length];
        for (int i = 0; i < descriptionList.length; i++) {
            descriptions[i] = descriptionList[i];
        }
        
		this.showTotal = showTotal;
		
		correct = new int[descriptionList.length];
		answers = new int[descriptionList.length];
		for (int i = 0; i < answers.length; i++) {
            answers[i] = 0;
        }
        
		totalCorrect = 0;
		totalAnswers = 0;
        
        if (containsCategories) {
            curCorrect = new int[descriptionList.length];
            curAnswers = new int[descriptionList.length];
            for (int i = 0; i < curAnswers.length; i++) {
                curAnswers[i] = 0;
            }
        
            curTotalCorrect = 0;
            curTotalAnswers = 0;
        }
		
		addWindowListener(this);

        appletGiven = false;
        if (app != null) {
            appletGiven = true;
            this.app = app;
        }

		if (al != null) {
			this.al = al;
		}
		setResizable(true);
        
        this.descriptionWidth = 200;
		// init sizes its label arrays from descriptions and reads descriptionWidth, so both must
		// be set before this call.
		init();
	}  // constructor


	/**
	 * Sets how many problems have been presented for grading.
	 */
	public void setNumberPossible(int np) {
		// Overwrites, rather than adds to, the answer count of the last category only; an empty
		// description list is skipped.
		if (answers.length > 0 && descriptions.length > 0) {
            answers[descriptions.length - 1] = np;
        }
		if (this.containsCategories && curAnswers.length > 0 && descriptions.length > 0) {
            curAnswers[descriptions.length - 1] = np;
        }
	}  // setNumberPossible
	

    /**
     * Increment for the specified category the number of correct problems answered
     */
    public void correct( int category) {
	correct(category, true);
    }

    /**
     * Increment for the specified category the number of correct problems answered. The update flag
     * determines whether the Scoreboard is updated or not.
     */
    public void correct(int category, boolean update) {
	// Nothing is counted until the board has been shown or sent back with the Back button, since
	// performGrading starts false.
	if (performGrading == false)
	    return;
	// Only the upper bound is checked; a negative category throws ArrayIndexOutOfBoundsException.
	if (category >= correct.length)
	    return;
	
	correct[category]++;
	answers[category]++;

	totalCorrect++;
	totalAnswers++;

	// last problem stuff
	if (containsCategories) {
    	    curCorrect[category]++;
	    curAnswers[category]++;

	    curTotalCorrect++;
	    curTotalAnswers++;
	}
	
	// if currently showing, update the display
	if (isShowing() && update) {
	    updateDisplay();
	}
	
    }  // correct( category, update )
    
	/**
	 * Increment the number of correct problems in every category.
	 */
	public void correct() {
		if (performGrading == false)
			return;

		for (int i = 0; i < correct.length; i++) {
            correct[i]++;
            answers[i]++;
            
            // The totals rise once per category, so with 3 categories one call adds 3 to
            // totalCorrect and totalAnswers.
            totalCorrect++;
            totalAnswers++;
            
            //	last problem stuff
            if (containsCategories) {
                curCorrect[i]++;
                curAnswers[i]++;
                
                curTotalCorrect++;
                curTotalAnswers++;
            }
        }
        
        if (isShowing()) {
            updateDisplay();
        }
	}  // correct

	/**
	 * Increment the number of wrong problems for the specified category.
	 */
	public void wrong(int category) {
	    wrong(category, true);
	}

	/**
	 * Increment the number of wrong problems for the specified category. The update flag
	 * determines whether the Scoreboard is updated or not.
	 */
	public void wrong(int category, boolean update) {
		if (performGrading == false)
			return;
        
		if (category >= correct.length)
			return;
		answers[category]++;

		totalAnswers++;

		//	last problem stuff
	    	if (containsCategories) {
        		curAnswers[category]++;

        		curTotalAnswers++;
	    	}
        
		//	if currently showing, update the display
		if (isShowing() && update)
			updateDisplay();
	}  // wrong(category, update)


    /**
     * Increment the number of wrong problems in every category.
     */
    public void wrong() {
        if (performGrading == false)
			return;

        for (int i = 0; i < correct.length; i++) {
            answers[i]++;

            totalAnswers++;

            //	last problem stuff
            if (this.containsCategories) {
                curAnswers[i]++;

                curTotalAnswers++;
            }
        }

        //	if currently showing, update the display
        if (isShowing())
            updateDisplay();
    }  // wrong


	/**
	 * Reset the specified category.  This also clears the totals.
	 */
	public void reset(int category) {
        
		if (category >= correct.length)
			return;
		correct[category] = 0;
		answers[category] = 0;

		// Clearing one category also zeroes the whole totals, not just that category's share.
		totalCorrect = 0;
		totalAnswers = 0;

		//last problem stuff
		if (this.containsCategories) {
            curCorrect[category] = 0;
            curAnswers[category] = 0;

            curTotalCorrect = 0;
            curTotalAnswers = 0;
		}
            
		updateDisplay();
	}  // reset(category)

	/**
	 * Reset the score to 0 correct out of 0.
	 */
	public void reset() {
        for (int i = 0; i < correct.length; i++) {
            correct[i] = 0;
            answers[i] = 0;

            //last problem stuff
			if (this.containsCategories) {
            	curCorrect[i] = 0;
            	curAnswers[i] = 0;
			}
		}
        
		totalCorrect = 0;
		totalAnswers = 0;

		//last problem stuff
		if (this.containsCategories) {
            curTotalCorrect = 0;
            curTotalAnswers = 0;
		}
            
		updateDisplay();
	}  // reset


	/**
	 * Set up for a new problem.
	 *
	 * Currently clears the current problem set of scores.
	 */
	public void newProblem() {
		// The current-problem arrays exist only with categories, so this returns without touching
		// them.
		if (this.containsCategories == false) {
			System.out.println("ERROR:  ScoreBoard.newProblem() called with containsCategories false");
			return;
		}

        for (int i = 0; i < curCorrect.length; i++) {
            curCorrect[i] = 0;
            curAnswers[i] = 0;
        }

        curTotalCorrect = 0;
        curTotalAnswers = 0;
        
        updateDisplay();
	}  // newProblem

    
    /**
     * Update the labels to reflect the current scores
     */
    protected void updateDisplay() {
		int percent = 0;
        
		for (int i = 0; i < descriptions.length; i++) {
		//	update the regular stats
            lScore[i].setText( correct[i]+" out of "+answers[i] );
        	percent = 0;
				
        	// Rounded, so 2 of 3 shows 67%; zero answers shows 0% instead of dividing by zero.
        	if (answers[i] != 0)
            	percent = (int)Math.round( ((double) correct[i]) / answers[i] * 100.0);
            lPercent[i].setText( percent+"%" );
			
        
		//	update the current quiz stats - if containing them
		if (this.containsCategories) {
            lCurScore[i].setText( curCorrect[i]+" out of "+curAnswers[i] );
							
            percent = 0;
            if (curAnswers[i] != 0)
                percent = (int)Math.round( ((double) curCorrect[i]) / curAnswers[i] * 100.0);
            lCurPercent[i].setText( percent+"%" );
		}
		}
		
		//	repeat for the totals, if they exist
		if (showTotal) {
			//update the regular stats
			if (lTotalScore != null) {
                lTotalScore.setText( totalCorrect+" out of "+totalAnswers );
			   }

			percent = 0;
			if (totalAnswers != 0)
                percent = (int)Math.round( ((double) totalCorrect) / totalAnswers * 100.0);
			if (lTotalPercent != null) {
                lTotalPercent.setText( percent+"%" );
            }
			
			//last problem
			if (this.containsCategories) {
				//second set
				if (lCurTotalScore != null) {
                   	lCurTotalScore.setText( curTotalCorrect + " out of " + curTotalAnswers );
                   }
				//check that answers != 0 to avoid divide-by 0 error
				percent = 0;
				if (curTotalAnswers != 0)
                    percent = (int)Math.round( ((double) curTotalCorrect) / curTotalAnswers * 100.0);

                if (lCurTotalPercent != null) {
                    lCurTotalPercent.setText( percent+"%" );
                }
			}
		} 
		
		// pack lets the window grow or shrink to fit the new label texts.
		validate();
		pack();
    }  // updateDisplay
    
	/**
	 * initialize the window
	 */
	protected void init(){
		setLayout(new StackLayout("North"));
        
		// initNoCategory fills these arrays; in category mode initAll replaces them with fresh
		// ones.
		lDescriptions = new TextCanvas[descriptions.length];
		lScore = new TextCanvas[descriptions.length];
		lPercent = new TextCanvas[descriptions.length];

		if (this.containsCategories) {
			//init need to pass back the number added
			int numUsed = 0;
			
			// create the stats for the current problem
			numUsed = this.initCur();
			
			// The current-problem block is added before the overall block, and the row count from
			// initCur is passed on.
			numUsed = this.initAll( numUsed );
		}
		else {
			// only make the one stats box, called All Stats
			
			this.initNoCategory();
		}

		bReset = new Button("Reset");
		bReset.addActionListener(this);
		  
		Panel pButtons = new Panel( new HStackLayout("North") );
		pButtons.add("Center",bReset);
		
		bClose = new Button("Close");
		bClose.addActionListener(this);
		pButtons.add("Center",bClose);
		
		if (this.appletGiven == true) {
            bBack = new Button("Back To Applet");
            bBack.addActionListener(this);
            pButtons.add("Center",bBack);
		}		
		add("Center", pButtons);
			
		//the warning panel is shown when the user attempts to close the window
		// The warning text is 30 pixels per line, so the three lines take 90.
		tcWarning = new TextCanvas(WARNING, WINDOWWIDTH, WARNING.length * 30);
          
		bConfirm = new Button("OK");
		bConfirm.addActionListener(this);
          
		bCancel = new Button("Cancel");
		bCancel.addActionListener(this);
		
		pWarningButtons = new Panel(new HStackLayout("North"));
		pWarningButtons.add("Center",bConfirm);
		pWarningButtons.add("Center", bCancel);
		
		pWarning = new Panel( new StackLayout("North") );
		pWarning.add("Center",tcWarning);
		pWarning.add("Center",pWarningButtons);
		add("Center",pWarning);
		
		validate();
		pack();

		setWarningVisible(false);
	}  // init

	
	protected void setWarningVisible(boolean b) {
		bConfirm.setEnabled(b);
		bCancel.setEnabled(b);
        
		pWarning.setVisible(b);
	}

	/**
	 * Init with only one stats display
	 *
	 * @return   number of rows just used
	 */
	protected int initNoCategory() {
		int curRow = 0;
		// Totals are shown only when there is more than one row to add up.
		boolean entireTable = descriptions.length > 1 && showTotal;

		Panel pF = new Panel( new FlexGridLayout( descriptions.length, 3) );
		
		//let each row take care of their description, score, and percent
		for (int row = 0; row < descriptions.length; row++) {
            lDescriptions[row] = new TextCanvas(descriptions[row],descriptionWidth, 30, 0);

            lScore[row] = new TextCanvas("0 out of 0", SCOREWIDTH, 30, 1);
            lPercent[row] = new TextCanvas("0%",PCTWIDTH, 30, 1);
            
            pF.add("West", lDescriptions[row]);
            pF.add("Center", lScore[row]);
            pF.add("East", lPercent[row]);
		}

		curRow += descriptions.length;
		
		add("Fill", pF);

		if (entireTable) {
            add("Fill", new HorizontalRule());
            lTotal = new TextCanvas("Total ", descriptionWidth, 30, 0);
            lTotalScore = new TextCanvas( "0 out of 0",SCOREWIDTH, 30, 1);
            lTotalPercent = new TextCanvas( "0%",PCTWIDTH, 30, 1);

			//Row is used for the totals
            curRow++;

			Panel p = new Panel( new FlexGridLayout( 1, 3) );
			
			p.add("West", lTotal);
			p.add("Center", lTotalScore);
			p.add("East", lTotalPercent);
			
			add("Fill", p);
			
            // Counts the totals row after the one counted for the rule.
            curRow++;
        }  //	if totals for this problem

		return curRow;
	}  // initNoCategory
	

    /**
     * init with stats for the current problem
     *
     * @return   number of rows just used
     */
    protected int initCur() {

        // Spans the indent, description, score and percent columns: 200 + 51 + 20 + 101 = 372 with
        // the default width.
        TextCanvas temp = new TextCanvas(this.curLabel,descriptionWidth + PCTWIDTH + 20 + SCOREWIDTH, 30, 0);

        add("West",temp);

        lCurDescriptions = new TextCanvas[descriptions.length];
        lCurScore = new TextCanvas[descriptions.length];
        lCurPercent = new TextCanvas[descriptions.length];

        int curRow = 0;


        Panel pF = new Panel( new FlexGridLayout( descriptions.length, 4) );

        //	add in the problem description rows
        for (int row = 0;row < descriptions.length; row++) {

            //	blank space to indent the problem descriptions
                temp = new TextCanvas("", 20, 30, 2);
            pF.add("West", temp);

            lCurDescriptions[row] = new TextCanvas(descriptions[row], descriptionWidth,30, 0);
            lCurScore[row] = new TextCanvas("0 out of 0", SCOREWIDTH,30, 1);
            lCurPercent[row] = new TextCanvas("0%",PCTWIDTH, 30, 1);

            pF.add("West", lCurDescriptions[row]);
            pF.add("Center", lCurScore[row]);
            pF.add("East", lCurPercent[row]);

        }  //	add in the problem description rows

        add("Fill", pF);

        curRow += descriptions.length;

        if (descriptions.length > 1 && showTotal) {
            //	if totals for this problem
            add("Fill", new HorizontalRule());

            curRow++;
				//no need to indent "Total" Text
            lCurTotal = new TextCanvas("Total",descriptionWidth + 20, 30, 0);
            // The Total label is descriptionWidth + 20 wide so it covers the indent and the
            // description column.
            lCurTotalScore = new TextCanvas("0 out of 0",SCOREWIDTH, 30, 1);
            lCurTotalPercent = new TextCanvas("0%", PCTWIDTH, 30, 1);
	
            Panel nF = new Panel( new HStackLayout("North") );

            nF.add("West",  lCurTotal);
            nF.add("Center",lCurTotalScore);
            nF.add("East",lCurTotalPercent);

            add("Fill", nF);
        }  //	if totals for this problem

        // For 3 descriptions with totals this returns 3 + 1 + 2 = 6.
        return  curRow + 2;
    }  // initCur


	/**
	 * init with stats for all problems (this can be called by the
	 * end user to force layout into another way.
	 *
	 * @param   curRow		the row to start off the layout
	 * @return   number of rows just used
	 */
	protected int initAll( int curRow ) {

		TextCanvas temp = new TextCanvas(allLabel,descriptionWidth + PCTWIDTH + 20 + SCOREWIDTH,30,0);
        

		add("West", temp);

		lDescriptions = new TextCanvas[descriptions.length];
		lScore = new TextCanvas[descriptions.length];
		lPercent = new TextCanvas[descriptions.length];

		Panel pF = new Panel( new FlexGridLayout( descriptions.length, 4) );

		//	add in the problem description rows
		for (int row = 0;row < descriptions.length; row++) {
            
			//the "" and 20 is for the indent
			temp = new TextCanvas("", 20, 30, 2);
			pF.add("West",temp);

			lDescriptions[row] = new TextCanvas(descriptions[row],descriptionWidth,30,0);
            pF.add("West",lDescriptions[row]);
            lScore[row] = new TextCanvas("0 out of 0",SCOREWIDTH,30,1);
            pF.add("Center",lScore[row]);
            lPercent[row] = new TextCanvas("0%",PCTWIDTH,30,1);
            pF.add("East",lPercent[row]);
            
        }  //	add in the problem description rows

			add("Fill", pF);

			curRow += descriptions.length;

            if (descriptions.length > 1 && showTotal) {
                //	if totals for this problem
                
                add("Fill", new HorizontalRule());
                
                curRow++;
                
                lTotal = new TextCanvas("Total", descriptionWidth + 20, 30 ,0);
                lTotalScore = new TextCanvas("0 out of 0", SCOREWIDTH, 30, 1);
                lTotalPercent = new TextCanvas("0%", PCTWIDTH, 30, 1);
                
                // use a new panel to allow the total values to line up
                Panel nF = new Panel(new HStackLayout("North") );
                
                nF.add( "West", lTotal);
                nF.add( "Center", lTotalScore );
                nF.add( "East", lTotalPercent );
                
                add("Fill", nF);
            }  //	if totals for this problem

        return curRow + 2;
    }  // initAll



    //--------------------------------------------------------------------------------
	//Required methods for ActionListener and WindowsListener interfaces
	//--------------------------------------------------------------------------------
	
	/**
	 * Action Performed handles
	 *
	 * @param   e	the event to be responded to
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == bReset) {
			reset();
		}
		else if (e.getSource() == bBack) {
			setVisible(false);
			// Set after hiding, because setVisible(false) turns grading off; this keeps grading on
			// while the board is hidden.
			performGrading = true;
        }
		else if (e.getSource() == bClose &&	this.app != null) {
			// Without an applet, Close does nothing.
			showWarning();
		}
		else if (e.getSource() == bConfirm) {
			reset();
			setVisible(false);
			if (this.al != null) {
				// Listeners can tell this close notice apart by its id, CLOSED_WINDOW (-2).
				this.al.actionPerformed( new ActionEvent(this,CLOSED_WINDOW,""));
			}
		}
		else if (e.getSource() == bCancel) {
			// Showing again hides and reshows the frame, turns grading back on and refreshes the
			// scores.
			setVisible(true);
			setWarningVisible(false);
		}
	}  // actionPerformed
	
	/**
	 * Hide and dispose of the dialog.
	 */
	protected void disposeDialog() {
		dlg.setVisible(false);
		dlg.dispose();
		dlg = null;
	}  // disposeDialog
	
	/**
	 * Handles the window closing window event
	 *
	 * @param   e   event describing that the window is closing
	 */
	public void windowClosing(java.awt.event.WindowEvent e) {
		
		// Without an applet the close request is ignored and the frame stays open; with one, the
		// confirm panel is shown instead.
		if (this.app != null) {
			showWarning();
		}
	}  // windowClosing
	public void windowClosed(java.awt.event.WindowEvent e) {}
	
	public void windowOpened(java.awt.event.WindowEvent e) {}
	public void windowActivated(java.awt.event.WindowEvent e) {}
	public void windowDeactivated(java.awt.event.WindowEvent e) {}
	
	public void windowIconified(java.awt.event.WindowEvent e) {}
	public void windowDeiconified(java.awt.event.WindowEvent e) {}
	
	/**
	 * Counting only happens while this is true; setVisible sets it to the visibility passed in,
	 * and the Back button sets it to true.
	 */
	protected boolean performGrading = false;
	/**
	 * Show or hide the score board; grading is only performed while it is visible.
	 * The display is refreshed on each call.
	 */
	public void setVisible(boolean visible) {
		//if this window is already showing, hide it first
		if (visible && (this.isShowing() || this.isVisible())) {
			// The nested call passes false, so it cannot recurse further.
			this.setVisible(false);
		}
		
		// Hiding the board also stops grading until it is shown again or Back is pressed.
		performGrading = visible;

        //hard font for the total labels (if not already done!!)
        if (fontSet == false && lTotal != null) {
            Font font = new Font( "Dialog", Font.BOLD, 12);
            
            lTotal.setHardFont(font);
            lTotalScore.setHardFont(font);
            lTotalPercent.setHardFont(font);
            
            if (containsCategories && lCurTotal != null) {
                lCurTotal.setHardFont(font);
                lCurTotalScore.setHardFont(font);
                lCurTotalPercent.setHardFont(font);
            }
            
            fontSet = true;
        } 
        
		super.setVisible(visible);
		
		validate();
		pack();
        
        updateDisplay();
        
		// Every show or hide leaves the close warning hidden and its buttons disabled.
		setWarningVisible(false);
        
    }  // setVisible
    
	/**
	 * shows warning
	 *
	 */
	protected void showWarning() {
		setWarningVisible(true);
	}  // showWarning
	
	/**
	 * Report a percentage to a component for display
	 */
	public static int reportPercent(int correct, int total) {
		// A zero total reports 0 rather than dividing; otherwise e.g. 1 of 3 rounds to 33.
		if (total == 0)
			return 0;
		else
			return (int)Math.round( 100.0 * ((double)correct) / total );
	}	// reportPercent

}
