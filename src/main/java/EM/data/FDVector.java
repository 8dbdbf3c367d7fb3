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
	 * Real parts are crossed only with real parts and imaginary parts only with imaginary parts,
	 * with no mixed terms. For example, real parts (1,0,0) x (0,1,0) give a real z of 1.
	 */
	public FDVector cross(FDVector v){
		double xReal = y.getReal() * v.z.getReal() - z.getReal() * v.y.getReal();
		double yReal = z.getReal() * v.x.getReal() - x.getReal() * v.z.getReal();
		double zReal = x.getReal() * v.y.getReal() - y.getReal() * v.x.getReal();

		double xImag = y.getImag() * v.z.getImag() - z.getImag() * v.y.getImag();
		double yImag = z.getImag() * v.x.getImag() - x.getImag() * v.z.getImag();
		double zImag = x.getImag() * v.y.getImag() - y.getImag() * v.x.getImag();

		return new FDVector(new Complex(xReal, xImag), 
				new Complex(yReal, yImag), 
				new Complex(zReal, zImag));
	}
	
	public double getTotalAmplitude(){
		return Math.sqrt(Math.pow(x.getAmplitude(), 2.0) + Math.pow(y.getAmplitude(), 2.0) + Math.pow(z.getAmplitude(), 2.0));
	}
	
	/**
	 * Root-sum-square of the three component phases, in the same form as getTotalAmplitude.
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
	 * Negates both parts of each component in place, which shifts its phase by half a cycle and
	 * keeps its amplitude. Any vector sharing these Complex objects sees the change.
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
