/*
 * A table item with a position; the viewer and the grids read its x.
 */
package EM.survey.receiver;

import DataStructures.Point3D;

import EM.EMItem;

public interface Receiver extends EMItem {

	public Point3D getPosition();
}
