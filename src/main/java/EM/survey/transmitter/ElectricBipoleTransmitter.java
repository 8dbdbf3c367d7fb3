/*
 * An immutable transmitter holding a position, an orientation in degrees and a moment. The grids
 * and Investigation read only its position; the callers shown pass orientation (0, 0) and moment
 * 1.0.
 */
package EM.survey.transmitter;

import DataStructures.Orientation2D;
import DataStructures.Point3D;

import EM.EMItem;

public class ElectricBipoleTransmitter implements EMItem {

	private final Point3D position;
	private final Orientation2D orientation;
	private final double moment;

	public ElectricBipoleTransmitter(Point3D position, Orientation2D orientation, double moment) {
		this.position = position;
		this.orientation = orientation;
		this.moment = moment;
	}

	public Point3D getPosition(){
		return position;
	}

	public Orientation2D getOrientation(){
		return orientation;
	}
}
