/*
 * Paints a table with one row per picture: the picture, tally marks for its value, and the value
 * as a number. When a row name is given, a header row labels the three columns. setImages copies
 * the pictures and values. setValues moves the previous values into oldVals, so marks that already
 * existed paint gray and newly added marks paint black.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

import org.peltara.util11.Drawing;

public class TallyCanvas extends Canvas {

	private final String TALLY_LABEL = "Tally";
	private final String FREQ_LABEL = "Count";
	private final int PADDING = 10;
	
	
	public Image[] pics;
	public int[] vals, oldVals;
	
	/**
	 * Row height and picture column size come from the largest picture seen. setImages only ever
	 * raises these values and never resets them.
	 */
	int Width = 0; 
	int Height = 0;
	int tallyLength = 10;
	int tallySpace = 3;
	int tallyWidth = 1;
	
	String rowName = null;
	
	TallyCanvas() { }
	
	TallyCanvas (Image[] pics, int[] vals) {
		setImages(pics, vals, null);
	}
	
	TallyCanvas (Image[] pics, int[] vals, String rowName) {
		setImages(pics, vals, rowName);
	}
	
	/**
	 * Both arrays take the picture array's length. vals must be at least that long, and the copies
	 * keep later changes to the caller's arrays from affecting the display.
	 */
	public void setImages(Image[] pics, int[] vals, String rowName) {
		
		this.pics = new Image[pics.length];
		this.vals = new int[pics.length];
		oldVals = new int[pics.length];
		this.rowName = rowName;
		for (int i = 0; i < pics.length; i++) {
			oldVals[i] = 0;
			this.vals[i] = vals[i];
			this.pics[i] = pics[i];
			if (this.pics[i].getWidth(this) > Width) Width = this.pics[i].getWidth(this);
			if (this.pics[i].getHeight(this) > Height) Height = this.pics[i].getHeight(this);
		}
		repaint();
	}
	
	/**
	 * Changes take effect on the next paint, since this method does not repaint.
	 */
	public void setFormat(Font f, int tallyLength, int tallySpacing, int tallyWidth) {
		setFont(f);
		this.tallyLength = tallyLength;
		tallySpace = tallySpacing;
		this.tallyWidth = tallyWidth;
	}
	
	/**
	 * Requires an earlier setImages, because it reads this.vals and oldVals. The saved old values
	 * decide which marks paint gray.
	 */
	public void setValues(int[] vals) {
		for (int i = 0; i < this.vals.length; i++) {
			oldVals[i] = this.vals[i];
			this.vals[i] = vals[i];
		}
		repaint();
	}
	
	public void paint(Graphics g) {
		if (pics == null)
			return;

		g.setFont(getFont());
		FontMetrics fm = g.getFontMetrics();
		int y = 0;
		int maxStringWidth = 0;
		int maxImgWidth = 0;
		int left = 1;
		int labelWidth = 0;
		int tallyAreaWidth = 0;
		
		int labelOffset = 0;
		int imageOffset = 0;
		
		int beginningLabels, beginFreq, pictureWidth;
				
		// With a row name, rows start one font height lower to leave room for the header, and the
		// picture column is as wide as the row name or the widest picture.
		if (rowName != null) {    

			//the widths of labels
			labelWidth = fm.stringWidth(rowName);
			int tallyLabelWidth = fm.stringWidth(TALLY_LABEL); 
			int freqLabelWidth = fm.stringWidth(FREQ_LABEL);
			
			//set boundaries for the rows:
			//pictures get one area, tally marks get another, and the frequencies get another
			left = 1;
			// Column boundaries: picture area (as wide as the row name or the widest picture), then
			// tally area, then the count column at the right edge.
			beginningLabels = left + Math.max(labelWidth, Width) + PADDING;
		    beginFreq = getSize().width - freqLabelWidth;
		    // With a 50-pixel row name and 30-pixel pictures, beginningLabels is 1 + 50 + 10 = 61
		    // and pictureWidth is 50.
		    pictureWidth = beginningLabels - left - PADDING;
		    tallyAreaWidth = beginFreq - beginningLabels - PADDING;
			
			//the height of the header row
			y = fm.getHeight();

			g.setColor(Color.black);
			
			//first string
			labelOffset = left;
			g.drawString(rowName, labelOffset, fm.getAscent());
			g.drawLine(labelOffset, fm.getAscent()+1, labelOffset+labelWidth, fm.getAscent()+1);
			
			//second string (Tally)
			labelOffset = beginningLabels + (tallyAreaWidth-tallyLabelWidth)/2; //center it
			g.drawString(TALLY_LABEL, labelOffset, fm.getAscent());
			g.drawLine(labelOffset, fm.getAscent()+1, labelOffset+tallyLabelWidth, fm.getAscent()+1);
			
			//third string (Count)
			labelOffset = beginFreq;
			g.drawString(FREQ_LABEL, labelOffset, fm.getAscent());
			g.drawLine(labelOffset, fm.getAscent()+1, labelOffset+freqLabelWidth, fm.getAscent()+1);
		} else {
			
			//takes on max values for width and picture
			maxStringWidth = 0;
			maxImgWidth = 0;
			left = 1;
			for (int i = 0; i < pics.length; i++) {
				
				if (pics[i].getWidth(this) > maxImgWidth) maxImgWidth = pics[i].getWidth(this);
				if (fm.stringWidth("" + vals[i]) > maxStringWidth) maxStringWidth = fm.stringWidth("" + vals[i]);
			}

			//drawing coordinates without a header row
			beginningLabels = left + maxImgWidth + PADDING;
			// Without a header, the count column is only as wide as the widest value string.
			beginFreq = getSize().width - maxStringWidth;
			pictureWidth = beginningLabels - left - PADDING;
			tallyAreaWidth = beginFreq - beginningLabels - PADDING;
			
		}
		
		// Each row is Height tall. Separator lines are drawn above every row except the first.
		for (int i = 0; i < pics.length; i++) {
			g.drawImage(pics[i], left + (pictureWidth - pics[i].getWidth(this))/2,
					i*Height + (Height - pics[i].getHeight(this))/2 + y, this);
			
			if (i != 0) {
				g.setColor(Color.black);
				g.drawLine(1, i*Height + y, getSize().width - 1, i*Height + y);
			}
			
			int tallySpaceSz = 0;
			int tallyBegin = beginningLabels + 25;
			// Vertically centers a mark of tallyLength within the picture, and the picture within
			// the row.
			int tallyY = (pics[i].getHeight(this) - tallyLength)/2 + (Height - pics[i].getHeight(this))/2;
			
			for (int j = 1; j <= vals[i]; j++) {
				
					// Marks up to the previous value paint gray and the rest black, which
					// highlights what the last setValues added.
					if (j <= oldVals[i]) g.setColor(Color.gray);
					else g.setColor(Color.black);
					// Four single strokes per group are spaced tallySpace apart. Each fifth mark
					// is a diagonal from the position of j - 5 to j. With tallySpace 3, mark 5
					// runs 15 pixels and crosses the strokes at 3, 6, 9 and 12.
					if (j%5 != 0 || j == 0) {
						Drawing.drawLine(g, tallyBegin + (j*tallySpace), i*Height + tallyY + y, 
							tallyBegin + (j*tallySpace), i*Height + tallyLength + tallyY + y, tallyWidth);
					}
					else {
						//every fifth mark crosses the previous four
						Drawing.drawLine(g, tallyBegin + (j-5)*tallySpace, i*Height + tallyY + y, 
							tallyBegin + (j*tallySpace), i*Height + tallyLength + tallyY + y, tallyWidth);
						tallySpaceSz += tallySpace;
					}
			}
			
			//Code for frequencies
			g.setColor(Color.black);
				
			//center the string on the frequencies area
			String con = "" + vals[i];
			
			int width = fm.stringWidth(con);
			// Centers the number in the space between beginFreq and the right edge.
			labelOffset = beginFreq + (getSize().width - beginFreq - width)/2;   
			
			imageOffset = i*Height + fm.getAscent() + y + (Height - fm.getAscent())/2 + (Height - pics[i].getHeight(this))/2;
			g.drawString(con, labelOffset, imageOffset);
		}
		
		
	}
}
