package EM.earth;

import EM.Table;

public class EarthTable extends Table {

	/**
	 * DataLoader overwrites this with each imported line's water depth, so the last parsed line
	 * wins.
	 */
	public double defaultWaterDepth = 1000;
	
	public EarthTable() {
	}

}
