package EM.data;

import EM.EMItem;

/**
 * One frequency-domain datum: the ids of its receiver, transmitter, frequency and earth model in
 * the survey's tables, and its field.
 */
public class FDDatatype implements EMItem {

	public int recID;
	public int transID;
	public int freqAmpID;
	public int earthID;

	public FDField field;

	public FDDatatype(int recID, int transID, int freqAmpID, int earthID) {
		this.recID = recID;
		this.transID = transID;
		this.freqAmpID = freqAmpID;
		this.earthID = earthID;
	}
}
