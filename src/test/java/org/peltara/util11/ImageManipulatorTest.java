/*
 * Builds a 3 by 2 image whose pixels carry their position 1 to 6 in the low byte, runs the
 * transforms and reads the pixels back with a PixelGrabber. grab and expect both append width and
 * height, so one array comparison also checks the result's dimensions.
 */
package org.peltara.util11;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Image;
import java.awt.image.PixelGrabber;

import org.junit.Test;

public class ImageManipulatorTest {

	//a 3 wide, 2 high image: 1 2 3 over 4 5 6
	static final int[] PIXELS = {0xff000001, 0xff000002, 0xff000003, 0xff000004, 0xff000005, 0xff000006};

	static Image image() {
		// Each image gets its own copy, so PIXELS stays unchanged whatever createImage does with
		// its array.
		return ImageManipulator.createImage(PIXELS.clone(), 3, 2);
	}

	/** The pixels of an image, with its width and height last. */
	static int[] grab(Image image) throws InterruptedException {
		int w = image.getWidth(null);
		int h = image.getHeight(null);
		int[] pixels = new int[w * h + 2];
		// grabPixels blocks until the pixels arrive, and the scan width equals w so rows are
		// packed without gaps.
		new PixelGrabber(image, 0, 0, w, h, pixels, 0, w).grabPixels();
		pixels[w * h] = w;
		pixels[w * h + 1] = h;
		return pixels;
	}

	static int[] expect(int w, int h, int... lowBytes) {
		int[] pixels = new int[lowBytes.length + 2];
		for (int i = 0; i < lowBytes.length; i++)
			pixels[i] = 0xff000000 | lowBytes[i];
		pixels[lowBytes.length] = w;
		pixels[lowBytes.length + 1] = h;
		return pixels;
	}

	@Test
	public void transformations() throws Exception {
		// For example, flipHorizontal turns row 1 2 3 into 3 2 1. rotate90 gives a 2 by 3 image of
		// rows 4 1, 5 2, 6 3, and rotate270 gives rows 3 6, 2 5, 1 4.
		assertArrayEquals(expect(3, 2, 3, 2, 1, 6, 5, 4), grab(ImageManipulator.flipHorizontal(image(), null)));
		assertArrayEquals(expect(3, 2, 4, 5, 6, 1, 2, 3), grab(ImageManipulator.flipVertical(image(), null)));
		assertArrayEquals(expect(2, 3, 4, 1, 5, 2, 6, 3), grab(ImageManipulator.rotate90(image(), null)));
		assertArrayEquals(expect(3, 2, 6, 5, 4, 3, 2, 1), grab(ImageManipulator.rotate180(image(), null)));
		assertArrayEquals(expect(2, 3, 3, 6, 2, 5, 1, 4), grab(ImageManipulator.rotate270(image(), null)));
		// Inverting 0xff000001 complements RGB and keeps alpha, which gives 0xfffffffe.
		assertEquals(0xfffffffe, grab(ImageManipulator.invert(image(), null))[0]);
		// Alpha 0x12 is kept, and each colour byte becomes 255 minus itself: 0x12 becomes 0xed,
		// 0x34 becomes 0xcb and 0x56 becomes 0xa9.
		assertEquals(0x12edcba9, ImageManipulator.invertPixels(new int[] {0x12123456}, 1)[0]);
	}

	@Test
	public void transparencyCombiningAndBlack() throws Exception {
		int[] clear = grab(ImageManipulator.makeTransparent(image(), null, new Color(0, 0, 2)));
		// The matching pixel keeps its RGB and only its alpha drops to 0.
		assertEquals(0x00000002, clear[1]);
		assertEquals(0xff000001, clear[0]);
		// the same colour with another alpha is no match
		Image half = ImageManipulator.createImage(new int[] {0x80000002}, 1, 1);
		assertEquals(0x80000002, grab(ImageManipulator.makeTransparent(half, null, new Color(0, 0, 2)))[0]);

		Image other = ImageManipulator.createImage(new int[] {0x00800000, 0x10, 0x80, 0, 0, 0}, 3, 2);
		int[] both = grab(ImageManipulator.combineImages(image(), other, null));
		// The results match the bitwise OR of the two pixels, for example 0xff000001 with
		// 0x00800000 giving 0xff800001.
		assertEquals(0xff800001, both[0]);
		assertEquals(0xff000012, both[1]);
		assertEquals(0xff000083, both[2]);
		// A size mismatch, 2 by 2 against 3 by 2, or a missing second image makes combineImages
		// return null.
		assertNull(ImageManipulator.combineImages(image(), ImageManipulator.createBlackImage(2, 2), null));
		assertNull(ImageManipulator.combineImages(image(), null, null));
		// The black image is opaque, with every pixel 0xff000000.
		assertArrayEquals(expect(2, 1, 0, 0), grab(ImageManipulator.createBlackImage(2, 1)));
	}
}
