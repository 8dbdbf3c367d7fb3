package EM.earth;

import EM.EMItem;
import EM.Table;

public class EarthTable extends Table {

	/**
	 * DataLoader overwrites this with each imported line's water depth, so the last parsed line
	 * wins.
	 */
	public double defaultWaterDepth = 1000;
	
	public EarthTable() {
	}

	/**
	 * An id the table lacks, such as a loaded line's -1, gives sea water defaultWaterDepth thick.
	 */
	@Override
	public EMItem getItem(int id){
		if(id >= 0 && id < getAllItems().size()){
			return super.getItem(id);
		}
		EarthModel water = new EarthModel();
		water.layering.add(new Layer(defaultWaterDepth, 0.3, 100));
		return water;
	}

}
