/*
 * Holds a datum's primary field; the viewer plots its E.x amplitude.
 */
package EM.data;

public class FDField {

	public EHVector primary;

	public FDField(EHVector primary) {
		this.primary = primary;
	}
}
