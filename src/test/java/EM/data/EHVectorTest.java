/*
 * Checks the frequency-domain vector types on small hand-worked numbers. It covers component
 * lookup by code, which components count as set, merging, Poynting vectors, totals and time
 * samples. It also covers operations that change Complex values in place, so any vector that
 * shares those objects sees the change.
 */
package EM.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import DataStructures.Complex;

import java.util.Arrays;

import org.junit.Test;

public class EHVectorTest {

	private static final double EPS = 1e-12;

	/**
	 * The six arguments are the real and imaginary parts of x, y and z, in that order.
	 */
	private static FDVector vector(double... reIm){
		return new FDVector(new Complex(reIm[0], reIm[1]), new Complex(reIm[2], reIm[3]), new Complex(reIm[4], reIm[5]));
	}

	private static void assertComplex(double re, double im, Complex c){
		assertEquals(re, c.getReal(), EPS);
		assertEquals(im, c.getImag(), EPS);
	}

	@Test
	public void componentsByCodeWithEXForAnyOther() {
		EHVector v = new EHVector(vector(1, 0, 2, 0, 3, 0), vector(4, 0, 5, 0, 6, 0));
		// E is (1, 2, 3) and H is (4, 5, 6), so each component's real part equals its code only if
		// EX to HZ run 1 to 6 in the order Ex, Ey, Ez, Hx, Hy, Hz. Code 0 is outside that range
		// and gives E.x itself.
		for(int code = EHVector.EX; code <= EHVector.HZ; code++){
			assertEquals(code, v.getComponent(code).getReal(), EPS);
		}
		assertSame(v.E.x, v.getComponent(0));
	}

	@Test
	public void validComponentsAreTheSetEComponents() {
		EHVector v = EHVector.blank();
		v.E.x.setComplex(1, 1);
		v.E.z.setComplex(0, 0);
		v.H.x.setComplex(1, 0);
		// Setting a value is what counts, not the value: E.z set to zero is listed, E.y left blank
		// is not, and the set H.x is not listed either.
		assertEquals(Arrays.asList(EHVector.EX, EHVector.EZ), v.getValidComponents());
	}

	@Test
	public void mergeFillsOnlyBlankComponents() {
		EHVector v = EHVector.blank();
		v.E.x.setComplex(7, 8);
		// E.x was already set and keeps 7 + 8i. E.y and H.x are filled from the other vector, and
		// H.y takes a set zero that no longer reads as blank.
		v.merge(new EHVector(vector(1, 2, 3, 4, 5, 6), vector(9, 10, 0, 0, 0, 0)));
		assertComplex(7, 8, v.E.x);
		assertComplex(3, 4, v.E.y);
		assertComplex(9, 10, v.H.x);
		assertFalse(v.H.y.isBlank());
	}

	@Test
	public void poyntingVectorsAreComplexCrossProducts() {
		EHVector v = new EHVector(vector(1, 2, 0, 0, 0, 1), vector(0, 0, 3, 4, 2, 0));
		FDVector s = v.getS();
		// E is (1 + 2i, 0, i) and H is (0, 3 + 4i, 2), with no conjugate. For example Sx = Ey Hz -
		// Ez Hy = -i(3 + 4i) = 4 - 3i, and Sz = (1 + 2i)(3 + 4i) = -5 + 10i.
		assertComplex(4, -3, s.x);
		assertComplex(-2, -4, s.y);
		assertComplex(-5, 10, s.z);
		// half of E x H*
		FDVector avg = v.getSAvg();
		// For example avg.z = (1 + 2i)(3 - 4i) / 2 = (11 + 2i) / 2.
		assertComplex(-2, -1.5, avg.x);
		assertComplex(-1, -2, avg.y);
		assertComplex(5.5, 1, avg.z);
	}

	@Test
	public void totalsAreRootSumSquares() {
		FDVector v = vector(3, 0, 0, 4, 0, 0);
		// The amplitude is the root of 3 squared plus the modulus of 4i squared, which gives 5.
		// The real total comes from the real parts and the imaginary total from the imaginary
		// parts.
		assertEquals(5, v.getTotalAmplitude(), EPS);
		assertEquals(90, v.getTotalPhase(), EPS);
		assertEquals(3, v.getTotalReal(), EPS);
		assertEquals(4, v.getTotalImag(), EPS);
		// a quarter period on: Re((3) i) = 0 and Re((4i) i) = -4
		assertEquals(4, v.getTotalAmplitudeAtTime(1, 0.25), EPS);
		assertEquals(-4, v.getAmplitudeAtTime(1, 0.25).y, EPS);
	}

	@Test
	public void phaseReversalConjugateAndScale() {
		FDVector v = vector(1, 2, 3, 4, 5, 6);
		// The new vector holds the same Complex objects as v, not copies.
		FDVector sharing = new FDVector(v.x, v.y, v.z);
		v.reversePhase();
		// reversePhase negates in place, so 1 + 2i becomes -1 - 2i, seen here through the other
		// vector.
		assertComplex(-1, -2, sharing.x);

		FDVector c = v.conjugate();
		// conjugate returns new values and leaves v unchanged: v.y is still -3 - 4i after the
		// reversal.
		assertComplex(-3, 4, c.y);
		assertComplex(-3, -4, v.y);

		FDVector scaled = v.scale(2);
		// scale doubles v in place, so -5 - 6i becomes -10 - 12i, and the returned vector holds
		// the very same objects.
		assertComplex(-10, -12, v.z);
		assertSame(v.z, scaled.z);
	}
}
