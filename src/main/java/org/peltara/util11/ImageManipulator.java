package org.peltara.util11;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Image;
import java.awt.image.DirectColorModel;
import java.awt.image.ImageObserver;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;

/**
 *ImageManipulator provides static methods to easily combine, rotate, flip, and
 *invert an image.  This class is used slightly differently than other
 *utility classes because the methods take arguments and return values.
 *The proper way to use this class is as follows:
 *myImage = ImageManipulator.flipHorizontal(myImage, this);
 *OR, in order to manipulate several images at once (must all be same size):
 *myImage = ImageManipulator.combineImages(myImage, anotherImage, this);
 *@see getNewPixels for implementation details
 */
public class ImageManipulator
{
	/** Flips the image laterally over a vertical axis.  <BR><IMG SRC="../../../resources/flipHorizontalMan.jpg" BORDER=3>  */
	public static final int FLIP_HORIZONTAL = -1;
	/** Flips the image laterally over an axis opposte to the vertical axis.  <BR><IMG SRC="../../../resources/flipVerticalMan.jpg" BORDER=3>  */
	public static final int FLIP_VERTICAL = -2;
	/** Rotates the image to the right clockwise at 90 degrees.  <BR><IMG SRC="../../../resources/rotate90Man.jpg" BORDER=3> */
	public static final int ROTATE_90 = -3;
	/** Rotates the image at 180 degrees.  <BR><IMG SRC="../../../resources/rotate180Man.jpg" BORDER=3>  */
	public static final int ROTATE_180 = -4;
	/** Rotates the image clockwise at 270 degrees.  <BR><IMG SRC="../../../resources/rotate270Man.jpg" BORDER=3> */
	public static final int ROTATE_270 = -5;
	/** Makes a specific color in the image transparent.  <BR> */
	public static final int MAKE_TRANSPARENT = -6;
	/** Inverts the RGB values of each of the pixels.  This will invert colors to their "opposite" color, rather than just greyscale.<BR><IMG SRC="../../../resources/invertMan.jpg" BORDER=3>  */
	public static final int INVERT = -7;
	
	/**
	 *Flips the image laterally over a vertical axis and returns the
	 *resulting image:  In order to use this method, use the following:
	 *myImage = ImageManipulator.flipHorizontal(myImage, this);
	 *@param origImage the original image to be manipulated
	 *@param observer the ImageObserver
	 **/
	public static Image flipHorizontal(Image origImage, ImageObserver observer)
	{
		return createImage( getNewPixels( origImage, observer, FLIP_HORIZONTAL), origImage.getWidth(observer), origImage.getHeight(observer) );
	}
	
	/**
	 *Flips the image laterally over an axis opposite to the vertical axis
	 *and returns the resulting image:  In order to use this method,
	 *use the following:
	 *myImage = ImageManipulator.flipVertical(myImage, this);
	 *@param origImage the original image to be manipulated
	 *@param observer the ImageObserver
	 **/
	public static Image flipVertical(Image origImage, ImageObserver observer)
	{
		return createImage( getNewPixels( origImage, observer, FLIP_VERTICAL), origImage.getWidth(observer), origImage.getHeight(observer) );
	}
	
	/**
	 *Rotates the image 90 degrees clockwise and returns the resulting image:
	 *In order to use this method, use the following:<BR>
	 *myImage = ImageManipulator.rotate90(myImage, this);
	 *@param origImage the original image to be manipulated
	 *@param observer the ImageObserver
	 **/	
	public static Image rotate90(Image origImage, ImageObserver observer)
	{
		// The rotated pixels are laid out height wide, so false makes createImage swap the
		// dimensions; a 4x2 source becomes a 2x4 image.
		return createImage(getNewPixels(origImage,observer,ROTATE_90), origImage.getWidth(observer), origImage.getHeight(observer), false);
	}

	/**
	 *Rotates the image 180 degrees clockwise and returns the resulting image
	 *In order to use this method, use the following:
	 *myImage = ImageManipulator.rotate180(myImage, this);
	 *@param origImage the original image to be manipulated
	 *@param observer the ImageObserver
	 **/	
	public static Image rotate180(Image origImage, ImageObserver observer)
	{
		return createImage(getNewPixels(origImage,observer,ROTATE_180), origImage.getWidth(observer), origImage.getHeight(observer));
	}

	/**
	 *Rotates the image 270 degrees clockwise and returns the resulting image
	 *In order to use this method, use the following:
	 *myImage = ImageManipulator.rotate270(myImage, this);
	 *@param origImage the original image to be manipulated
	 *@param observer the ImageObserver
	 */	
	public static Image rotate270(Image origImage, ImageObserver observer)
	{
		// As with rotate90, the result is height wide and width tall, so the dimensions are
		// swapped with false.
		return createImage(getNewPixels(origImage, observer, ROTATE_270), origImage.getWidth(observer), origImage.getHeight(observer), false);
	}
	
