/*
 * Stand-in for the program's external EM forward solvers, which cannot be had here. It is no
 * layered-earth solver: each receiver's field is that of an x-directed unit electric dipole in a
 * uniform whole space, in closed form, whose resistivity is taken from the earth model below the
 * water and, where the path crosses it, from the target body.
 */
package EM.algorithm;

import DataStructures.Complex;
import DataStructures.Point3D;

import EM.data.EHVector;
import EM.data.FDVector;
import EM.earth.EarthModel;
import EM.earth.Layer;

import java.util.ArrayList;

public class ForwardModel {

	static final double MU0 = 4e-7 * Math.PI;

	/**
	 * The thickness-weighted mean resistivity of the layers between the water and the halfspace.
	 * With the body on, and its x extent [bodyX, bodyX + bodyLengthX] reaching between the
	 * transmitter's and the receiver's x, the layer that holds depth bodyZ below the seafloor
	 * counts with the body's resistivity.
	 */
	public static double resistivity(EarthModel earth, double txX, double rxX, boolean bodyOn, double bodyResistivity, double bodyX, double bodyLengthX, double bodyZ){
		ArrayList<Layer> layers = earth.getLayering();
		boolean crossed = bodyOn && bodyX <= Math.max(txX, rxX) && bodyX + bodyLengthX >= Math.min(txX, rxX);
		double top = 0;
		double sum = 0;
		for(int i = 1; i < layers.size() - 1; i++){
			Layer l = layers.get(i);
			boolean holdsBody = crossed && bodyZ >= top && bodyZ < top + l.getThickness();
			sum += l.getThickness() * (holdsBody ? bodyResistivity : l.getResistivity());
			top += l.getThickness();
		}
		return sum / top;
	}

	/**
	 * E and H at the receiver of a unit x-directed electric dipole at the transmitter, in a whole
	 * space of the given resistivity, at frequency f.
	 */
	public static EHVector field(double resistivity, double f, Point3D tx, Point3D rx){
		double dx = rx.getX() - tx.getX();
		double dy = rx.getY() - tx.getY();
		double dz = rx.getZ() - tx.getZ();
		double r = Math.sqrt(dx * dx + dy * dy + dz * dz);
		double nx = dx / r, ny = dy / r, nz = dz / r;
		double delta = Math.sqrt(2 * resistivity / (2 * Math.PI * f * MU0));
		double u = r / delta;
		// P = e^-u (cos u + i sin u)
		double pRe = Math.exp(-u) * Math.cos(u);
		double pIm = Math.exp(-u) * Math.sin(u);
		double e = resistivity / (4 * Math.PI * r * r * r);
		// E = P e [ a n n_x - b x^ ], a = (3+3u) - i(3u+2u^2), b = (1+u) - i(u+2u^2)
		double aRe = 3 + 3 * u, aIm = -(3 * u + 2 * u * u);
		double bRe = 1 + u, bIm = -(u + 2 * u * u);
		Complex ex = times(pRe, pIm, e * (aRe * nx * nx - bRe), e * (aIm * nx * nx - bIm));
		Complex ey = times(pRe, pIm, e * aRe * ny * nx, e * aIm * ny * nx);
		Complex ez = times(pRe, pIm, e * aRe * nz * nx, e * aIm * nz * nx);
		// H = P h ((1+u) - i u) (0, -n_z, n_y)
		double h = 1 / (4 * Math.PI * r * r);
		Complex hy = times(pRe, pIm, -h * (1 + u) * nz, h * u * nz);
		Complex hz = times(pRe, pIm, h * (1 + u) * ny, -h * u * ny);
		return new EHVector(new FDVector(ex, ey, ez), new FDVector(new Complex(0, 0), hy, hz));
	}

	private static Complex times(double aRe, double aIm, double bRe, double bIm){
		return new Complex(aRe * bRe - aIm * bIm, aRe * bIm + aIm * bRe);
	}
}
