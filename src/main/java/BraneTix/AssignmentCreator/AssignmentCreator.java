/*
 * Builds 20 random layered-earth seabed models and runs each twice, first with no target body
 * (pass A), then with one (pass B). Every pass rewrites the settings of one shared BraneTix_2
 * instance, runs the investigation and exports the survey data as ASCII text. It also writes an
 * answer text file, earth and data JPEG snapshots, and a line in a water-resistivity list. Each
 * pass then adds pages to one combined PDF, which is opened before the loop and closed only after
 * the last pass.
 */
package BraneTix.AssignmentCreator;

import BraneTix.BraneTix_2;
import BraneTix.Investigation;
import BraneTix.PDFDocumentation.Documentation;

import EM.format.ascii.ASCIIExport;

import Image.JPanelToJpeg;

import Structures.LayeredEarth;

import com.itextpdf.text.Document;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import javax.swing.SwingUtilities;

public class AssignmentCreator {

	/**
	 * Uses Locale.ROOT so the decimal separator is always '.', which lets getRandomValue parse the
	 * formatted string back with Double.valueOf; at most three decimals are kept.
	 */
	public static final DecimalFormat df = new DecimalFormat("###.###", DecimalFormatSymbols.getInstance(Locale.ROOT));
	
	public static void main(String[] args) throws Exception{
		// This single instance is reused for every pass, so settings left over from one pass carry
		// into the next unless they are overwritten.
		final BraneTix_2 main = new BraneTix_2(false);
		
		final Document document = new Document();
		document.setPageSize(Documentation.PRESENTATION);
		
		File dir = new File ("assignments/");
		dir.mkdirs();
		// All 40 passes add their pages to this single PDF.
		final File answers = new File ("assignments/ALL_ASSIGNMENTS.pdf");

		try {
			PdfWriter.getInstance(document, new FileOutputStream(answers));
			document.open();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		//Random! Starting Settings
		double minWaterDepth = 800;
		double maxWaterDepth = 1200;
		
		
		// Each min/max pair bounds one getRandomValue draw: depths and thicknesses in metres,
		// resistivities in Ohm m, frequency in Hz, matching the units written in the answer text.
		double minWaterRes = .25;
		double maxWaterRes = .38;
		
		double minOverburdenRes = 1.4;
		double maxOverburdenRes = 2.8;
		
		double minOverburdenThick = 50;
		double maxOverburdenThick = 100;
		
		double minOverburden2Thick = 25;
		double maxOverburden2Thick = 50;
		
		double minOverburden2Res = 1.2;
		double maxOverburden2Res = 3.0;
		
		
		double minReservoirIntervalRes = 1.5;
		double maxReservoirIntervalRes = 1.8;
		
		double minReservoirIntervalThick = 500;
		double maxReservoirIntervalThick = 800;
		
		// The hydrocarbon layer's thickness is fixed; only its resistivity is drawn.
		double HCReservoirThick = 100;
		
		double minHCReservoirRes = 50;
		double maxHCReservoirRes = 100;
		
		double minHalfSpaceRes = 2;
		double maxHalfSpaceRes = 2.5;
		
		
		double minFreq = 0.4;
		double maxFreq = 1.5;
		
	
		main.investigation.settings.viewer.profileEast.setValue(13000.0);
		main.investigation.settings.viewer.profileWest.setValue(13000.0);
		
		//Target Body Properties
		double minResBody = 50;
		double maxResBody = 100;
		
		double minXBody = -5000;
		double maxXBody = -3500;
		// The max is declared before the min here, but the call below passes them in the right
		// order, giving lengths from 2000 to 3500.
		double maxXLength = 3500;
		double minXLength = 2000;
		
		//File Properties
		final int NUMBER_OF_RANDOM_ASSIGNMENTS = 20;
		
		
		File dirAnswers = new File ("assignments/Answers/");
		File dirImg = new File ("assignments/Answers/Images/");
		File waterResistivities = new File ("assignments/waterResistivites.txt");
		
		dir.mkdirs();
		dirAnswers.mkdirs();
		dirImg.mkdirs();
		
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		
		// Queued on the Swing event thread and not awaited, so this main thread keeps going before
		// the index change is applied.
		SwingUtilities.invokeLater(new Runnable(){

			@Override
			public void run() {
				main.investigation.settings.viewer.profileResolution.setSelectedIndex(5);
			}
			
		});
		// Each model's A pass (no body) runs before its B pass.
		final boolean[] earthOnOff = {false, true};
		
		
		// Receives one line per pass, e.g. "07_B 0.31Ohm m", so 40 lines in all.
		BufferedWriter wresout = new BufferedWriter(new FileWriter(waterResistivities));
		
		for(int modelNumber = 1; modelNumber <= NUMBER_OF_RANDOM_ASSIGNMENTS; ++modelNumber){
			// each model is generated once without and once with a target body
			for(boolean earthBodyOn : earthOnOff){
				main.investigation.selectedAlgorithm = earthBodyOn? Investigation.LAYERED_EARTH_WITH_BODY : Investigation.LAYERED_EARTH;
				main.investigation.settings.earthBodies.enableTargetBody.setSelected(earthBodyOn);
				System.out.println(modelNumber +": is Earth On ? "+earthBodyOn);
				try {
					Thread.sleep(400);
				} catch (InterruptedException e2) {
					e2.printStackTrace();
				}
				
				// Truncates to one decimal instead of rounding, e.g. a draw of 0.987 becomes 9.87,
				// then 9, then 0.9 Hz.
				double freq = ((int)(getRandomValue(minFreq, maxFreq)*10.0))/10.0;
				main.investigation.settings.survey.frequency.setValue(freq);
				// Values are drawn inside the inner loop, so passes A and B of the same model
				// number get different random layers.
				double wd = getRandomValue(minWaterDepth, maxWaterDepth);
				double wr =getRandomValue(minWaterRes, maxWaterRes);
				double l1R = getRandomValue(minOverburdenRes, maxOverburdenRes);
				double l1T = getRandomValue(minOverburdenThick, maxOverburdenThick);
				
				double l12R = getRandomValue(minOverburden2Res, maxOverburden2Res);
				double l12T = getRandomValue(minOverburden2Thick, maxOverburden2Thick);
				
				
				double l2R = getRandomValue(minReservoirIntervalRes, maxReservoirIntervalRes);
				double l2T = getRandomValue(minReservoirIntervalThick, maxReservoirIntervalThick);
				double hcR = getRandomValue(minHCReservoirRes, maxHCReservoirRes);
				double hcT = HCReservoirThick;
				
				double hsR =getRandomValue(minHalfSpaceRes, maxHalfSpaceRes);
				
				// Body values are drawn and set on every pass, including pass A, where the target
				// body is switched off.
				double bodyRes = getRandomValue(minResBody, maxResBody);
				double bodyX = getRandomValue(minXBody, maxXBody);
				double bodyLX = getRandomValue(minXLength, maxXLength);
				double bodyLZ = 100;
				// LAYERS
				
				double bodyD = l1T + l2T - bodyLZ;

				// Depth is l1T + l2T - bodyLZ, e.g. 75 + 600 - 100 = 575. The
				// second overburden is left out because it is never added when the body is on.
				main.investigation.settings.earthBodies.target.resistivity.setValue(bodyRes);
				main.investigation.settings.earthBodies.target.bodyX.setValue(bodyX);
				main.investigation.settings.earthBodies.target.bodyLengthX.setValue(bodyLX);
				main.investigation.settings.earthBodies.target.bodyZ.setValue(bodyD);
				
				
				// A second overburden appears only in A passes, with a 50% chance each time.
				boolean includeSecondOverburden = earthBodyOn? false: Math.random()<.5;
				LayeredEarth e = main.investigation.settings.earthLayering.getLayeredEarth(true);
				e.layering = new ArrayList<>(); // clear layering
				// Layer order is water, first overburden, optional second overburden, reservoir
				// interval, hydrocarbon layer (A only), then a 10000 m halfspace.
				e.addLayer(wd, wr, 100);
				e.addLayer(l1T, l1R, 100);
				
				if(includeSecondOverburden)	e.addLayer(l12T, l12R, 100);
				
				e.addLayer(l2T, l2R, 100);
				if(!earthBodyOn) e.addLayer(hcT, hcR, 100);
				e.addLayer(10000, hsR, 100);
				
				// Gets the same layers as e, except that it never has the second overburden, and
				// in A passes a 1.5 m, 1.5 Ohm m layer takes the place of the hydrocarbon layer.
				LayeredEarth eb = main.investigation.settings.earthLayering.getLayeredEarth(false);
				eb.layering = new ArrayList<>(); // clear layering
				eb.addLayer(wd, wr, 100);
				eb.addLayer(l1T, l1R, 100);
				eb.addLayer(l2T, l2R, 100);
				if(!earthBodyOn)eb.addLayer(1.5, 1.5, 100);
				eb.addLayer(10000, hsR, 100);
				
				eb.grid.redraw();
				e.grid.redraw();
				
				// The export below reads view 0's target survey, so it has to come after this call
				// returns.
				main.investigation.executeAndWait();	
				// Pads to two digits and tags the pass, e.g. model 7 with body gives "07_B" and
				// model 12 without gives "12_A".
				String modelID =(modelNumber<10?"0"+modelNumber:modelNumber)+"_"+(earthBodyOn?"B":"A");
				File modelFile = new File("assignments/" + modelID+ ".txt");
				
				// Passes no background survey, so only the target survey is written.
				ASCIIExport.exportFile(modelFile, false, main.investigation.settings.viewer.views.get(0).targetSurvey, null, 1);
				main.investigation.settings.earthLayering.targetGrid.redraw();
				
				wresout.write(modelID + " " + wr + "Ohm m");
				wresout.newLine();
				
				
				System.out.println("\t\t\t\t\t\t\t\t\t\t"+modelID + " " + wr + "Ohm m"+"\n");
				try {
					// This text list goes both to the answer text file and to the PDF page.
					ArrayList<String> text = new ArrayList<String>();
					text.add("ANSWERS FOR EARTH MODEL " + modelNumber+"\n");
					text.add("\tFrequency = "+ freq+"Hz\n\n");
					text.add("LAYERED EARTH PROPERTIES\n");
					text.add("\tWater     \t "+wd +"m"+" \t"+" ("+wr+" Ohm m)"+"\n");
					text.add("\tLayer 1   \t " +l1T+"m"+" \t"+" ("+l1R+" Ohm m)"+"\n");
					if(includeSecondOverburden) text.add("\tLayer 12   \t " +l12T+"m"+" \t"+" ("+l12R+" Ohm m)"+"\n");
					
					text.add("\tLayer 2   \t "+l2T+"m"+" \t"+" ("+l2R+" Ohm m)"+"\n");
					
					if(!earthBodyOn)text.add("Layer 3"+"\t "+hcT+"m"+"\t"+" ("+hcR+" Ohm m)"+"\n");
					text.add("\tHalfspace \t         " +hsR+" Ohm m"+"\n\n");
					
					if(earthBodyOn){text.add("EARTH BODY PROPERTIES\n");
					text.add("\tResistivity " + bodyRes + "\n");
					text.add("\tX Offset " + bodyX + "\n");
					text.add("\tDepth below sea floor " + bodyD + "\n");
					text.add("\tBody Length " + bodyLX + "\n");
					text.add("\tBody Height " + bodyLZ + "\n");}
					
					// The answer text is saved in the Images directory, next to the two snapshots.
					File answerFile = new File("assignments/Answers/Images/"+modelID+".txt");
					BufferedWriter out = new BufferedWriter(new FileWriter(answerFile));
					
					for(String s: text)
						out.write(s);
					
					out.close();
					
					File earthImage = new File("assignments/Answers/Images/Earth_"+modelID+".jpeg");
					File dataImage = new File("assignments/Answers/Images/Data_"+modelID+".jpeg");
					
					JPanelToJpeg.takeSnapShot(main.investigation.settings.earthLayering.targetGrid, earthImage );
					// The data snapshot is tried a second time; if that also fails the error is
					// dropped and the PDF step still runs.
					try{
						JPanelToJpeg.takeSnapShot(main.investigation.settings.viewer.views.get(0), dataImage);
					}catch (Exception e3){
						try{
							JPanelToJpeg.takeSnapShot(main.investigation.settings.viewer.views.get(0), dataImage);
						}catch(Exception e4){}
					}
					
					// Adds this pass's pages to the document opened before the loop.
					Documentation.assignmentDocument(document, earthImage, dataImage, text, modelNumber, earthBodyOn);
					
				}catch (Exception e2){
					e2.printStackTrace();
				}
			} // end earthBodyOn loop
			
		}
		wresout.close();
		// Closing the document is what finishes the PDF, which happens only after all passes are
		// done.
		document.close();
	}
	
	
	/**
	 * Draws uniformly in [min, max) and rounds to three decimals through df, e.g. min 0.25, max
	 * 0.38 and a random 0.5 give 0.315.
	 */
	public static double getRandomValue(double min, double max){
		
		double d = ((max-min) * Math.random()) + min;
		return Double.valueOf(df.format(d));
		
	}
	
}