	/**
	 *Makes a specific color completely transparent to any images that
	 *have been drawn onto the canvas in locations behind the specific
	 *color.  Returns the resulting image.
	 *In order to use this method, use the following:
	 *myImage = ImageManipulator.makeTransparent(myImage, this, Color.white);
	 *@param origImage the original image to be manipulated
	 *@param observer the ImageObserver
	 *@param color the Color to make transparent
	 */	
	public static Image makeTransparent(Image origImage, ImageObserver observer, Color color)
	{
		return createImage(getNewPixels(origImage, observer, MAKE_TRANSPARENT, color), origImage.getWidth(observer), origImage.getHeight(observer));
	}
	
	/**
	 *Inverts the RGB (red, green, blue) values of each of the pixels in the
	 *image.  This essentially "flips" the colors in the image to a
	 *negative/opposite of itself
	 *In order to use this method, use the following:
	 *myImage = ImageManipulator.invert(myImage, this);
	 *@param origImage the original image to be manipulated
	 *@param observer the ImageObserver
	 */	
	public static Image invert(Image origImage, ImageObserver observer)
	{
		return createImage( getNewPixels( origImage, observer, INVERT), origImage.getWidth(observer), origImage.getHeight(observer) );
	}
	
	/**
	 *Combines two images of same dimensions and returns the resulting image
	 *In order to use this method, use the following:
	 *myImage = ImageManipulator.combineImages(myImage, anotherImage, this);
	 *@param origImage the original image to be manipulated
	 *@param image2 the second image to be combined with the original image
	 *@param observer the ImageObserver
	 */	
	public static Image combineImages(Image origImage, Image image2, ImageObserver observer)
	{
		// A null input gives a null result rather than an exception.
		if(origImage == null || image2 == null)
		{
			return null;
		}
		int height = origImage.getHeight(observer);
		int width = origImage.getWidth(observer);
		
		// Both images must match in width and height. The pixels are combined position by position
		// without any scaling.
		if(height != image2.getHeight(observer) || width != image2.getWidth(observer))
		{
			System.out.println("utility.ImageManipulator.combineImages() Dev Error: Images must have same dimensions.");
			return null;
		}
		
		// Each buffer holds one packed ARGB int per pixel, row-major with a scan length equal to
		// the width.
		int[]	origPixels = new int[height*width];
		int[]	secondPixels = new int[height*width];			
		PixelGrabber p1 = new PixelGrabber(origImage, 0, 0, width, height, origPixels, 0, width);
		PixelGrabber p2 = new PixelGrabber(image2, 0, 0, width, height, secondPixels, 0, width);
		
		int[][][]	origRaster;
		int[][][]	newRaster;
		int[][][]	secondRaster;
		int[]		result;
		
		try
		{
			p1.grabPixels();
			p2.grabPixels();
		}
		catch (InterruptedException exc)
		{
			System.out.println("Could not capture pixels");
			Thread.currentThread().interrupt();
			// Unlike getNewPixels, an interruption here abandons the combine and returns null.
			return null;
		}
		
		origRaster = convertToThreeDim(origPixels, width, height);
		secondRaster = convertToThreeDim(secondPixels,width,height);
		newRaster = combineImageRasters(origRaster, secondRaster, width, height);
		result = convertToOneDim(newRaster, width, height);
		
		return createImage(result, width, height);
	}
	
	/**
	 *Creates an all black image of the specified width and height
	 *@param width the width of the image to create
	 *@param height the height of the image to create
	 */	
	public static Image createBlackImage(int width, int height)
	{
		int[][][] blackRaster = createBlackRaster(width, height);
		int[] pixels = convertToOneDim(blackRaster, width, height);
		return createImage(pixels, width, height);
	}
	
	/**
	 *Creates an image from an array of pixels, the width and height of the
	 *image, and a boolean to indicate if the width should be switched
	 *with the height
	 *@param pixels the array representing each pixel in the image
	 *@param width the width of the image to create
	 *@param height the height of the image to create
	 *@param heightSwitchesWidth false if the width should be switched with
	 *the height, true to keep them as given
	 */	
	public static Image createImage(int[] pixels, int width, int height, boolean heightSwitchesWidth)
	{
		Canvas c = new Canvas();
		// When heightSwitchesWidth is false, width and height trade places. The rotate methods
		// rely on this.
		int imgWidth = heightSwitchesWidth ? width : height;
		int imgHeight = heightSwitchesWidth ? height : width;
		
		// The scan length is the output width, so pixels must be row-major for the final
		// dimensions and hold at least imgWidth*imgHeight entries.
		return c.createImage( new MemoryImageSource(imgWidth, imgHeight, pixels, 0, imgWidth));
	}
	
