/*
 * Writes each viewer's survey data as ASCII text after creating the directory; one viewer gives
 * name+iteration.txt, several add a 0-based suffix such as run5_1.txt, and a missing background
 * survey falls back to the target survey.
 */
package BraneTix.Export;

import BraneTix.Viewer.Viewer;

import EM.format.ascii.ASCIIExport;

import java.io.File;
import java.util.ArrayList;

public class TextExport {
	public static void export(ArrayList<Viewer> currentViewers, String name, String path, int currentIteration){
		File dir = new File(path);
		dir.mkdirs();
		int i = 0;
		for (Viewer v : currentViewers){
				File file = new File(dir.getAbsolutePath()+"/"+name+currentIteration+(currentViewers.size()==1? "":"_"+i)+".txt");
				ASCIIExport.exportFile(file, false, v.targetSurvey, v.backgroundSurvey == null? v.targetSurvey : v.backgroundSurvey, currentIteration);
				i++;
		}
	}
}
