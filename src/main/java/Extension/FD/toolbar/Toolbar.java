package Extension.FD.toolbar;

import DataStructures.Orientation2D;
import DataStructures.Point3D;

import EM.survey.Survey;
import EM.survey.receiver.GenericReceiver;
import EM.survey.transmitter.ElectricBipoleTransmitter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Properties;

/**
 * The model the extension works on, one part a field, holding a plain default: a seafloor near
 * -1000 m from x = -10000 to 10000, one horizon below it, sea water of 0.3 Ohm m and a sediment
 * lithology. z is elevation, 0 at the sea surface.
 */
public class Toolbar {

	public Bathymetry bathymetry = new Bathymetry();
	public Horizons horizons = new Horizons();
	public WaterColumn waterColumn = new WaterColumn();
	public Lithology lithology = new Lithology();
	public SurveyGeometry surveyGeometry = new SurveyGeometry();

	public static class Bathymetry {
		/** Rises 1 m every 200 m eastwards. */
		public ArrayList<Point3D> bathymetry = new ArrayList<Point3D>(Arrays.asList(new Point3D(-10000, 0, -1050), new Point3D(10000, 0, -950)));
	}

	public static class Horizons {
		public ArrayList<ArrayList<Point3D>> horizons = new ArrayList<ArrayList<Point3D>>();

		Horizons() {
			horizons.add(new ArrayList<Point3D>(Arrays.asList(new Point3D(-10000, 0, -1700), new Point3D(0, 0, -1500), new Point3D(10000, 0, -1600))));
		}
	}

	public static class WaterColumn {
		/** Rows of {z, resistivity}. */
		public ArrayList<ArrayList<Double>> waterColumnResistivity = new ArrayList<ArrayList<Double>>();

		WaterColumn() {
			waterColumnResistivity.add(new ArrayList<Double>(Arrays.asList(0.0, 0.3)));
		}
	}

	public static class Lithology {
		private final HashMap<Integer, Properties> lithologies = new HashMap<Integer, Properties>();

		Lithology() {
			Properties sediment = new Properties();
			sediment.setProperty("name", "Sediment");
			sediment.setProperty("resistivity", "1.5");
			lithologies.put(1, sediment);
		}

		public Properties getLithology(int id){
			return lithologies.get(id);
		}
	}

	/**
	 * A transmitter 50 m above the seafloor at x = 0 and receivers on the seafloor every 1000 m
	 * from -8000 to 8000.
	 */
	public static class SurveyGeometry {
		public Survey s = new Survey();

		SurveyGeometry() {
			s.transmitterTable.addItem(new ElectricBipoleTransmitter(new Point3D(0, 0, -950), new Orientation2D(0, 0), 1.0));
			for(int x = -8000; x <= 8000; x += 1000){
				s.receiverTable.addItem(new GenericReceiver(new Point3D(x, 0, -1000 + x / 200.0)));
			}
		}
	}
}