	/**
	 *Creates an image from an array of pixels, the width and height of the
	 *image
	 *@param pixels the array representing each pixel in the image
	 *@param width the width of the image to create
	 *@param height the height of the image to create
	 */	
	public static Image createImage(int[] pixels, int width, int height)
	{
		// The dimensions are kept as given.
		return createImage(pixels, width, height, true);
	}
	
	/**
	 *creates a 3-dimensional array of opaque black pixels representing a row,
	 *column, and the alpha, red, green and blue components.
	 *@param width the width
	 *@param height the height
	 */	
	private static int[][][] createBlackRaster(int width, int height)
	{
		int[][][] blackRaster = new int[height][width][4];
		for(int i = 0; i<height; i++)
		{
			for(int j = 0; j<width; j++)
			{
				for(int k = 0; k<4; k++)
				{
					// A -1 alpha becomes 0xFF after masking in convertToOneDim, so the pixel is
					// opaque black. The colour channels stay at 0.
					blackRaster[i][j][k] = k==0 ? -1 : 0;
				}
			}
		}
		return blackRaster;
	}
	
	private static int[][][] combineImageRasters(int[][][] orig, int[][][] second, int width, int height)
	{
		int[][][] newRaster = new int[height][width][4];
		
		for(int col=0;col<width;col++)
		{
			for(int row=0;row<height;row++)
			{
				for(int i=0;i<4;i++)
				{
					// Index 0 is alpha and is forced to -1, which convertToOneDim masks to
					// 0xFF000000, fully opaque. The byte casts sign-extend values above 127, but
					// convertToOneDim keeps only the low 8 bits, so each channel ends up as the
					// plain bitwise OR. For example, 0x80 and 0x01 give 0x81.
					newRaster[row][col][i] = i==0 ? -1 : ((byte)orig[row][col][i] | (byte)second[row][col][i]);
				}
			}
		}
		
		return newRaster;
	}
	
	private static int[][][] convertToThreeDim(int[] origPixels, int width, int height)
	{
		int num = 4;
		int[][][] rgbRaster = new int[height][width][num];
		
		for(int row = 0; row<height; row++)
		{
			int[] rowPixels = new int[width];
			for(int col = 0; col<width; col++)
			{
				rowPixels[col] = origPixels[row*width+col];
			}
			
			for(int col = 0; col<width; col++)
			{
				// The slots are alpha, red, green and blue in that order, each 0 to 255. Every
				// caller and convertToOneDim depend on this order.
				rgbRaster[row][col][0] = (rowPixels[col] >> 24) & 0xff ;
				rgbRaster[row][col][1] = (rowPixels[col] >> 16) & 0xff ;
				rgbRaster[row][col][2] = (rowPixels[col] >> 8) & 0xff;
				rgbRaster[row][col][3] = (rowPixels[col]) & 0xff;
			}
		}
		
		return rgbRaster;
	}
	
	private static int[] convertToOneDim(int[][][] rgbRaster, int width, int height)
	{
		int num = 4;
		// Only the first width*height entries are filled. createImage reads only that many, using
		// the width as the scan length.
		int[] result = new int[width*height*num];
		
		int index = 0;
		for(int row = 0; row<height; row++)
		{
			for(int col = 0; col<width; col++)
			{
				// Each channel is masked after shifting, so values outside 0 to 255 (such as the
				// -1 alpha) cannot spill into neighbouring channels.
				result[index] = (rgbRaster[row][col][0] << 24) & 0xff000000 | (rgbRaster[row][col][1] << 16) & 0xff0000 | (rgbRaster[row][col][2] << 8) & 0xff00 | rgbRaster[row][col][3] & 0xff;
				index++;
			}
		}
		
		return result;
	}
	
	private static int[] getNewPixels(Image image, ImageObserver observer, int which)
	{
		// A null colour is fine for every transformation except MAKE_TRANSPARENT, which calls
		// color.getRGB().
		return getNewPixels(image, observer, which, null);
	}
	
