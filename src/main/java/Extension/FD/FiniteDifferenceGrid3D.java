/*
 * Generates a grid whose x cells are uniform and whose z nodes come from the shared zNodes layout.
 */
package Extension.FD;

import DataStructures.Point3D;

import EM.earth2D.EarthModel2D;
import EM.survey.Survey;

import java.util.ArrayList;

/**
 * A grid of uniform x cells.
 */
public class FiniteDifferenceGrid3D extends FiniteDifferenceGrid {

	protected FiniteDifferenceGrid3D(ArrayList<Double> x, ArrayList<Double> z, EarthModel2D earth) {
		super(x, z, earth);
	}

	/**
	 * Steps xDisc from topLeft's x and shortens the last cell to end on bottomRight's x. For
	 * example, -10000 to 10000 at 1000 gives 21 nodes and 20 cells.
	 */
	public static FiniteDifferenceGrid generateGrid(Main main, double logIncrease, double xDisc, double zDisc, double zBathymetry, double zWater, EarthModel2D earth, Survey survey, Point3D topLeft, Point3D bottomRight){
		ArrayList<Double> x = new ArrayList<Double>();
		x.add(topLeft.getX());
		addNodes(x, bottomRight.getX(), xDisc, 1);
		return new FiniteDifferenceGrid3D(x, zNodes(logIncrease, zDisc, zBathymetry, zWater, earth, topLeft.getZ(), bottomRight.getZ()), earth);
	}
}
