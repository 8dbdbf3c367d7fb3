/*
 * Generates a grid whose x cells are finest near the survey's transmitters and receivers. It first
 * gathers their x positions and then walks from topLeft's x to bottomRight's x, sizing each cell
 * from the distance to the nearest position. The z nodes come from the shared zNodes layout.
 */
package Extension.FD;

import DataStructures.Point3D;

import EM.EMItem;
import EM.earth2D.EarthModel2D;
import EM.survey.Survey;
import EM.survey.receiver.Receiver;
import EM.survey.transmitter.ElectricBipoleTransmitter;

import java.util.ArrayList;

/**
 * A grid whose x cells are xDisc wide at the survey's transmitters and receivers and grow by
 * logIncrease for every xDisc of distance from the nearest of them.
 */
public class IrregularFiniteDifferenceGrid3D extends FiniteDifferenceGrid {

	protected IrregularFiniteDifferenceGrid3D(ArrayList<Double> x, ArrayList<Double> z, EarthModel2D earth) {
		super(x, z, earth);
	}

	public static FiniteDifferenceGrid generateGrid(Main main, double logIncrease, double xDisc, double zDisc, double zBathymetry, double zWater, EarthModel2D earth, Survey survey, Point3D topLeft, Point3D bottomRight){
		// Transmitters are added first, then receivers; the cast expects every transmitter to be
		// an ElectricBipoleTransmitter.
		ArrayList<Double> positions = new ArrayList<Double>();
		for(EMItem t : survey.transmitterTable.getAllItems()){
			positions.add(((ElectricBipoleTransmitter) t).getPosition().getX());
		}
		for(EMItem r : survey.receiverTable.getAllItems()){
			positions.add(((Receiver) r).getPosition().getX());
		}
		ArrayList<Double> x = new ArrayList<Double>();
		double v = topLeft.getX();
		x.add(v);
		// Each width is xDisc * logIncrease^(d / xDisc). Example: xDisc 100, logIncrease 2, 300 m
		// from the nearest receiver gives 100 * 2^3 = 800. The min clamps the last node to the
		// end, which stops the loop. With no positions, d stays at Double.MAX_VALUE, so for a
		// logIncrease above 1 the first step reaches the end.
		while(v < bottomRight.getX()){
			double d = Double.MAX_VALUE;
			for(double p : positions){
				d = Math.min(d, Math.abs(p - v));
			}
			v = Math.min(v + xDisc * Math.pow(logIncrease, d / xDisc), bottomRight.getX());
			x.add(v);
		}
		return new IrregularFiniteDifferenceGrid3D(x, zNodes(logIncrease, zDisc, zBathymetry, zWater, earth, topLeft.getZ(), bottomRight.getZ()), earth);
	}
}
