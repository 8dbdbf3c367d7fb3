/*
 * Joins several image files into one picture by laying them out as Swing components. Each method
 * places the images in a temporary frame, shows it, and waits briefly. It then paints the panel
 * into an image file through JPanelToJpeg.takeSnapShot and disposes the frame. appendGrid stacks
 * all images in one column; appendVertical puts six images in a three-column grid above a seventh.
 * main applies appendVertical to files taken by position from seven folders.
 */
package Image;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class JPEGAppender {
	
	public static void appendGrid(File out, File... inputFiles) {
		ArrayList<BufferedImage> images = new ArrayList<BufferedImage>();
		
		int height = 0;
		int maxWidth = 0;
		
		// A read that throws is printed and that file is left out. The frame is sized to the
		// widest image and the summed heights, so 800x200 and 600x300 give 800x500.
		for (File f : inputFiles) {
			try {
				BufferedImage im = ImageIO.read(f);
				images.add(im);
				maxWidth = Math.max(maxWidth, im.getWidth());
				height += im.getHeight();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		
		JFrame f = new JFrame();
		JPanel p = new JPanel();
		p.setLayout(new BoxLayout(p,BoxLayout.PAGE_AXIS));
		
		for (BufferedImage im: images) {
			p.add(new ImagePanel(im));
		}
		f.setLayout(new GridLayout(0,1));
		f.add(new JScrollPane(p));
		f.setSize(maxWidth,height);
		p.setSize(maxWidth,height);
		
		// pack resizes the frame to the panels' preferred sizes, which ImagePanel sets to each
		// image's pixel size.
		f.pack();
		f.setVisible(true);
		f.setState(Frame.ICONIFIED);
	    f.setState(Frame.NORMAL);
	    
		try {
			// The pause lets the shown frame lay out and paint before the panel's size and
			// contents are captured.
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	    
		JPanelToJpeg.takeSnapShot(p, out,"png");

	    f.dispose();
		
	}
	
	/**
	 * At least seven images must be read, because indices 0 to 6 are used directly. The first six
	 * fill two rows of three, the seventh goes underneath, and the result is written as JPEG.
	 */
	public static void appendVertical(File out, File... inputFiles) {
		ArrayList<BufferedImage> images = new ArrayList<BufferedImage>();
		int height = 0;
		int maxWidth = 0;
		
		for (File f : inputFiles) {
			try {
				BufferedImage im = ImageIO.read(f);
				images.add(im);
				maxWidth = Math.max(maxWidth, im.getWidth());
				height += im.getHeight();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		
		JFrame f = new JFrame();
		JPanel p = new JPanel();
		
		JPanel top = new JPanel(new GridLayout(0,3));
		top.add(new ImagePanel(images.get(0)));
		top.add(new ImagePanel(images.get(1)));
		top.add(new ImagePanel(images.get(2)));
		top.add(new ImagePanel(images.get(3)));
		top.add(new ImagePanel(images.get(4)));
		top.add(new ImagePanel(images.get(5)));
		
		p.setLayout(new BoxLayout(p,BoxLayout.PAGE_AXIS));
		p.add(top);
		p.add(new ImagePanel(images.get(6)));
		f.setLayout(new GridLayout(0,1));
		f.add(new JScrollPane(p));
		f.setSize(maxWidth,height);
		p.setSize(maxWidth,height);
		
		f.pack();
		f.setVisible(true);
		f.setState(Frame.ICONIFIED);
	    f.setState(Frame.NORMAL);
	    
		try {
			Thread.sleep(200);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	    
		JPanelToJpeg.takeSnapShot(p, out,"jpeg");

	    f.dispose();
	}
	
	


	/**
	 * Files are paired by their position in each folder listing, so every folder must list at
	 * least as many files as the first one, in matching order.
	 */
	public static void main(String args[]) {
		File EIT = new File("E:\\Time Series Cropped\\E Plan Target_Cropped\\");
		File HIT = new File("E:\\Time Series Cropped\\H Plan Target_Cropped\\");
		File SIT = new File("E:\\Time Series Cropped\\S Plan Target_Cropped\\");
		
		File EIB = new File("E:\\Time Series Cropped\\E Plan Background_Cropped\\");
		File HIB = new File("E:\\Time Series Cropped\\H Plan Background_Cropped\\");
		File SIB = new File("E:\\Time Series Cropped\\S Plan Background_Cropped\\");
		
		File IT = new File("E:\\Time Series Cropped\\S Plan Background_Times\\");
		
		File EITF[] = EIT.listFiles();
		File HITF[] = HIT.listFiles();
		File SITF[] = SIT.listFiles();
		
		File EIBF[] = EIB.listFiles();
		File HIBF[] = HIB.listFiles();
		File SIBF[] = SIB.listFiles();
		
		File ITF[] = IT.listFiles();
		
		String dirs = "e:\\appendedPlan\\";
		File dir = new File(dirs);
		dir.mkdirs();
		
		
		for (int i = 0; i < EITF.length;i++) {
			// Outputs are numbered from 1, giving Plan_1.jpg, Plan_2.jpg and so on.
			File out = new File(dirs + "Plan_" + (i+1) + ".jpg");
			File f1 = EITF[i];
			File f2 = HITF[i];
			File f3 = SITF[i];
			File f5 = EIBF[i];
			File f6 = HIBF[i];
			File f7 = SIBF[i];
			File times = ITF[i];
			
			appendVertical(out, f1,f2,f3,f5,f6,f7,times);
		}
	}
	
	/**
	 * Size, preferred size and minimum size are all set to the image dimensions, so layouts and
	 * pack give each image its full pixel area. The image is drawn at the panel's origin.
	 */
	static class ImagePanel extends JPanel {
		private BufferedImage image;
		
		public ImagePanel(BufferedImage image) {
			this.image = image;
			this.setSize(image.getWidth(),image.getHeight());
			this.setPreferredSize(new Dimension(image.getWidth(),image.getHeight()));
			this.setMinimumSize(new Dimension(image.getWidth(),image.getHeight()));
		}
		
		@Override
		public void paintComponent(Graphics g) {
			super.paintComponent(g);
			g.drawImage(image, 0, 0, null);
		}
	}
}
