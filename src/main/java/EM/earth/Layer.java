/*
 * Immutable layer values fixed at construction; EarthModel lists layers top down, with the water
 * first.
 */
package EM.earth;

public class Layer {

	private final double thickness;
	private final double resistivity;
	/** Vertical anisotropy in percent; 100 is none. */
	private final double verticalAnisotropy;

	public Layer(double thickness, double resistivity, double verticalAnisotropy) {
		this.thickness = thickness;
		this.resistivity = resistivity;
		this.verticalAnisotropy = verticalAnisotropy;
	}

	public double getThickness(){
		return thickness;
	}

	public double getResistivity(){
		return resistivity;
	}
}
