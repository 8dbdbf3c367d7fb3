/*
 * Holds a three-component vector of Complex values and computes cross products, root-sum-square
 * magnitudes, conjugates and in-place sign flips or scaling from them. Components are held by
 * reference, so reversePhase and scale change every vector or caller sharing the same Complex
 * objects, while cross builds new Complex components.
 */
package EM.data;

import DataStructures.Complex;
import DataStructures.Scalar3D;

public class FDVector {

	public static FDVector blank(){
		return new FDVector(Complex.blank(), Complex.blank(), Complex.blank());
	}

	public Complex x = null;
	public Complex y = null;
	public Complex z = null;
	
	public FDVector(Complex x, Complex y, Complex z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void merge(FDVector v){
		x.merge(v.x);
		y.merge(v.y);
		z.merge(v.z);
	}

	/**
	 * The cross product with complex products of the components, so each part has its mixed
	 * terms: for example, (i,0,0) x (0,i,0) gives a real z of -1.
	 */
	public FDVector cross(FDVector v){
		// Each part expands complex products (a+bi)(c+di) into ac-bd real and ad+bc imaginary; for
		// example (1,0,0) x (0,i,0) gives zReal 0 and zImag 1, so z is i.
		double xReal = y.getReal() * v.z.getReal() - y.getImag() * v.z.getImag() - z.getReal() * v.y.getReal() + z.getImag() * v.y.getImag();
		double yReal = z.getReal() * v.x.getReal() - z.getImag() * v.x.getImag() - x.getReal() * v.z.getReal() + x.getImag() * v.z.getImag();
		double zReal = x.getReal() * v.y.getReal() - x.getImag() * v.y.getImag() - y.getReal() * v.x.getReal() + y.getImag() * v.x.getImag();

		double xImag = y.getReal() * v.z.getImag() + y.getImag() * v.z.getReal() - z.getReal() * v.y.getImag() - z.getImag() * v.y.getReal();
		double yImag = z.getReal() * v.x.getImag() + z.getImag() * v.x.getReal() - x.getReal() * v.z.getImag() - x.getImag() * v.z.getReal();
		double zImag = x.getReal() * v.y.getImag() + x.getImag() * v.y.getReal() - y.getReal() * v.x.getImag() - y.getImag() * v.x.getReal();

		return new FDVector(new Complex(xReal, xImag), 
				new Complex(yReal, yImag), 
				new Complex(zReal, zImag));
	}
	
	public double getTotalAmplitude(){
		return Math.sqrt(Math.pow(x.getAmplitude(), 2.0) + Math.pow(y.getAmplitude(), 2.0) + Math.pow(z.getAmplitude(), 2.0));
	}
	
	/**
	 * Takes the root-sum-square of the three phases as if they were lengths, so phases (0.3, 0.4,
	 * 0) give 0.5; the result is not itself a phase.
	 */
	public double getTotalPhase(){
		return Math.sqrt(Math.pow(x.getPhase(), 2.0) + Math.pow(y.getPhase(), 2.0) + Math.pow(z.getPhase(), 2.0));
	}
	
	public double getTotalAmplitudeAtTime(double freq, double time){
		return Math.sqrt(Math.pow(x.getAmplitudeAtTime(freq, time), 2.0) + Math.pow(y.getAmplitudeAtTime(freq, time), 2.0) + Math.pow(z.getAmplitudeAtTime(freq, time), 2.0));
	}
	
	public double getTotalReal() {
		return Math.sqrt(Math.pow(x.getReal(), 2.0) + Math.pow(y.getReal(), 2.0) + Math.pow(z.getReal(), 2.0));
	}
	
	public double getTotalImag() {
		return Math.sqrt(Math.pow(x.getImag(), 2.0) + Math.pow(y.getImag(), 2.0) + Math.pow(z.getImag(), 2.0));
	}
	
	public Scalar3D getAmplitudeAtTime(double f, double t){
		return new Scalar3D(x.getAmplitudeAtTime(f, t), y.getAmplitudeAtTime(f, t), z.getAmplitudeAtTime(f, t));
	}

	/**
	 * Negating both parts multiplies each component by -1, a half-turn of phase, and edits the
	 * shared Complex objects in place.
	 */
	public void reversePhase(){
		x.setComplex(-x.getReal(), -x.getImag());
		y.setComplex(-y.getReal(), -y.getImag());
		z.setComplex(-z.getReal(), -z.getImag());
	}
	
	public FDVector conjugate(){
		return new FDVector(x.conjugate(), y.conjugate(), z.conjugate());
	}
	
	// scales the components in place and returns a new vector sharing them
	public FDVector scale(double d){
		x.scale(d);
		y.scale(d);
		z.scale(d);
		
		return new FDVector(x,y,z);
	}

}
