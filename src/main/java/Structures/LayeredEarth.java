package Structures;

import EM.earth.EarthModel;
import EM.earth.Layer;

/**
 * An earth model built layer by layer, with the picture that shows it.
 */
public class LayeredEarth extends EarthModel {

	public LayeredEarthGrid grid = new LayeredEarthGrid(this);

	/**
	 * Adds a layer below the others; verticalAnisotropy is in percent, 100 being none.
	 */
	public void addLayer(double thickness, double resistivity, double verticalAnisotropy){
		layering.add(new Layer(thickness, resistivity, verticalAnisotropy));
	}
}
