/*
 * Holds one drawable shape at an integer position (a circle, triangle, square, hexagon or regular
 * polygon) and lets callers draw it, move it, hit-test a point and get its bounds. The constructor
 * builds the outline from the shape code and keeps it in poly. Circles are measured from x, y and
 * radius instead, which is why each method branches on CIRCLE. Colour is looked up in clrs by
 * index only when drawing.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;

import org.peltara.gui11.Colors;
import org.peltara.util11.Drawing;

public class VShape {
	
    private final int CIRCLE = 0;
	private final int TRI = 1;
    private final int SQUARE = 2;
	private final int HEX = 3;
    /**
     * PENT is 8 so that the constructor's polygon branch, which uses shape - 3 sides, gives five
     * sides.
     */
    private final int PENT = 8;

	Polygon poly;
	boolean withinyo;
	boolean fill;
	int shape, size;
	int color;
	int x, y;
	int radius;

    /**
     * Indexed by color in draw; only entries 0 to 7 are filled, and the last two stay null.
     */
    Color[] clrs;
    
    VShape(int shape, int size, int color, int x, int y, boolean fill){
		this.clrs = new Color[10];
		this.fill = fill;
		this.clrs[0] = Colors.red;
		this.clrs[1] = Colors.purple;
        this.clrs[2] = Colors.blue;
		this.clrs[3] = Colors.green;
		this.clrs[4] = Colors.black;
		this.clrs[5] = Colors.orange;
		this.clrs[6] = Colors.gray;
		this.clrs[7] = Colors.crimson;
		this.shape = shape;
		// radius must be set before the make calls below, because makeSquare reads this field
		// rather than its size argument; size 5 gives radius 10.
		this.radius = size*2;
        this.size = size;
		withinyo = false;
		this.color = color;
		this.x = x;
		this.y = y;

		if(shape == TRI){
			// Triangles get size + 1: size 5 gives apex (x, y-12) and base corners (x-10, y+8) and
			// (x+10, y+8).
			makeTri(color, size+1,x,y);
		}else if(shape == SQUARE){
			makeSquare(color, size,x,y);
		}else if(shape == HEX){
			makeHex(color, size,x,y);
		}else if(shape > HEX){
			// shapes above HEX are regular polygons with (shape - 3) sides
			poly = makeShape(size,x,y,shape-3);
		}
	}
	public Rectangle getBounds(){
        //a circle has no polygon to take the bounds from
        if (shape != CIRCLE)
            return poly.getBounds();
        else
            return new Rectangle(x - radius, y - radius, radius * 2, radius * 2);
	}

	public void move(int dx, int dy){
        // Circles only shift the centre, which contains, getBounds and draw read; other shapes
        // also translate poly, where their outline lives.
        if (shape == CIRCLE)
        { this.x += dx;
          this.y += dy;
        }
        else
        { this.x += dx;
            this.y += dy;
            this.poly.translate(dx,dy);
        }
	}

	public boolean contains(int mx, int my){
        if (shape == CIRCLE) {
            // Only strictly inside counts: with centre (0,0) and radius 10, point (6,8) is at
            // distance 10 and gives false.
            return Math.sqrt(Math.pow(this.x - mx,2) + Math.pow(this.y - my,2)) < radius;
        }
        else {
            return poly.contains(mx,my);
        }
	}

	public void draw(Graphics gr){
		gr.setColor(clrs[color]);
        if (shape == CIRCLE) {
            // A circle's poly is rebuilt from the current centre on each draw, so move never has
            // to translate it.
            int[] xPoints = {x,x + radius, x - radius};
            int[] yPoints = {y, y + radius, y - radius};
            this.poly = new Polygon(xPoints,yPoints,3);
        }
        if(fill){
            if (this.shape == CIRCLE)

                Drawing.fillCircle(gr, x, y, radius);
            else
                gr.fillPolygon(this.poly);
        }else{
            if (this.shape == CIRCLE)

				Drawing.drawCircle(gr, x, y, radius, 1);
            else
                gr.drawPolygon(this.poly);
        }
	}

    public static Polygon makeShape(int size, double x1, double y1, int sides)  {

		// e.g. 5 sides turn 72 degrees each and 7 sides about 51.4; zero sides throws
		// ArrayIndexOutOfBoundsException.
		double angleIncrement = 360.0/sides;
		double angle = 0.0;
        double xi[] = new double[sides];
        double yi[] = new double[sides];

        int x[] = new int[sides];
        int y[] = new int[sides];

        xi[0] = x1;
        yi[0] = y1;

        // walk around the outline, each side turning by angleIncrement degrees
        for (int i = 0;  i < sides;  i++)
          {   xi[i] = x1 + (-1 * Math.cos(Math.PI * angle/180) * size);
              yi[i] = y1 + (-1 * Math.sin(Math.PI * angle/180) * size);
              x1 = xi[i];
              y1 = yi[i];
              angle +=  angleIncrement;
			}

          // Rounding once after the walk keeps rounding errors from adding up from vertex to
          // vertex.
          for (int i = 0; i < sides; i++) {
              x[i] = (int) Math.round(xi[i]);
              y[i] = (int) Math.round(yi[i]);
          }
          return new Polygon(x, y, sides);

    }

	/**
	 * The square is centred on (x, y), its corners radius away along each axis, e.g. (x-10, y-10)
	 * to (x+10, y+10) for radius 10.
	 */
	public void makeSquare(int color, int size, int x,int y){
		int[] xPoints = new int[4];
		int[] yPoints = new int[4];
		xPoints[0] = x-radius;
		yPoints[0] = y-radius;
		xPoints[1] = x-radius;
		yPoints[1] = y+radius;
		xPoints[2] = x+radius;
		yPoints[2] = y+radius;
		xPoints[3] = x+radius;
		yPoints[3] = y-radius;
		poly = new Polygon(xPoints,yPoints,4);
	}

	public void makeTri(int color, int size, int x, int y){
		int[] xPoints = new int[3];
		int[] yPoints = new int[3];
		xPoints[0] = x;
		yPoints[0] = y-2*size;
		xPoints[1] = x+(size+4);
		yPoints[1] = y+size+2;
		xPoints[2] = x-(size+4);
		yPoints[2] = y+size+2;
		poly = new Polygon(xPoints,yPoints,3);
	}

	public void makeHex(int color, int size, int x, int y){
		int[] xPoints = new int[6];
		int[] yPoints = new int[6];
		// The hexagon has a point at the top and is 4*size wide and tall: size 5 spans x-10 to
		// x+10 and y-10 to y+10, with its vertical sides running from y-5 to y+5.
		xPoints[0] = x; yPoints[0] = y-size*2;
		xPoints[1] = x+size*2; yPoints[1] = y-size;
		xPoints[2] = x+size*2; yPoints[2] = y+size;
		xPoints[3] = x; yPoints[3] = y+size*2;
		xPoints[4] = x-size*2; yPoints[4] = y+size;
		xPoints[5] = x-size*2; yPoints[5] = y-size;
		poly = new Polygon(xPoints,yPoints,6);
	}
}
