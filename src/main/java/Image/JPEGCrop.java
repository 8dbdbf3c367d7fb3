/*
 * Cuts fixed rectangles out of images and saves them as JPEG. main walks the subfolders of one
 * input folder and picks a rectangle from keywords in each folder's path. It writes every file's
 * crop into a matching folder ending in _Times.
 */
package Image;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class JPEGCrop {
	
	/**
	 * getSubimage shares pixel data with the source and throws if the rectangle leaves the image.
	 * For example, (1, 57, 1823, 409) needs a source at least 1824 wide and 466 tall.
	 */
	public static BufferedImage crop(BufferedImage src, Rectangle rect) {
		int x = rect.x;
		int y = rect.y;
		int w = rect.width;
		int h = rect.height;

		BufferedImage clippedImg = src.getSubimage(x, y, w, h);
		return clippedImg;
	}
	
	/**
	 * Only IOException is caught and printed; other failures, such as a bad rectangle, propagate
	 * to the caller.
	 */
	public static void saveCropped(File imgIn, File imgOut, Rectangle rect) {
		BufferedImage img = null;
		try {
			img = ImageIO.read(imgIn);
			BufferedImage out = crop(img,rect);
			imgOut.createNewFile();
			ImageIO.write(out,"jpeg",imgOut);
			
			System.out.println("CROPPED..." + imgOut.getName());
			
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	
	public static void main(String args[]) {
		Rectangle inlineRect = new Rectangle(1, 57, 1823, 409);
		Rectangle broadsideRect = new Rectangle(1, 57, 1800, 408);
		Rectangle planRect = new Rectangle(1, 57, 1153, 866);

		Rectangle inlineTimesRect = new Rectangle(1, 468, 1823, 68);
		Rectangle broadsideTimesRect = new Rectangle(1, 468, 1800, 68);
		Rectangle planTimesRect = new Rectangle(1, 923, 1153, 68);

		String d = "E:\\Time Series\\";
		String croppedDirPath = "E:\\Time Series Cropped\\";
		File dir = new File(d);
		
		for (File f : dir.listFiles()) {
			// Entries whose path contains a backslash followed by an underscore, meaning names
			// starting with an underscore, are skipped.
			if (!f.getPath().contains("\\_")) {
				Rectangle r = null;
				// Plan is tested first, so a path containing both Plan and Inline uses the plan
				// rectangle.
				if (f.getAbsolutePath().contains("Plan")) 
					r = planTimesRect;
				else if (f.getAbsolutePath().contains("Inline")) 
					r = inlineTimesRect;
				else if (f.getAbsolutePath().contains("Broad")) 
					r = broadsideTimesRect;

				// The output folder is the source folder's name plus _Times, created with any
				// missing parents.
				String cropped = croppedDirPath + f.getName() + "_Times\\";
				File croppedDir = new File(cropped);
				croppedDir.mkdirs();

				for (File subFile : f.listFiles()) {
					File newFile = new File(cropped + subFile.getName());
					System.out.println(croppedDir.getAbsolutePath() + ":  " + f.getName() + " to " + newFile.getAbsolutePath());
					saveCropped(subFile,newFile,r);
				}
			}

		}
	}
}
