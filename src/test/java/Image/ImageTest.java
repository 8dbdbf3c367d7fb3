/*
 * Exercises the image helpers. These are stacking images into a grid, two batch main methods that
 * work on fixed folder names, cropping, Swing snapshots and an animated GIF. Images are solid
 * colours compared loosely, since JPEG output is lossy. The batch tests create their input under
 * the same names their main methods read, then open the named output.
 */
package Image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageInputStream;
import javax.swing.JFrame;
import javax.swing.JPanel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	private static BufferedImage image(int w, int h, Color c){
		// TYPE_INT_RGB has no alpha channel, which the JPEG writer needs.
		BufferedImage im = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = im.createGraphics();
		g.setColor(c);
		g.fillRect(0, 0, w, h);
		return im;
	}

	private static File write(BufferedImage im, File f) throws Exception {
		// getAbsoluteFile is used because a relative File may have no parent, and getParentFile
		// would then return null.
		f.getAbsoluteFile().getParentFile().mkdirs();
		ImageIO.write(im, "png", f);
		return f;
	}

	private static boolean near(Color expected, int rgb){
		Color c = new Color(rgb);
		// A summed channel difference under 60 allows for JPEG compression drift.
		return Math.abs(c.getRed() - expected.getRed()) + Math.abs(c.getGreen() - expected.getGreen()) + Math.abs(c.getBlue() - expected.getBlue()) < 60;
	}

	@Test
	public void appendGridStacksImagesIntoAPng() throws Exception {
		File out = new File(dir.getRoot(), "grid.png");
		// Appends a 60 by 20 red image and a 40 by 30 blue one.
		JPEGAppender.appendGrid(out, write(image(60, 20, Color.RED), dir.newFile("a.png")), write(image(40, 30, Color.BLUE), dir.newFile("b.png")));
		BufferedImage im = ImageIO.read(out);
		assertEquals(60, im.getWidth());
		// Stacked one above the other: the width is the larger 60 and the height is 20 + 30 = 50,
		// so (5, 45) falls in the blue part.
		assertEquals(50, im.getHeight());
		assertTrue(near(Color.RED, im.getRGB(5, 5)));
		assertTrue(near(Color.BLUE, im.getRGB(5, 45)));
	}

	/** The batch main reads the seven folders it names, relative to the working folder here. */
	@Test
	public void appendVerticalBatchPutsSixInAGridAndTheSeventhBelow() throws Exception {
		String[] folders = {"E Plan Target", "H Plan Target", "S Plan Target", "E Plan Background", "H Plan Background", "S Plan Background"};
		for(String folder : folders){
			write(image(30, 20, Color.GREEN), new File("E:\\Time Series Cropped\\" + folder + "_Cropped\\", "p.png"));
		}
		// The seventh image is a 90 by 10 red strip.
		write(image(90, 10, Color.RED), new File("E:\\Time Series Cropped\\S Plan Background_Times\\", "p.png"));
		JPEGAppender.main(new String[0]);
		BufferedImage im = ImageIO.read(new File("e:\\appendedPlan\\Plan_1.jpg"));
		assertEquals(90, im.getWidth());
		// The six 30 by 20 images fill three columns and two rows, 90 by 40, and the strip adds 10
		// below. So (75, 35) is in the last tile and (45, 45) in the strip.
		assertEquals(50, im.getHeight());
		assertTrue(near(Color.GREEN, im.getRGB(75, 35)));
		assertTrue(near(Color.RED, im.getRGB(45, 45)));
	}

	@Test
	public void cropBatchCutsTheTimesStripOfEachPlanImage() throws Exception {
		BufferedImage src = image(1200, 1000, Color.WHITE);
		// A blue strip 1153 by 68 drawn at (1, 923) on white.
		src.createGraphics().drawImage(image(1153, 68, Color.BLUE), 1, 923, null);
		write(src, new File(new File("E:\\Time Series\\", "Plan View"), "frame1.png"));
		JPEGCrop.main(new String[0]);
		BufferedImage im = ImageIO.read(new File("E:\\Time Series Cropped\\Plan View_Times\\frame1.png"));
		// The output has exactly the strip's size and a blue corner, so the cut lines up with
		// where the strip was drawn.
		assertEquals(1153, im.getWidth());
		assertEquals(68, im.getHeight());
		assertTrue(near(Color.BLUE, im.getRGB(0, 0)));

		// Rows 900 to 939 of the source. Row 30 of the part is source row 930, inside the blue
		// band; x = 0 is white because the blue starts at x = 1.
		BufferedImage part = JPEGCrop.crop(src, new Rectangle(0, 900, 10, 40));
		assertTrue(near(Color.WHITE, part.getRGB(0, 30)));
		assertTrue(near(Color.BLUE, part.getRGB(5, 30)));
	}

	@Test
	public void snapshotsOfPanelsAndFramesAndAnAnimatedGif() throws Exception {
		JPanel panel = new JPanel();
		panel.setBackground(Color.RED);
		// The panel is only sized, never shown, and the snapshot follows that size.
		panel.setSize(40, 30);
		File jpeg = new File(dir.getRoot(), "panel.jpg");
		JPanelToJpeg.takeSnapShot(panel, jpeg);
		assertTrue(near(Color.RED, ImageIO.read(jpeg).getRGB(20, 15)));
		assertEquals(40, JPanelToJpeg.getBufferedImage(panel).getWidth());
		JFrame frame = new JFrame();
		frame.setSize(70, 50);
		assertEquals(50, JPanelToJpeg.getBufferedImage(frame).getHeight());
		frame.dispose();

		File gif = new File(dir.getRoot(), "anim.gif");
		// Three frames with delay "50"; GIF delays count hundredths of a second.
		JPanelToJpeg.saveAnimate(new BufferedImage[]{image(8, 8, Color.RED), image(8, 8, Color.BLUE), image(8, 8, Color.GREEN)}, "50", gif);
		ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
		try(ImageInputStream in = ImageIO.createImageInputStream(gif)){
			reader.setInput(in);
			// true lets the reader scan the whole stream to count the frames.
			assertEquals(3, reader.getNumImages(true));
			// The metadata of the second frame, the blue one.
			IIOMetadataNode root = (IIOMetadataNode) reader.getImageMetadata(1).getAsTree("javax_imageio_gif_image_1.0");
			assertEquals("50", ((IIOMetadataNode) root.getElementsByTagName("GraphicControlExtension").item(0)).getAttribute("delayTime"));
			assertTrue(near(Color.BLUE, reader.read(1).getRGB(4, 4)));
		}
	}
}
