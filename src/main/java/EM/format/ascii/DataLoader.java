/*
 * Builds a new Survey from a text file, one data item per line. It reads each line's numbers in
 * column order and adds a new transmitter, a receiver and a unit-amplitude frequency entry, tied
 * together by a data item holding the primary E and H fields. H values are scaled by the given
 * multiplier and can be sign-flipped. A line that fails to parse is skipped, and a file error
 * returns whatever was loaded so far.
 */
package EM.format.ascii;

import DataStructures.Complex;
import DataStructures.Orientation2D;
import DataStructures.Point3D;

import EM.data.EHVector;
import EM.data.FDDatatype;
import EM.data.FDField;
import EM.data.FDVector;
import EM.survey.Survey;
import EM.survey.receiver.GenericReceiver;
import EM.survey.transmitter.ElectricBipoleTransmitter;
import EM.survey.waveform.FrequencyAmplitudePair;

import Text.Text_2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;

public class DataLoader {
	
	public static Survey loadSurvey(File f, double hFieldAmplitudeMultiplier, boolean hFieldPhaseflip){
		Survey s = new Survey();
		
		int lineN = 0;
		
		try {
			BufferedReader in = new BufferedReader(new FileReader(f));
			String line = "";
			while((line = in.readLine()) != null){
				
				try {
					// The count is printed before it is incremented, so messages appear at 0,
					// 1000, 2000 lines read, skipped lines included.
					if (lineN%1000 == 0) System.out.println("Importing Line " + lineN);
					
					lineN ++;
					
					int i = 0;
					
					ArrayList<Double> split = Text_2.split(line);
					
					// The iteration value is read and discarded; reading it still makes a line
					// that lacks it fail.
					split.get(i++).doubleValue();	//it
					
					
					double waterDepth = split.get(i++);	//water depth
					// Every line overwrites the table's single default, so after loading, all
					// items with the -1 earth id below resolve to the water depth of the last line
					// parsed.
					s.earthTable.defaultWaterDepth = waterDepth;
					
					double tX = split.get(i++);	//tX
					double tY = split.get(i++);	//tY
					double tZ = split.get(i++);	//tZ
					
					// Declination comes before inclination, as ASCIIExport writes them.
					double tDec = split.get(i++);	//txDec
					double tInc = split.get(i++);	//txInc
					
					double rX = split.get(i++);	//rX
					double rY = split.get(i++);	//rY
					double rZ = split.get(i++);	//rZ
					
					double freq = split.get(i++);	//freq
					
					double ExRe = split.get(i++);	//ExRe
					double ExIm = split.get(i++);	//ExIm
					
					double EyRe = split.get(i++);	//EyRe
					double EyIm = split.get(i++);	//EyIm
					
					double EzRe = split.get(i++);	//EzRe
					double EzIm = split.get(i++);	//EzIm
					
					// The multiplier scales real and imaginary parts alike, so 2.0 turns 0.5+0.1i
					// into 1.0+0.2i without changing phase.
					double HxRe = split.get(i++) * hFieldAmplitudeMultiplier;	//HxRe
					double HxIm = split.get(i++) * hFieldAmplitudeMultiplier;	//HxIm
					
					double HyRe = split.get(i++) * hFieldAmplitudeMultiplier;	//HyRe
					double HyIm = split.get(i++) * hFieldAmplitudeMultiplier;	//HyIm
					
					double HzRe = split.get(i++) * hFieldAmplitudeMultiplier;	//HzRe
					double HzIm = split.get(i++) * hFieldAmplitudeMultiplier;	//HzIm
					
					// The orientation is built with inclination first and declination second, the
					// reverse of the file order.
					ElectricBipoleTransmitter t = new ElectricBipoleTransmitter(new Point3D(tX, tY, tZ), new Orientation2D(tInc, tDec), 1.0);
					GenericReceiver r = new GenericReceiver(new Point3D(rX, rY, rZ));
					FrequencyAmplitudePair fap = new FrequencyAmplitudePair(freq, 1.0);
					
					int transID = s.transmitterTable.addItem(t);
					int recID = s.receiverTable.addItem(r);
					int waveID = s.waveformTable.addItem(fap);
					
					FDDatatype d = new FDDatatype(recID, transID, waveID, -1);
					FDVector E = new FDVector(new Complex(ExRe, ExIm), new Complex(EyRe, EyIm), new Complex(EzRe, EzIm));
					FDVector H = new FDVector(new Complex(HxRe, HxIm), new Complex(HyRe, HyIm), new Complex(HzRe, HzIm));
					
					// The flip runs after scaling and negates both parts, so it acts like a
					// negative multiplier.
					if(hFieldPhaseflip){
						H.reversePhase();
					}
							
					d.field = new FDField(new EHVector(E, H));
					
					s.dataTable.addItem(d);
					
				} catch (Exception e) {
				}
			}
			in.close();
			
		} catch (Exception e) {
		}
		
		return s;
	}

}
