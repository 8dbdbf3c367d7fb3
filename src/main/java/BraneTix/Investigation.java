package BraneTix;

import BraneTix.Viewer.Viewer;

import DataStructures.Orientation2D;
import DataStructures.Point3D;

import EM.algorithm.ForwardModel;
import EM.data.FDDatatype;
import EM.data.FDField;
import EM.survey.Survey;
import EM.survey.receiver.GenericReceiver;
import EM.survey.transmitter.ElectricBipoleTransmitter;
import EM.survey.waveform.FrequencyAmplitudePair;

import Structures.LayeredEarth;

/**
 * Builds the target and background surveys from the settings and runs the selected algorithm on
 * them.
 */
public class Investigation {

	/** Layered earth with the target body, when its box is ticked. */
	public static final int LAYERED_EARTH_WITH_BODY = 11;
	/** Layered earth alone. */
	public static final int LAYERED_EARTH = 21;

	public Settings settings = new Settings();
	public int selectedAlgorithm = LAYERED_EARTH;

	/**
	 * Computes both surveys, hands them to the first viewer and repaints it.
	 */
	public void executeAndWait(){
		boolean bodyOn = selectedAlgorithm == LAYERED_EARTH_WITH_BODY && settings.earthBodies.enableTargetBody.isSelected();
		Viewer v = settings.viewer.views.get(0);
		v.targetSurvey = compute(settings.earthLayering.getLayeredEarth(true), bodyOn);
		v.backgroundSurvey = compute(settings.earthLayering.getLayeredEarth(false), false);
		v.repaint();
	}

	/**
	 * The transmitter sits 50 m above the seafloor at x = 0, the receivers on the seafloor from
	 * -profileWest to profileEast at the chosen spacing; z is depth.
	 */
	private Survey compute(LayeredEarth earth, boolean bodyOn){
		Survey s = new Survey();
		double seafloor = earth.getLayering().get(0).getThickness();
		double f = settings.survey.frequency.getValue();
		double west = settings.viewer.profileWest.getValue();
		double east = settings.viewer.profileEast.getValue();
		double spacing = (Integer) settings.viewer.profileResolution.getSelectedItem();
		Settings.TargetBody body = settings.earthBodies.target;

		ElectricBipoleTransmitter t = new ElectricBipoleTransmitter(new Point3D(0, 0, seafloor - 50), new Orientation2D(0, 0), 1.0);
		int earthID = s.earthTable.addItem(earth);
		int transID = s.transmitterTable.addItem(t);
		int waveID = s.waveformTable.addItem(new FrequencyAmplitudePair(f, 1.0));
		for(int i = 0; i <= (int) Math.floor((west + east) / spacing); i++){
			Point3D position = new Point3D(-west + i * spacing, 0, seafloor);
			int recID = s.receiverTable.addItem(new GenericReceiver(position));
			double rho = ForwardModel.resistivity(earth, 0, position.getX(), bodyOn, body.resistivity.getValue(), body.bodyX.getValue(), body.bodyLengthX.getValue(), body.bodyZ.getValue());
			FDDatatype d = new FDDatatype(recID, transID, waveID, earthID);
			d.field = new FDField(ForwardModel.field(rho, f, t.getPosition(), position));
			s.dataTable.addItem(d);
		}
		return s;
	}
}
