package EM.earth2D;

import DataStructures.Point3D;

import java.util.ArrayList;
import java.util.Properties;

/**
 * A 2D earth: the seafloor, horizons each with the lithology it tops, and the water column's
 * resistivity as rows of {z, resistivity}. z is elevation, 0 at the sea surface.
 */
public class EarthModel2D {

	public Horizon bathymetry = new Horizon(new ArrayList<Point3D>(), null);
	public ArrayList<Horizon> horizons = new ArrayList<Horizon>();
	public ArrayList<ArrayList<Double>> waterColumnResistivity = new ArrayList<ArrayList<Double>>();

	public EarthModel2D() {
	}

	public void setBathymetry(ArrayList<Point3D> points){
		bathymetry = new Horizon(points, null);
	}

	public void setHorizons(ArrayList<ArrayList<Point3D>> horizons, ArrayList<Properties> lithologies){
		this.horizons = new ArrayList<Horizon>();
		for(int i = 0; i < horizons.size(); i++){
			this.horizons.add(new Horizon(horizons.get(i), lithologies.get(i)));
		}
	}

	public void setWaterColumnResistivity(ArrayList<ArrayList<Double>> waterColumnResistivity){
		this.waterColumnResistivity = waterColumnResistivity;
	}

	/**
	 * A surface through points ordered by x.
	 */
	public static class Horizon {
		public ArrayList<Point3D> points;
		public Properties lithology;

		public Horizon(ArrayList<Point3D> points, Properties lithology) {
			this.points = points;
			this.lithology = lithology;
		}

		/**
		 * Linear between the points, level beyond the first and the last.
		 */
		public double getZ(double x){
			Point3D previous = points.get(0);
			for(Point3D p : points){
				if(x <= p.getX()){
					return p.getX() == previous.getX() ? p.getZ() : previous.getZ() + (x - previous.getX()) / (p.getX() - previous.getX()) * (p.getZ() - previous.getZ());
				}
				previous = p;
			}
			return previous.getZ();
		}
	}
}
