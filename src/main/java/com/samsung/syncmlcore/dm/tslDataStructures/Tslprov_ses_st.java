/*
 * A plain holder, not parcelable, for a provisioning document with its id, its length and the
 * callback interface, passed into SyncmlCpConnector.prov_startsession.
 */
package com.samsung.syncmlcore.dm.tslDataStructures;

import com.samsung.syncmlcore.dm.Interface.SyncmlCpConnectorCallbackInterface;

public class Tslprov_ses_st {
	public int mDocId;
	public int mDoclen;
	public byte[] mDoc;
	public SyncmlCpConnectorCallbackInterface mProvCbInterface;
	
	public Tslprov_ses_st()
	{
		
	}
	public Tslprov_ses_st(int docId, int doclen, byte[] doc,SyncmlCpConnectorCallbackInterface ProvCbInterface) {
		this.mDocId =docId;
		this.mDoclen = doclen;
		// A null doc leaves mDoc at its default null; mDoclen is stored as given either way.
		if(null != doc)
		{
			 this.mDoc = doc;
		}
		this.mProvCbInterface = ProvCbInterface;		
	}	
}