	/*
	 *
	 *NOTE:  When implementing this method, several loops are required if
	 *you want the flipped image to look like the original image, just
	 *mirrored.  Remember, we are working with indexed values when
	 *processing below, and when we pretend we have a multi-dimensional
	 *array, we are really just moving along a one-dimensional array,
	 *albeit with a certain step/gap size.  In essence, it's like
	 *painting a canvas the size of the image, then trying to fit that onto
	 *the same canvas object, but with the canvas rotated.  In this example,
	 *you are only rotating the "paintbrush" actions up over the canvas
	 *and then repositing the canvas to fit behind the paintbrush.  Hence,
	 *there will always be one loop encompassing the length of the
	 *"paint brush" original image before switching to the next column
	 *or row.  In the examples below, the first loop always matches the
	 *orientation of the original image
	 *@see createImage
	 *@param orig:  Refers to the Image whose pixels are transformed
	 *@param obs:  Refers to the ImageObserver
	 *@param which:  The transformation desired {-1=flipHorizontal,
	 *-2=flipVertical, -3=rotate90, -4=rotate180, -5=rotate270,
	 *-6=makeTransparent, -7=invert}
	 */
	private static int[] getNewPixels(Image orig, ImageObserver obs, int which, Color color)
	{
		// The image must be fully loaded. Otherwise the AWT size queries return -1, and these
		// array sizes throw.
		int height = orig.getHeight(obs);
		int width = orig.getWidth(obs);
		
		int[]	origPixels = new int[height*width];
		int[]	newPixels = new int[height*width];		
		PixelGrabber p = new PixelGrabber(orig, 0, 0, width, height, origPixels, 0, width);
		
		try
		{
			p.grabPixels();
		}
		catch (InterruptedException exc)
		{
			// After an interruption, the method continues with whatever pixels were already copied
			// into origPixels. Unfilled entries stay 0. The interrupt status is kept for the caller.
			System.out.println("interupted");
			Thread.currentThread().interrupt();
		}
		
		switch(which)
		{
			case FLIP_HORIZONTAL:
				for(int row=0;row<height;row++)
					for(int col=0;col<width;col++)
						newPixels[row*width+(width-col-1)] = origPixels[row*width+col];
				break;
			case FLIP_VERTICAL:
				for(int row=0;row<height;row++)
					for(int col=0;col<width;col++)
						newPixels[(height-row-1)*width+col] = origPixels[row*width+col];
				break;
			case ROTATE_90:
				// Source (row, col) lands at new row col and new column height-row-1 in a buffer
				// whose rows are height long. With width 3 and height 2, (0,0) goes to index 1,
				// the top right corner.
				for(int row=0;row<height;row++)
					for(int col=0;col<width;col++)
						newPixels[col*height+(height-row-1)]=origPixels[row*width+col];
				break;
			case ROTATE_180:
				for(int row=0;row<height;row++)
					for(int col=0;col<width;col++)
						newPixels[(height-row-1)*width+(width-col-1)]=origPixels[row*width+col];
				break;
			case ROTATE_270:
				// Source (row, col) lands at new row width-col-1 and column row. With width 3 and
				// height 2, (0,0) goes to index 4, the bottom left corner of the 2x3 result.
				for(int row=0;row<height;row++)
					for(int col=0;col<width;col++)
						newPixels[(width-col-1)*height+row] = origPixels[row*width+col];
				break;
			case MAKE_TRANSPARENT:
				// ANDing with the inverted alpha mask clears only the alpha bits, so matching
				// pixels keep their RGB but become fully transparent. The cast requires the
				// grabber to report a DirectColorModel.
				int alpha = (~((DirectColorModel)p.getColorModel()).getAlphaMask());
				// Pixels must equal this value including its alpha byte, so only exact ARGB
				// matches are cleared.
				int newColor = color.getRGB();
				for(int row=0;row<height;row++)
					for(int col=0;col<width;col++)
						newPixels[row*width+col] = origPixels[row*width+col]==newColor ? origPixels[row*width+col] & alpha : origPixels[row*width+col];
				break;
			case INVERT:
				for(int row=0;row<height;row++)
					for(int col=0;col<width;col++)
						newPixels[row*width+col] = origPixels[row*width+col] ^ 0xFFFFFF;
				break;
			default:
				System.out.println("DEV ERROR:  Could not determine transformation type.");
				// An unknown value of which yields null instead of a pixel array.
				return null;
		}
		
		return newPixels;
	}
	
	/**
	 *Inverts all the pixels in an array of pixels
	 *@param pixels the array of pixel to invert
	 *@param length the number elements in the pixels array to invert, starting form the first element in the array
	 */	
	public static int[] invertPixels(int[] pixels, int length)
	{
		// The array is changed in place and the same array is returned. length must not exceed
		// pixels.length, and alpha is left untouched.
		for(int i = 0; i<length; i++)
		{
			pixels[i] = pixels[i] ^ 0xFFFFFF;
		}
		return pixels;
	}
}
