/*
 * Saves a JPEG snapshot of each viewer, numbering viewers from 1 and padding the iteration to six
 * digits, so viewer 2 at iteration 37 becomes Snapshot_Viewer_2_000037.jpg.
 */
package BraneTix.Export;

import BraneTix.Viewer.Viewer;

import Image.JPanelToJpeg;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class ImageExport {	
	public static void export(ArrayList<Viewer> currentViewers, String name, String path, int currentIteration){
		int viewerID = 0;
		for (Viewer v : currentViewers){
			viewerID++;
			DecimalFormat myFormatter = new DecimalFormat("000000");
			String output = myFormatter.format(currentIteration);
			File f = new File(path+"/Snapshot_Viewer_"+viewerID+"_"+output+".jpg");
			JPanelToJpeg.takeSnapShot(v, f);
		}
	}
}
