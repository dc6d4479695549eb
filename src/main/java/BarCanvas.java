import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.util.Random;

/**
 * A bar graph that the user fills by dragging shapes from a pile onto the bars of their
 * categories: the four shapes, or four colors. The horizontal graph has the categories down the
 * side and bars growing to the right; the vertical (inverted) one has them along the bottom and
 * bars rising. The pile lies in the part of the canvas that the graph leaves free.
 */
public class BarCanvas extends Canvas implements MouseListener, MouseMotionListener {

	private final int CATEGORIES = 4;
	private final int MAXCOUNT = 10;
	//VShape's square and black, for the category pictures
	private final int SQUARE = 2;
	private final int BLACK = 4;
	//the VShape colors that are the categories when sorting by color
	private final int[] CATCOLORS = {0, 2, 3, 5};
	//VShape size of the shapes, and the size of the category pictures
	private final int SIZE = 4;
	private final int PICSIZE = 20;
	//the pile is a grid of cells, 13 by 5 under the horizontal graph, 7 by 10 right of the vertical
	private final int CELL = 24;
	private final int PILECELLS = 65;

	public boolean clrchk;
	public boolean inverted;
	public boolean mySet = false;
	public boolean wrong = false;
	public String xlbl, ylbl;

	//lengths in pixels of the category axis and of the count axis
	int catLength, countLength;

	//the set: each shape's category, its other attribute (a color or a shape) and its pile cell
	int[] cats, attrs, cells;
	//the shapes of the set in the pile, null where one stands in a bar
	VShape[] pile;
	VShape[][] bars;
	int[] counts;
	Image[] igrph;

	//the shape being dragged, the set entry it came from and the last mouse position
	VShape dragged = null;
	int dragIndex;
	int lastX, lastY;

	Image buffer;
	Random random = new Random();

	BarCanvas(int catLength, int countLength, int type, boolean inverted, String xlbl, String ylbl) {
		setBackground(Color.white);
		setCanvas(catLength, countLength, type, inverted, false, xlbl, ylbl);
		// Added before any other listener, so a drop is done when the others hear of it.
		addMouseListener(this);
		addMouseMotionListener(this);
	}

	/**
	 * A new set, with the labels the graph already has.
	 */
	public void setCanvas(int catLength, int countLength, int type, boolean inverted) {
		setCanvas(catLength, countLength, type, inverted, false, xlbl, ylbl);
	}

	/**
	 * Empties the bars and fills the pile: with the same set when reset, else with a new one.
	 * Type 4 sorts by color, any other type by shape.
	 */
	public void setCanvas(int catLength, int countLength, int type, boolean inverted, boolean reset,
			String xlbl, String ylbl) {
		this.catLength = catLength;
		this.countLength = countLength;
		clrchk = (type == 4);
		this.inverted = inverted;
		this.xlbl = xlbl;
		this.ylbl = ylbl;
		if (!reset || cats == null)
			newSet();

		counts = new int[CATEGORIES];
		bars = new VShape[CATEGORIES][MAXCOUNT];
		dragged = null;
		pile = new VShape[cats.length];
		for (int i = 0; i < cats.length; i++)
			pile[i] = makeShape(cats[i], attrs[i]);
		layoutShapes();

		igrph = new Image[CATEGORIES];
		for (int c = 0; c < CATEGORIES; c++) {
			igrph[c] = new BufferedImage(PICSIZE, PICSIZE, BufferedImage.TYPE_INT_ARGB);
			Graphics g = igrph[c].getGraphics();
			//a swatch of the color, or the shape in black
			if (clrchk)
				new VShape(SQUARE, PICSIZE / 4, CATCOLORS[c], PICSIZE / 2, PICSIZE / 2, true).draw(g);
			else
				new VShape(c, SIZE, BLACK, PICSIZE / 2, PICSIZE / 2, true).draw(g);
			g.dispose();
		}
	}  // setCanvas

	/**
	 * A random set of 1 to 8 shapes of each category in random places, or in "Make Your Own"
	 * mode one shape of each category in a row.
	 */
	protected void newSet() {
		int[] each = new int[CATEGORIES];
		int n = 0;
		for (int c = 0; c < CATEGORIES; c++) {
			each[c] = mySet ? 1 : 1 + random.nextInt(8);
			n += each[c];
		}
		cats = new int[n];
		attrs = new int[n];
		cells = new int[n];
		//a random order of the pile's cells
		int[] order = new int[PILECELLS];
		for (int i = 0; i < PILECELLS; i++) {
			int j = random.nextInt(i + 1);
			order[i] = order[j];
			order[j] = i;
		}
		for (int c = 0, i = 0; c < CATEGORIES; c++) {
			for (int k = 0; k < each[c]; k++, i++) {
				cats[i] = c;
				attrs[i] = random.nextInt(8);
				cells[i] = mySet ? 2 * i : order[i];
			}
		}
	}  // newSet

