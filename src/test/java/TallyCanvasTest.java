/*
 * Paints a tally with one red picture 100 pixels wide, wider than its row name "A", into an image.
 * It then scans one pixel row: all 100 red pixels must show, and the first black mark must lie
 * right of the last red pixel.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class TallyCanvasTest {

	@Test
	public void pictureWiderThanTheRowNameKeepsClearOfTheMarks() {
		BufferedImage pic = new BufferedImage(100, 20, BufferedImage.TYPE_INT_RGB);
		Graphics g = pic.getGraphics();
		g.setColor(Color.red);
		g.fillRect(0, 0, 100, 20);
		g.dispose();
		TallyCanvas tally = new TallyCanvas(new Image[] {pic}, new int[] {3}, "A");
		tally.setSize(300, 60);
		BufferedImage shot = new BufferedImage(300, 60, BufferedImage.TYPE_INT_RGB);
		g = shot.getGraphics();
		// A BufferedImage's graphics start with white, so this whitens the shot and black marks
		// stand out.
		g.fillRect(0, 0, 300, 60);
		tally.paint(g);
		// the middle of the picture's row, under the header
		int y = g.getFontMetrics().getHeight() + 10;
		int red = 0, lastRed = -1, firstMark = -1;
		for (int x = 0; x < 300; x++) {
			// The mask drops alpha so that only RGB is compared.
			int rgb = shot.getRGB(x, y) & 0xffffff;
			if (rgb == 0xff0000) {
				red++;
				lastRed = x;
			} else if (rgb == 0 && firstMark < 0) {
				firstMark = x;
			}
		}
		assertEquals("the whole picture shows", 100, red);
		assertTrue("the marks lie right of the picture", firstMark > lastRed);
	}
}
