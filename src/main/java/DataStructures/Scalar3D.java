package DataStructures;

/**
 * One real value for each of x, y and z.
 */
public class Scalar3D {

	public final double x;
	public final double y;
	public final double z;

	public Scalar3D(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
