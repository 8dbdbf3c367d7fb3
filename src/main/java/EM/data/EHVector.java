/*
 * Pairs an electric and a magnetic complex vector, maps the integer codes 1 to 6 onto their six
 * components, and derives power-flow vectors from them through FDVector cross products.
 */
package EM.data;

import DataStructures.Complex;

import java.util.ArrayList;

public class EHVector {

	public static final int EX = 1;
	public static final int EY = 2;
	public static final int EZ = 3;
	public static final int HX = 4;
	public static final int HY = 5;
	public static final int HZ = 6;
	static final double MU0 = 1.2566370614359173e-06;

	public FDVector E = FDVector.blank();
	public FDVector H = FDVector.blank();

	public static EHVector blank(){
		return new EHVector(FDVector.blank(), FDVector.blank());
	}

	public Complex getComponent(int component){
		switch (component) {

		case EX:
			return E.x;
		case EY:
			return E.y;
		case EZ:
			return E.z;
		case HX:
			return H.x;
		case HY:
			return H.y;
		case HZ:
			return H.z;
		// Any code outside 1 to 6, including 0, falls back to the E x component rather than
		// failing.
		default:
			return E.x;
		}
	}

	/**
	 * Only the three E components are checked, and one counts when its Complex is not blank; H
	 * components never appear in the list, even when set.
	 */
	public ArrayList<Integer> getValidComponents(){
		ArrayList<Integer> validComponents = new ArrayList<Integer>();
		if(!E.x.isBlank()){
			validComponents.add(EX);
		}
		if(!E.y.isBlank()){
			validComponents.add(EY);
		}
		if(!E.z.isBlank()){
			validComponents.add(EZ);
		}

		return validComponents;
	}
	
	public static ArrayList<Integer> getAllComponents(){
		ArrayList<Integer> validComponents = new ArrayList<Integer>();
		validComponents.add(EX);
		validComponents.add(EY);
		validComponents.add(EZ);
		return validComponents;
	}

	public EHVector(FDVector E, FDVector H) {
		this.E = E;
		this.H = H;
	}

	public void merge(EHVector v){
		E.merge(v.E);
		H.merge(v.H);
	}

	public FDVector getS(){
		return E.cross(H);
	}

	/**
	 * Scaling touches only the fresh result of cross, so E and H themselves are left unchanged.
	 */
	public FDVector getSAvg(){
		return E.cross(H.conjugate()).scale(0.5);
	}

}
