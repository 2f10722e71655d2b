/*
 * Server-start session variant carrying an int session id and a string id, parceled as the int and
 * then the string.
 */
package com.samsung.syncmlcore.dm.tslDataStructures;

import android.os.Parcel;
import android.os.Parcelable;

public class Tsldm_srvr_ses_st extends Tsldm_ses_st {
	public int ses_id;
	public String id;
	
	
	public Tsldm_srvr_ses_st(int ses_id, String id){
		this.ses_id = ses_id;
		this.id = id;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	
	public static final Parcelable.Creator<Tsldm_srvr_ses_st> CREATOR = new Parcelable.Creator<Tsldm_srvr_ses_st>() {
		public Tsldm_srvr_ses_st createFromParcel(Parcel in) {
			return new Tsldm_srvr_ses_st(in);
		}

		public Tsldm_srvr_ses_st[] newArray(int size) {
			return new Tsldm_srvr_ses_st[size];
		}
	};

	@Override
	public void writeToParcel(Parcel out, int flag) {
		// No type tag is written here; Tsldm_start_parm_st writes the type first and uses it to
		// pick this class when reading.
		out.writeInt(ses_id);
		out.writeString(id);
	}
	
	/**
	 * Must read in the same order writeToParcel writes, int then string.
	 */
	public void readFromParcel(Parcel in){
		ses_id = in.readInt();
		id = in.readString();
	}
	
	public Tsldm_srvr_ses_st(Parcel in)
	{
		readFromParcel(in);
	}
}
