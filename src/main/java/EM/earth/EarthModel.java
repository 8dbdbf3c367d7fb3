package EM.earth;

import EM.EMItem;

import java.util.ArrayList;

/**
 * Layers from the top down; the first is the water, the last the halfspace.
 */
public class EarthModel implements EMItem {

	public ArrayList<Layer> layering = new ArrayList<Layer>();

	public ArrayList<Layer> getLayering(){
		return layering;
	}
}
