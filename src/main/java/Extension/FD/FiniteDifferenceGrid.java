package Extension.FD;

import DataStructures.Point3D;

import EM.earth2D.EarthModel2D;

import java.util.ArrayList;

/**
 * Nodes in x (west to east) and z (elevation, top down) and a resistivity per cell, taken at the
 * cell's centre: above the seafloor the nearest water-column row's, below it the lithology of the
 * deepest horizon above the cell, or the first horizon's where none is above.
 */
public class FiniteDifferenceGrid {

	public double[] x;
	public double[] z;
	/** [x cell][z cell] in Ohm m. */
	public double[][] resistivity;
	public EarthModel2D earth;

	protected FiniteDifferenceGrid(ArrayList<Double> x, ArrayList<Double> z, EarthModel2D earth) {
		this.x = x.stream().mapToDouble(Double::doubleValue).toArray();
		this.z = z.stream().mapToDouble(Double::doubleValue).toArray();
		this.earth = earth;
		resistivity = new double[getNX()][getNZ()];
		for(int i = 0; i < getNX(); i++){
			double xc = (this.x[i] + this.x[i + 1]) / 2;
			for(int k = 0; k < getNZ(); k++){
				double zc = (this.z[k] + this.z[k + 1]) / 2;
				resistivity[i][k] = zc > earth.bathymetry.getZ(xc) ? water(zc) : rock(xc, zc);
			}
		}
	}

	private double water(double zc){
		ArrayList<Double> nearest = earth.waterColumnResistivity.get(0);
		for(ArrayList<Double> row : earth.waterColumnResistivity){
			if(Math.abs(row.get(0) - zc) < Math.abs(nearest.get(0) - zc)){
				nearest = row;
			}
		}
		return nearest.get(1);
	}

	private double rock(double xc, double zc){
		EarthModel2D.Horizon above = null;
		for(EarthModel2D.Horizon h : earth.horizons){
			if(h.getZ(xc) >= zc && (above == null || h.getZ(xc) < above.getZ(xc))){
				above = h;
			}
		}
		if(above == null){
			above = earth.horizons.get(0);
		}
		return Double.parseDouble(above.lithology.getProperty("resistivity"));
	}

	public int getNX(){
		return x.length - 1;
	}

	public int getNZ(){
		return z.length - 1;
	}

	public int getNumberOfCells(){
		return getNX() * getNZ();
	}

	/**
	 * zWater from the top down to the shallowest seafloor, zBathymetry down to the deepest, then
	 * zDisc growing by logIncrease per cell down to the bottom.
	 */
	static ArrayList<Double> zNodes(double logIncrease, double zDisc, double zBathymetry, double zWater, EarthModel2D earth, double top, double bottom){
		double shallowest = -Double.MAX_VALUE;
		double deepest = Double.MAX_VALUE;
		for(Point3D p : earth.bathymetry.points){
			shallowest = Math.max(shallowest, p.getZ());
			deepest = Math.min(deepest, p.getZ());
		}
		ArrayList<Double> z = new ArrayList<Double>();
		z.add(top);
		addNodes(z, shallowest, zWater, 1);
		addNodes(z, deepest, zBathymetry, 1);
		addNodes(z, bottom, zDisc, logIncrease);
		return z;
	}

	/**
	 * Steps from the last node towards end, the step growing by growth each cell, and ends on end.
	 */
	static void addNodes(ArrayList<Double> nodes, double end, double step, double growth){
		double v = nodes.get(nodes.size() - 1);
		double sign = Math.signum(end - v);
		while((end - v - sign * step) * sign > 0){
			v += sign * step;
			nodes.add(v);
			step *= growth;
		}
		if(v != end){
			nodes.add(end);
		}
	}
}
