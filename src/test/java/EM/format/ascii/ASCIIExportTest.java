/*
 * Round-trips surveys through the tab-separated export and the loader. The survey helper builds a
 * small survey whose values are known, so rows can be checked column by column. The tests cover
 * the header, target rows before background rows, Poynting columns, loading back with extra
 * arguments, keeping the water depth on reload, a row that fails partway, and a missing file.
 */
package EM.format.ascii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import DataStructures.Complex;
import DataStructures.Orientation2D;
import DataStructures.Point3D;

import EM.data.EHVector;
import EM.data.FDDatatype;
import EM.data.FDField;
import EM.data.FDVector;
import EM.survey.Survey;
import EM.survey.receiver.GenericReceiver;
import EM.survey.receiver.Receiver;
import EM.survey.transmitter.ElectricBipoleTransmitter;
import EM.survey.waveform.FrequencyAmplitudePair;

import Structures.LayeredEarth;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ASCIIExportTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/** One transmitter, receivers at x = 1000 and 2000 with Ex = x + 2i and Hy = 3 - 4i. */
	private static Survey survey(double waterDepth){
		Survey s = new Survey();
		LayeredEarth e = new LayeredEarth();
		// A single layer as deep as the water; its thickness becomes the water-depth column, 900.0
		// in the first target row.
		e.addLayer(waterDepth, 0.3, 100);
		int earthID = s.earthTable.addItem(e);
		// The transmitter sits 50 m above the seafloor, at 850 for a 900 m water depth.
		int transID = s.transmitterTable.addItem(new ElectricBipoleTransmitter(new Point3D(0, 5, waterDepth - 50), new Orientation2D(10, 20), 1.0));
		int waveID = s.waveformTable.addItem(new FrequencyAmplitudePair(0.75, 1.0));
		// Two receivers, at x = 1000 and x = 2000.
		for(int x = 1000; x <= 2000; x += 1000){
			int recID = s.receiverTable.addItem(new GenericReceiver(new Point3D(x, 0, waterDepth)));
			FDDatatype d = new FDDatatype(recID, transID, waveID, earthID);
			FDVector E = new FDVector(new Complex(x, 2), new Complex(0, 0), new Complex(0, 0));
			FDVector H = new FDVector(new Complex(0, 0), new Complex(3, -4), new Complex(0, 0));
			d.field = new FDField(new EHVector(E, H));
			s.dataTable.addItem(d);
		}
		return s;
	}

	@Test
	public void writesTargetThenBackgroundRowsThatLoadBack() throws Exception {
		File f = dir.newFile("data.txt");
		// Iteration 3, with a 900 m target survey and an 800 m background survey.
		ASCIIExport.exportFile(f, false, survey(900), survey(800), 3);
		List<String> lines = Files.readAllLines(f.toPath());
		// One header plus two target rows and two background rows.
		assertEquals(5, lines.size());
		assertTrue(lines.get(0).startsWith("Iteration\tWater Depth\tType"));
		// The row lists 20.0 before 10.0, while the reload below reads inclination 10 and
		// declination 20, so the file stores declination first. Further on, Sz works out as 3000 -
		// 4000i + 6i + 8 = 3008 - 3994i.
		assertTrue(lines.get(1).startsWith("3\t900.0\tTarget\t0.0\t5.0\t850.0\t20.0\t10.0\t1000.0\t"));
		// Background rows carry their own depth and transmitter, 800 - 50 = 750.
		assertTrue(lines.get(4).startsWith("3\t800.0\tBack\t0.0\t5.0\t750.0\t"));
		// S = E x H: Sz = (1000 + 2i)(3 - 4i)
		assertTrue(lines.get(1).contains("\t3008.0\t-3994.0\t"));

		// Loaded with these arguments, E comes back as written while H.y comes back as -2 times 3
		// - 4i, that is -6 + 8i.
		Survey loaded = DataLoader.loadSurvey(f, 2.0, true);
		// Target and background rows are both loaded, four in all.
		assertEquals(4, loaded.dataTable.getAllItems().size());
		// Item 1 is the second row, the receiver at x = 2000.
		FDDatatype d = (FDDatatype) loaded.dataTable.getItem(1);
		ElectricBipoleTransmitter t = (ElectricBipoleTransmitter) loaded.transmitterTable.getItem(d.transID);
		assertEquals(850, t.getPosition().getZ(), 0);
		assertEquals(10, t.getOrientation().getInclinationInDegrees(), 0);
		assertEquals(20, t.getOrientation().getDeclinationInDegrees(), 0);
		assertEquals(2000, ((Receiver) loaded.receiverTable.getItem(d.recID)).getPosition().getX(), 0);
		assertEquals(0.75, ((FrequencyAmplitudePair) loaded.waveformTable.getItem(d.freqAmpID)).getFrequency(), 0);
		assertEquals(2000, d.field.primary.E.x.getReal(), 0);
		assertEquals(2, d.field.primary.E.x.getImag(), 0);
		assertEquals(-6, d.field.primary.H.y.getReal(), 0);
		assertEquals(8, d.field.primary.H.y.getImag(), 0);
	}

	@Test
	public void aLoadedSurveyExportsWithItsWaterDepth() throws Exception {
		File f = dir.newFile("first.txt");
		ASCIIExport.exportFile(f, false, survey(1234.5), survey(1234.5), 1);
		File again = dir.newFile("again.txt");
		Survey loaded = DataLoader.loadSurvey(f, 1.0, false);
		// The loaded survey is passed as both target and background.
		ASCIIExport.exportFile(again, false, loaded, loaded, 2);
		List<String> lines = Files.readAllLines(again.toPath());
		// The loaded survey holds all four rows, and it is written twice: 1 + 4 + 4 = 9.
		assertEquals(9, lines.size());
		// The water depth 1234.5 survives the reload, and the row takes the new iteration 2.
		assertTrue(lines.get(1).startsWith("2\t1234.5\tTarget\t"));
	}

	@Test
	public void aFailingRowKeepsTheRowsBeforeItAndIsReported() throws Exception {
		// The second data item is pointed at an earth with no layers, so exporting that row fails.
		Survey broken = survey(900);
		((FDDatatype) broken.dataTable.getItem(1)).earthID = broken.earthTable.addItem(new LayeredEarth());
		File f = dir.newFile("broken.txt");
		// System.err is captured and restored in finally, so a failure cannot leave later tests
		// printing into this buffer.
		PrintStream err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setErr(new PrintStream(printed, true));
		try {
			ASCIIExport.exportFile(f, false, survey(900), broken, 1);
		} finally {
			System.setErr(err);
		}
		// Header, both target rows and the first background row: the failing row and anything
		// after it are missing, yet the file keeps what came before.
		assertEquals(4, Files.readAllLines(f.toPath()).size());
		// The failure is printed, not thrown to the caller.
		assertTrue(printed.toString().contains("IndexOutOfBoundsException"));

		// Writing to the same file again replaces it. With the broken survey as target, only the
		// header and its first row remain.
		ASCIIExport.exportFile(f, false, broken, survey(900), 1);
		assertEquals(2, Files.readAllLines(f.toPath()).size());
	}

	@Test
	public void anUnreadableFileGivesAnEmptySurvey() {
		// A missing file yields a survey with an empty data table instead of an exception.
		assertTrue(DataLoader.loadSurvey(new File(dir.getRoot(), "missing.txt"), 1.0, false).dataTable.getAllItems().isEmpty());
	}
}
