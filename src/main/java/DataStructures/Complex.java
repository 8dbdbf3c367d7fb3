package DataStructures;

/**
 * A complex number that may be blank, holding no value yet. Phases are in degrees.
 */
public class Complex {

	private double real;
	private double imag;
	private boolean blank = false;

	public Complex(double real, double imag) {
		this.real = real;
		this.imag = imag;
	}

	public static Complex blank(){
		Complex c = new Complex(0, 0);
		c.blank = true;
		return c;
	}

	public boolean isBlank(){
		return blank;
	}

	/**
	 * A blank number takes the other's value; one that holds a value keeps it.
	 */
	public void merge(Complex c){
		if(blank && !c.blank){
			setComplex(c.real, c.imag);
		}
	}

	public double getReal(){
		return real;
	}

	public double getImag(){
		return imag;
	}

	public double getAmplitude(){
		return Math.hypot(real, imag);
	}

	public double getPhase(){
		return Math.toDegrees(Math.atan2(imag, real));
	}

	/**
	 * The real part of (re + i im) e^(i 2 pi f t).
	 */
	public double getAmplitudeAtTime(double frequency, double time){
		double w = 2 * Math.PI * frequency * time;
		return real * Math.cos(w) - imag * Math.sin(w);
	}

	public void setComplex(double real, double imag){
		this.real = real;
		this.imag = imag;
		blank = false;
	}

	public Complex conjugate(){
		Complex c = new Complex(real, -imag);
		c.blank = blank;
		return c;
	}

	public void scale(double d){
		real *= d;
		imag *= d;
	}
}