	/**
	 * A shape of the category: sorted by shape, in the color attr; sorted by color, of the shape
	 * attr.
	 */
	protected VShape makeShape(int cat, int attr) {
		if (clrchk)
			return new VShape(attr % CATEGORIES, SIZE, CATCOLORS[cat], 0, 0, true);
		return new VShape(cat, SIZE, attr, 0, 0, true);
	}

	protected void place(VShape shape, Point p) {
		shape.move(p.x - shape.x, p.y - shape.y);
	}

	/**
	 * Puts every shape in its place in the graph or the pile.
	 */
	protected void layoutShapes() {
		for (int i = 0; i < pile.length; i++)
			if (pile[i] != null)
				place(pile[i], cellPoint(cells[i]));
		for (int c = 0; c < CATEGORIES; c++)
			for (int k = 0; k < counts[c]; k++)
				place(bars[c][k], slot(c, k));
	}

	/**
	 * The graph's area: count axis along the bottom and category axis up the left side.
	 */
	Rectangle graph() {
		if (inverted)
			return new Rectangle(60, 28, catLength, countLength);
		return new Rectangle(55, 10, countLength, catLength);
	}

	/**
	 * The centre of a place (0 next to the category axis) in the bar of a category.
	 */
	Point slot(int cat, int place) {
		Rectangle r = graph();
		int band = catLength / CATEGORIES;
		int unit = countLength / MAXCOUNT;
		if (inverted)
			return new Point(r.x + band * cat + band / 2, r.y + r.height - unit * place - unit / 2);
		return new Point(r.x + unit * place + unit / 2, r.y + band * cat + band / 2);
	}

	/**
	 * The centre of a cell of the pile.
	 */
	Point cellPoint(int cell) {
		if (inverted)
			return new Point(190 + CELL * (cell % 7), 22 + CELL * (cell / 7));
		return new Point(22 + CELL * (cell % 13), 166 + CELL * (cell / 13));
	}

	/**
	 * The category whose bar holds the point, or -1 off the graph.
	 */
	int barAt(int x, int y) {
		Rectangle r = graph();
		if (!r.contains(x, y))
			return -1;
		int band = catLength / CATEGORIES;
		return inverted ? (x - r.x) / band : (y - r.y) / band;
	}

	/**
	 * How many shapes stand in each bar, in category order.
	 */
	public int[] getCurrent() {
		return counts.clone();
	}

	/**
	 * One picture for each category, in category order.
	 */
	public Image[] getIgrph() {
		return igrph;
	}

	public void setMySet(boolean mySet) {
		this.mySet = mySet;
	}

	/**
	 * Turns the graph to the other orientation, with the shapes in their new places.
	 */
	public void invert() {
		inverted = !inverted;
		layoutShapes();
	}

	public void updateDrawing() {
		Graphics g = getGraphics();
		if (g != null) {
			paint(g);
			g.dispose();
		}
	}

	public void update(Graphics g) {
		paint(g);
	}

	public void paint(Graphics g) {
		Dimension d = getSize();
		if (buffer == null || buffer.getWidth(this) != d.width || buffer.getHeight(this) != d.height)
			buffer = createImage(d.width, d.height);
		Graphics b = buffer.getGraphics();
		b.setFont(getFont());
		b.setColor(getBackground());
		b.fillRect(0, 0, d.width, d.height);
		drawGraph(b);
		for (int c = 0; c < CATEGORIES; c++)
			for (int k = 0; k < counts[c]; k++)
				bars[c][k].draw(b);
		for (int i = 0; i < pile.length; i++)
			if (pile[i] != null)
				pile[i].draw(b);
		//the dragged shape on top
		if (dragged != null)
			dragged.draw(b);
		b.dispose();
		g.drawImage(buffer, 0, 0, this);
	}  // paint

