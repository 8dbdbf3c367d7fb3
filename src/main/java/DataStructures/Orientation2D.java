package DataStructures;

/**
 * A direction given by its inclination and declination, both in degrees.
 */
public class Orientation2D {

	private final double inclination;
	private final double declination;

	public Orientation2D(double inclination, double declination) {
		this.inclination = inclination;
		this.declination = declination;
	}

	public double getInclinationInDegrees(){
		return inclination;
	}

	public double getDeclinationInDegrees(){
		return declination;
	}
}
