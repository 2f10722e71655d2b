/*
 * Holds one wipe handler's identifier, name, numeric id and wipe flag; the fields are
 * package-private, so code outside this package sets them only through the constructor.
 */
package com.samsung.syncmlcore.dm.tslDataStructures;

public class TslLawmoWipeHandlerInfo {

	String pIdentifier;
	String pWipeName;
	int wipeId;
	boolean toBeWiped;

	public TslLawmoWipeHandlerInfo(String pIdentifier, String pWipeName, int wipeId, boolean toBeWiped) {
		this.pIdentifier = pIdentifier;
		this.pWipeName = pWipeName;
		this.wipeId = wipeId;
		this.toBeWiped = toBeWiped;
	}

}