	/**
	 * The axes, the count axis's numbers, the category pictures and the two labels.
	 */
	protected void drawGraph(Graphics g) {
		FontMetrics fm = g.getFontMetrics();
		Rectangle r = graph();
		int bottom = r.y + r.height;
		int unit = countLength / MAXCOUNT;
		g.setColor(Color.black);
		g.drawLine(r.x, r.y, r.x, bottom);
		g.drawLine(r.x, bottom, r.x + r.width, bottom);

		for (int k = 0; k <= MAXCOUNT; k++) {
			String num = "" + k;
			if (inverted) {
				int y = bottom - unit * k;
				g.drawLine(r.x - 3, y, r.x, y);
				g.drawString(num, r.x - 5 - fm.stringWidth(num), y + fm.getAscent() / 2);
			} else {
				int x = r.x + unit * k;
				g.drawLine(x, bottom, x, bottom + 3);
				g.drawString(num, x - fm.stringWidth(num) / 2, bottom + 4 + fm.getAscent());
			}
		}

		for (int c = 0; c < CATEGORIES; c++) {
			Point p = slot(c, 0);
			if (inverted)
				g.drawImage(igrph[c], p.x - PICSIZE / 2, bottom + 4, this);
			else
				g.drawImage(igrph[c], r.x - PICSIZE - 4, p.y - PICSIZE / 2, this);
		}

		//xlbl names the count axis and ylbl the category axis; the upright axis's label is
		//written downwards at the left edge
		if (inverted) {
			drawDown(g, xlbl, 10, r.y + r.height / 2);
			g.drawString(ylbl, r.x + (r.width - fm.stringWidth(ylbl)) / 2,
				bottom + PICSIZE + 6 + fm.getAscent());
		} else {
			drawDown(g, ylbl, 10, r.y + r.height / 2);
			g.drawString(xlbl, r.x + (r.width - fm.stringWidth(xlbl)) / 2, bottom + 6 + 2 * fm.getAscent());
		}
	}  // drawGraph

	/**
	 * Writes a label one letter under another, centred on (x, y).
	 */
	protected void drawDown(Graphics g, String label, int x, int y) {
		FontMetrics fm = g.getFontMetrics();
		int top = y - label.length() * fm.getAscent() / 2;
		for (int i = 0; i < label.length(); i++) {
			String letter = label.substring(i, i + 1);
			g.drawString(letter, x - fm.stringWidth(letter) / 2, top + (i + 1) * fm.getAscent());
		}
	}

	// Mouse Listener interfaces ...

	/**
	 * Picks up the topmost shape of the pile under the mouse; the own set's pile never runs out,
	 * so there a copy is picked up.
	 */
	public void mousePressed(MouseEvent me) {
		dragged = null;
		for (int i = pile.length - 1; i >= 0 && dragged == null; i--) {
			if (pile[i] != null && pile[i].contains(me.getX(), me.getY())) {
				dragIndex = i;
				if (mySet) {
					dragged = makeShape(cats[i], attrs[i]);
					place(dragged, cellPoint(cells[i]));
				} else {
					dragged = pile[i];
					pile[i] = null;
				}
			}
		}
		lastX = me.getX();
		lastY = me.getY();
	}

	public void mouseDragged(MouseEvent me) {
		if (dragged == null)
			return;
		dragged.move(me.getX() - lastX, me.getY() - lastY);
		lastX = me.getX();
		lastY = me.getY();
		updateDrawing();
	}

	/**
	 * A shape whose centre is over the bar of its own category takes the next place there, if the
	 * bar is not full. Any other drop goes back where it was picked up; one over another
	 * category's bar is wrong.
	 */
	public void mouseReleased(MouseEvent me) {
		wrong = false;
		if (dragged == null)
			return;
		dragged.move(me.getX() - lastX, me.getY() - lastY);
		int cat = cats[dragIndex];
		int bar = barAt(dragged.x, dragged.y);
		if (bar == cat && counts[cat] < MAXCOUNT) {
			place(dragged, slot(cat, counts[cat]));
			bars[cat][counts[cat]++] = dragged;
		} else {
			wrong = (bar >= 0 && bar != cat);
			if (!mySet) {
				place(dragged, cellPoint(cells[dragIndex]));
				pile[dragIndex] = dragged;
			}
		}
		dragged = null;
		updateDrawing();
	}  // mouseReleased

	public void mouseMoved(MouseEvent me) {
	}

	public void mouseClicked(MouseEvent me) {
	}

	public void mouseEntered(MouseEvent me) {
	}

	public void mouseExited(MouseEvent me) {
	}
}
