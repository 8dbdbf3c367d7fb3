/*
 * Writes a tab-separated text table of survey results: one header row, then one row per target
 * data item tagged Target, then one per background data item tagged Back. For each item it looks
 * up the earth model, frequency, transmitter and receiver by the ids the item stores. It then
 * writes positions, orientation and frequency, plus the primary field's E, H and E cross H, first
 * as real and imaginary parts and then as amplitude and phase. Both surveys must hold FDDatatype
 * items whose ids resolve to the cast types.
 */
package EM.format.ascii;

import EM.EMItem;
import EM.data.FDDatatype;
import EM.earth.EarthModel;
import EM.survey.Survey;
import EM.survey.receiver.Receiver;
import EM.survey.transmitter.ElectricBipoleTransmitter;
import EM.survey.waveform.FrequencyAmplitudePair;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

public class ASCIIExport {
	
	public static void exportFile(File file, boolean append, Survey target, Survey background, int currentIteration){
		// With append true, new text goes after the file's existing content; otherwise the file is
		// truncated. Try-with-resources closes the writer on every exit.
		try (BufferedWriter out = new BufferedWriter(new FileWriter(file, append))) {
			
			// The header is written on every call, so appending several iterations to one file
			// repeats it before each batch of rows.
			String header = "";
			
			header += "Iteration" + "\t";
			header += "Water Depth" + "\t";
			header += "Type" + "\t";
			header += "Tx" + "\t";
			header += "Ty" + "\t";
			header += "Tz" + "\t";
			header += "TDec" + "\t";
			header += "TInc" + "\t";
			header += "Rx" + "\t";
			header += "Ry" + "\t";
			header += "Rz" + "\t";
			header += "freq" + "\t";
			header += "ExRe" + "\t";
			header += "ExIm" + "\t";
			header += "EyRe" + "\t";
			header += "EyIm" + "\t";
			header += "EzRe" + "\t";
			header += "EzIm" + "\t";
			header += "HxRe" + "\t";
			header += "HxIm" + "\t";
			header += "HyRe" + "\t";
			header += "HyIm" + "\t";
			header += "HzRe" + "\t";
			header += "HzIm" + "\t";
			
			header += "SxRe" + "\t";
			header += "SxIm" + "\t";
			header += "SyRe" + "\t";
			header += "SyIm" + "\t";
			header += "SzRe" + "\t";
			header += "SzIm" + "\t";
			
			header += "ExAmp" + "\t";
			header += "ExPhase" + "\t";
			header += "EyAmp" + "\t";
			header += "EyPhase" + "\t";
			header += "EzAmp" + "\t";
			header += "EzPhase" + "\t";
			
			header += "HxAmp" + "\t";
			header += "HxPhase" + "\t";
			header += "HyAmp" + "\t";
			header += "HyPhase" + "\t";
			header += "HzAmp" + "\t";
			header += "HzPhase" + "\t";
			
			header += "SxAmp" + "\t";
			header += "SxPhase" + "\t";
			header += "SyAmp" + "\t";
			header += "SyPhase" + "\t";
			header += "SzAmp" + "\t";
			header += "SzPhase" + "\t";
			
			// The header has 48 labels and keeps the tab after the last one, so its line ends in a
			// tab before the newline, where data rows do not.
			header += "\n";
			
			out.write(header);
			
			for(EMItem i: target.dataTable.getAllItems()){
				// A failed cast here, or in the lookups below, ends the whole export in the outer
				// catch, so no background rows are written either.
				FDDatatype d = (FDDatatype) i;
				
				EarthModel e = (EarthModel) target.earthTable.getItem(d.earthID);
				FrequencyAmplitudePair f = (FrequencyAmplitudePair) target.waveformTable.getItem(d.freqAmpID);
				ElectricBipoleTransmitter t = (ElectricBipoleTransmitter) target.transmitterTable.getItem(d.transID);
				Receiver r = (Receiver) target.receiverTable.getItem(d.recID);
				
				String s = "";
				// currentIteration is written as given, which lets rows from successive calls
				// appended to one file be told apart.
				s += currentIteration + "\t";
				// Water Depth is the first layer's thickness. For an earth id the table lacks,
				// EarthTable supplies a water model with a single layer defaultWaterDepth thick,
				// and that depth is written.
				s += e.getLayering().get(0).getThickness() + "\t";
				s += "Target" + "\t";
				s += t.getPosition().getX() + "\t";
				s += t.getPosition().getY() + "\t";
				s += t.getPosition().getZ() + "\t";
				
				// Declination is written before inclination, the order in which DataLoader reads
				// them back.
				s += t.getOrientation().getDeclinationInDegrees() + "\t";
				s += t.getOrientation().getInclinationInDegrees() + "\t";
				s += r.getPosition().getX() + "\t";
				s += r.getPosition().getY() + "\t";
				s += r.getPosition().getZ() + "\t";
				s += f.getFrequency() + "\t";
				s += d.field.primary.E.x.getReal() + "\t";
				s += d.field.primary.E.x.getImag() + "\t";
				s += d.field.primary.E.y.getReal() + "\t";
				s += d.field.primary.E.y.getImag() + "\t";
				s += d.field.primary.E.z.getReal() + "\t";
				s += d.field.primary.E.z.getImag() + "\t";
				s += d.field.primary.H.x.getReal() + "\t";
				s += d.field.primary.H.x.getImag() + "\t";
				s += d.field.primary.H.y.getReal() + "\t";
				s += d.field.primary.H.y.getImag() + "\t";
				s += d.field.primary.H.z.getReal() + "\t";
				s += d.field.primary.H.z.getImag() + "\t";
				
				// getS forms E cross H without conjugating H and is recomputed for each of these
				// columns; since E and H do not change between calls, all six values come from the
				// same product.
				s += d.field.primary.getS().x.getReal() + "\t";
				s += d.field.primary.getS().x.getImag() + "\t";
				s += d.field.primary.getS().y.getReal() + "\t";
				s += d.field.primary.getS().y.getImag() + "\t";
				s += d.field.primary.getS().z.getReal() + "\t";
				s += d.field.primary.getS().z.getImag() + "\t";
				
				// Amplitude and phase come from Complex and describe the same numbers as the Re
				// and Im columns above.
				s += d.field.primary.E.x.getAmplitude() + "\t";
				s += d.field.primary.E.x.getPhase() + "\t";
				s += d.field.primary.E.y.getAmplitude() + "\t";
				s += d.field.primary.E.y.getPhase() + "\t";
				s += d.field.primary.E.z.getAmplitude() + "\t";
				s += d.field.primary.E.z.getPhase() + "\t";
				s += d.field.primary.H.x.getAmplitude() + "\t";
				s += d.field.primary.H.x.getPhase() + "\t";
				s += d.field.primary.H.y.getAmplitude() + "\t";
				s += d.field.primary.H.y.getPhase() + "\t";
				s += d.field.primary.H.z.getAmplitude() + "\t";
				s += d.field.primary.H.z.getPhase() + "\t";
				
				s += d.field.primary.getS().x.getAmplitude() + "\t";
				s += d.field.primary.getS().x.getPhase() + "\t";
				s += d.field.primary.getS().y.getAmplitude() + "\t";
				s += d.field.primary.getS().y.getPhase() + "\t";
				s += d.field.primary.getS().z.getAmplitude() + "\t";
				// The last column has no trailing tab, so the row ends directly with its newline.
				s += d.field.primary.getS().z.getPhase();
				
				out.write(s + "\n");
			}
			
			// An exception here stops the background rows and is printed, unless there is no background
			// (target rows only). Rows already written are kept, and the file is still closed.
			try {
				// Background rows repeat the target layout column for column, differing only in
				// the Back tag and in looking items up in the background survey's own tables.
				for(EMItem i: background.dataTable.getAllItems()){
					FDDatatype d = (FDDatatype) i;
					
					EarthModel e = (EarthModel) background.earthTable.getItem(d.earthID);
					FrequencyAmplitudePair f = (FrequencyAmplitudePair) background.waveformTable.getItem(d.freqAmpID);
					ElectricBipoleTransmitter t = (ElectricBipoleTransmitter) background.transmitterTable.getItem(d.transID);
					Receiver r = (Receiver) background.receiverTable.getItem(d.recID);
					
					String s = "";
					s += currentIteration + "\t";
					s += e.getLayering().get(0).getThickness() + "\t";
					s += "Back" + "\t";
					s += t.getPosition().getX() + "\t";
					s += t.getPosition().getY() + "\t";
					s += t.getPosition().getZ() + "\t";
					
					s += t.getOrientation().getDeclinationInDegrees() + "\t";
					s += t.getOrientation().getInclinationInDegrees() + "\t";
					s += r.getPosition().getX() + "\t";
					s += r.getPosition().getY() + "\t";
					s += r.getPosition().getZ() + "\t";
					s += f.getFrequency() + "\t";
					s += d.field.primary.E.x.getReal() + "\t";
					s += d.field.primary.E.x.getImag() + "\t";
					s += d.field.primary.E.y.getReal() + "\t";
					s += d.field.primary.E.y.getImag() + "\t";
					s += d.field.primary.E.z.getReal() + "\t";
					s += d.field.primary.E.z.getImag() + "\t";
					s += d.field.primary.H.x.getReal() + "\t";
					s += d.field.primary.H.x.getImag() + "\t";
					s += d.field.primary.H.y.getReal() + "\t";
					s += d.field.primary.H.y.getImag() + "\t";
					s += d.field.primary.H.z.getReal() + "\t";
					s += d.field.primary.H.z.getImag() + "\t";
					
					s += d.field.primary.getS().x.getReal() + "\t";
					s += d.field.primary.getS().x.getImag() + "\t";
					s += d.field.primary.getS().y.getReal() + "\t";
					s += d.field.primary.getS().y.getImag() + "\t";
					s += d.field.primary.getS().z.getReal() + "\t";
					s += d.field.primary.getS().z.getImag() + "\t";
					
					s += d.field.primary.E.x.getAmplitude() + "\t";
					s += d.field.primary.E.x.getPhase() + "\t";
					s += d.field.primary.E.y.getAmplitude() + "\t";
					s += d.field.primary.E.y.getPhase() + "\t";
					s += d.field.primary.E.z.getAmplitude() + "\t";
					s += d.field.primary.E.z.getPhase() + "\t";
					s += d.field.primary.H.x.getAmplitude() + "\t";
					s += d.field.primary.H.x.getPhase() + "\t";
					s += d.field.primary.H.y.getAmplitude() + "\t";
					s += d.field.primary.H.y.getPhase() + "\t";
					s += d.field.primary.H.z.getAmplitude() + "\t";
					s += d.field.primary.H.z.getPhase() + "\t";
					
					s += d.field.primary.getS().x.getAmplitude() + "\t";
					s += d.field.primary.getS().x.getPhase() + "\t";
					s += d.field.primary.getS().y.getAmplitude() + "\t";
					s += d.field.primary.getS().y.getPhase() + "\t";
					s += d.field.primary.getS().z.getAmplitude() + "\t";
					s += d.field.primary.getS().z.getPhase();
					
					out.write(s + "\n");
				}
			} catch (Exception e) {
				if(background != null) e.printStackTrace();
			}
		} catch (Exception e) {
			// Errors are printed but not rethrown, so callers can't tell a failed export from a
			// finished one. The file is closed either way, keeping the rows written before.
			e.printStackTrace();
		}
	}

}
