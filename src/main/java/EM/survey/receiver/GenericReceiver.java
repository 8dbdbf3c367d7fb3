/*
 * A receiver that is only a position, fixed at construction, as used by every survey shown.
 */
package EM.survey.receiver;

import DataStructures.Point3D;

public class GenericReceiver implements Receiver {

	private final Point3D position;

	public GenericReceiver(Point3D position) {
		this.position = position;
	}

	@Override
	public Point3D getPosition(){
		return position;
	}
}
