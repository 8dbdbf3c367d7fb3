/*
 * Renders Swing components into RGB images by painting them onto an image's graphics context,
 * optionally writing the result to a file. It also writes animated GIFs. saveAnimate streams each
 * frame through one GIF writer, and configure sets each frame's delay. configure adds an
 * application extension to the first frame only. main builds such a GIF from four images read over
 * the network and displays it.
 */
package Image;

import java.awt.Desktop;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOInvalidTreeException;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.w3c.dom.Node;

public class JPanelToJpeg {
	/**
	 * The image takes the panel's current size, so the panel must already be laid out with nonzero
	 * width and height. Any exception while writing is silently ignored.
	 */
	public static void takeSnapShot(JPanel panel, File imageFile) {
		BufferedImage bufImage = new BufferedImage(panel.getSize().width, panel.getSize().height, BufferedImage.TYPE_INT_RGB );
		panel.paint(bufImage.createGraphics());

		try {
			imageFile.createNewFile();
			ImageIO.write(bufImage, "jpeg", imageFile);
		} catch (Exception e) {}
	}
	
	/**
	 * type is the ImageIO format name, such as png or jpeg. The boolean from write, false when no
	 * writer exists, is not checked.
	 */
	public static void takeSnapShot(JPanel panel, File imageFile, String type) {
		BufferedImage bufImage = new BufferedImage(panel.getSize().width, panel.getSize().height, BufferedImage.TYPE_INT_RGB );
		panel.paint(bufImage.createGraphics());

		try {
			imageFile.createNewFile();
			ImageIO.write(bufImage, type, imageFile);
		} catch (Exception e) {}
	}
	
	public static BufferedImage getBufferedImage(JPanel panel) {
		BufferedImage bufImage = new BufferedImage(panel.getSize().width, panel.getSize().height, BufferedImage.TYPE_INT_RGB );
		panel.paint(bufImage.createGraphics());

		return bufImage;
	}
	
	public static BufferedImage getBufferedImage(JFrame frame) {
		BufferedImage bufImage = new BufferedImage(frame.getSize().width, frame.getSize().height, BufferedImage.TYPE_INT_RGB );
		frame.paint(bufImage.createGraphics());

		return bufImage;
	}
	
	/**
	 * Rejects metadata that is not in the GIF native format. It then edits the
	 * GraphicControlExtension node so the frame advances without user input after delayTime, which
	 * GIF counts in hundredths of a second, so 50 means half a second.
	 */
	public static void configure(IIOMetadata meta, String delayTime, int imageIndex)   { 
		String metaFormat = meta.getNativeMetadataFormatName();

		if (!"javax_imageio_gif_image_1.0".equals(metaFormat)) {
			throw new IllegalArgumentException("Unfamiliar gif metadata format: " + metaFormat);
		}

		Node root = meta.getAsTree(metaFormat);

		// find the GraphicControlExtension node
		Node child = root.getFirstChild();
		while (child != null) {
			if ("GraphicControlExtension".equals(child.getNodeName())) break;
			child = child.getNextSibling();
		}

		IIOMetadataNode gce = (IIOMetadataNode) child;
		gce.setAttribute("userInputFlag", "FALSE");
		gce.setAttribute("delayTime", delayTime);


		// The application extension is attached only to the first frame, since imageIndex 0 marks
		// the start of the sequence.
		if (imageIndex == 0) {
			IIOMetadataNode aes = new IIOMetadataNode("ApplicationExtensions");
			IIOMetadataNode ae = new IIOMetadataNode("ApplicationExtension");
			ae.setAttribute("applicationID", "NETSCAPE");
			ae.setAttribute("authenticationCode", "2.0");   

			byte[] data = {0x01, 0x00, 0x00};
			ae.setUserObject(data);

			aes.appendChild(ae);  
			root.appendChild(aes); 
		}
		
		try {
			// The edited tree must be written back, because changes to the tree returned by
			// getAsTree do not affect meta on their own.
			meta.setFromTree(metaFormat, root);
		} catch (IIOInvalidTreeException e) {
			throw new Error(e);
		}
	}

	/**
	 * Uses the first GIF writer found. The required order is: set the output, prepare the
	 * sequence, write every frame, end the sequence, then close the stream.
	 */
	public static void saveAnimate(BufferedImage[] frames, String delayTime, File file) throws Exception {
		ImageWriter iw = ImageIO.getImageWritersByFormatName(
				"gif").next();
		ImageOutputStream ios = ImageIO.createImageOutputStream(file);
		iw.setOutput(ios);
		iw.prepareWriteSequence(null);
		
		for (int i = 0; i < frames.length; i++) {
			BufferedImage src = frames[i];
			// Default metadata is built for each frame from that frame's own image type, then
			// given the delay before the frame is written.
			ImageWriteParam iwp = iw.getDefaultWriteParam();
			IIOMetadata metadata = iw.getDefaultImageMetadata(
					new ImageTypeSpecifier(src), iwp);
			configure(metadata, delayTime, i);
			IIOImage ii = new IIOImage(src, null, metadata);
			iw.writeToSequence(ii, null);
		}
		iw.endWriteSequence();
		ios.close();
	}

	/**
	 * The output name defaults to animatedstars.gif unless given as the first argument. Frames get
	 * a delay of 50, and the file is shown in a dialog and opened with the desktop's default
	 * application.
	 */
	public static void main(String[] args) throws Exception {
		String name = "animatedstars.gif";
		if(args.length > 0) name = args[0];
		String[] names = {"bronze","silver","gold","platinum"};
		String pre = "http://forums.sun.com/im/";
		String suff = "-star.gif";
		BufferedImage[] frames = new BufferedImage[names.length];
		for(int i=0; i<names.length; i++) {
			URL url = new URL(pre+names[i]+suff);
			frames[i] = ImageIO.read(url);
		}
		File f = new File(name);
		// An existing file is deleted first, and the program exits with status 1 if deletion
		// fails.
		if(f.exists()) {
			if(!f.delete()) {
				System.err.println("Cannot delete file! "+f);
				System.exit(1);
			}
		}
		f.createNewFile();
		saveAnimate(frames, "50", f);
		JOptionPane.showMessageDialog(null,  new ImageIcon(f.toURI().toURL()));
		Desktop.getDesktop().open(f);
	}
}
