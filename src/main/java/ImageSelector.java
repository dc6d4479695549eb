/*
 * Draws a strip of image buttons, horizontal or vertical, with exactly one shown pressed. Each
 * constructor measures the images or takes given sizes, and init records the largest width and
 * height, which sizes every button. On mouse release the pointer position selects a button,
 * repaints it and sends an ActionEvent whose source is this selector to all registered listeners.
 */
import java.awt.AWTEventMulticaster;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class ImageSelector extends Canvas implements MouseListener {

	private final int BORDER = 8;
	
	private boolean horizontal = true;
	
	private ActionListener listener;
	
	private Image[] imgs;
	private int pressedIdx;
	/**
	 * The button count comes from the dimension array, so it must match the image array length or
	 * paint indexes past it.
	 */
	private int numImages = 0;
	private int maxImgWidth, maxImgHeight;
	private int buttonWidth, buttonHeight;

	
	ImageSelector(Image[] imgs, int pressedIndex) {
		setImages(imgs);
		Dimension[] dims = new Dimension[imgs.length];
		for (int i = 0; i < dims.length; i++) {
			dims[i] = new Dimension(imgs[i].getWidth(this), imgs[i].getHeight(this));
		}
		init(dims, pressedIndex);
		horizontal = true;
	}
	
	/**
	 * No images are set here, so paint draws nothing until setImages is called.
	 */
	ImageSelector(Dimension[] dims, int pressedIndex) {
		init(dims, pressedIndex);
		horizontal = true;
	}
	
	ImageSelector(Image[] imgs, int pressedIndex, boolean horizontal) {
		this(imgs, pressedIndex);
		this.horizontal = horizontal;
	}

	ImageSelector(Dimension[] dims, int pressedIndex, boolean horizontal) {
		this(dims, pressedIndex);
		this.horizontal = horizontal;
	}

	/**
	 * Every button gets the same image box, sized to the largest width and height among the given
	 * dimensions.
	 */
	public void init(Dimension[] dims, int pressedIndex) {
		setBackground(Color.lightGray);
		this.pressedIdx = pressedIndex;
		maxImgHeight = 0;
		maxImgWidth = 0;
		for (int i = 0; i < dims.length; i++) {
			if (dims[i].width > maxImgWidth)
				maxImgWidth = dims[i].width;
			if (dims[i].height > maxImgHeight)
				maxImgHeight = dims[i].height;
		}
		numImages = dims.length;
		addMouseListener(this);
	}
	
	public void setImages(Image[] imgs) {
		this.imgs = imgs;
	}
	
	/**
	 * Each button is the largest image plus an 8-pixel border on each side. Two 40×30 images laid
	 * out horizontally give 56×46 buttons and a preferred size of 112×46.
	 */
	public Dimension getPreferredSize() {
		
		buttonWidth = maxImgWidth + BORDER * 2;
		buttonHeight = maxImgHeight + BORDER * 2;
		
		if (horizontal) 
			return new Dimension(buttonWidth * numImages, buttonHeight);
		else
			return new Dimension(buttonWidth, buttonHeight * numImages);
	}
	
	public int getSelected() {
		return pressedIdx;
	}
	
	public void setSelected(int selected) {
		pressedIdx = selected;
		repaint();
	}
	
	/**
	 * Button size is recomputed from the actual component size, so mouseReleased maps clicks using
	 * the last painted layout. A 120-pixel-wide horizontal strip of two gives 60-pixel buttons.
	 */
	public void paint(Graphics g) {
		if (imgs == null)
			return;
		if (horizontal) {
			buttonWidth = getSize().width/numImages;
			buttonHeight = getSize().height;
		} else {
			buttonWidth = getSize().width;
			buttonHeight = getSize().height/numImages;
		}
		g.setColor(Color.black);
		g.drawRect(0, 0, getSize().width-1, getSize().height-1);
		g.setColor(getBackground());
		if (horizontal) {
			for (int i = 0; i < numImages; i++) {
				// Raised is false only for the pressed index, so the selected button draws sunken.
				g.fill3DRect(i*buttonWidth+BORDER/2, BORDER/2, 
						buttonWidth - BORDER, buttonHeight - BORDER, i != pressedIdx);
				// Centers each image in the shared image box. With a 40-pixel box and a 30-pixel
				// image, the image starts 8 + 5 = 13 pixels into its button.
				int xOffset = i*buttonWidth + BORDER + (maxImgWidth - imgs[i].getWidth(this))/2;
				int yOffset = BORDER + (maxImgHeight - imgs[i].getHeight(this))/2;
				g.drawImage(imgs[i], xOffset, yOffset, this);
			}
		} else {
			for (int i = 0; i < numImages; i++) {
				g.fill3DRect(BORDER/2, i*buttonHeight + BORDER/2, 
						buttonWidth - BORDER, buttonHeight - BORDER, i != pressedIdx);
				int xOffset = BORDER + (maxImgWidth - imgs[i].getWidth(this))/2;
				int yOffset = i*buttonHeight + BORDER + (maxImgHeight - imgs[i].getHeight(this))/2;
				g.drawImage(imgs[i], xOffset, yOffset, this);
			}
		}
	}
	
	// AWT's event handling
	
	public void addActionListener(ActionListener al) {
		listener = AWTEventMulticaster.add(listener, al);
	}
	
	public void removeActionListener(ActionListener al) {
		listener = AWTEventMulticaster.remove(listener, al);
	}
	
	/**
	 * The event has id 0 and an empty command, so listeners tell selectors apart only by
	 * getSource.
	 */
	private void fireActionEvent() {
		if (listener != null)
			listener.actionPerformed(new ActionEvent(this, 0, ""));
	}
	
	// Mouse Listener interface ...
	
	public void mouseClicked(MouseEvent me) {
	}
	
	public void mouseEntered(MouseEvent me) {
	}
	
	public void mouseExited(MouseEvent me) {
	}
	
	public void mousePressed(MouseEvent me) {
	}
	
	public void mouseReleased(MouseEvent me) {
		int idx;
		if (horizontal) {
			// floorDiv rounds toward negative infinity. A release at x = -5 with 60-pixel buttons
			// gives -1 and is rejected, whereas plain division would give 0 and select the first
			// button.
			idx = Math.floorDiv(me.getX(), buttonWidth);
		} else {
			idx = Math.floorDiv(me.getY(), buttonHeight);
		}
		// A release before the first button or past the last is ignored.
		if (idx >= 0 && idx < numImages) {
			pressedIdx = idx;
			repaint();
			fireActionEvent();
		}
	}
}
