/*
 * Groups a survey's tables; a datum refers to entries in the other tables by the index that
 * addItem returned.
 */
package EM.survey;

import EM.Table;
import EM.earth.EarthTable;

public class Survey {

	public Table dataTable = new Table();
	public EarthTable earthTable = new EarthTable();
	public Table transmitterTable = new Table();
	public Table receiverTable = new Table();
	public Table waveformTable = new Table();

	public Survey() {
	}
}
