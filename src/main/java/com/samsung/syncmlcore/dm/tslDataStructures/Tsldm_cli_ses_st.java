/*
 * A DM session record holding an id and a Tsldm_galert_st that can be flattened to and rebuilt
 * from an Android Parcel. writeToParcel and readFromParcel must keep the same order, id then
 * galerts, and CREATOR rebuilds instances through the Parcel constructor.
 */
package com.samsung.syncmlcore.dm.tslDataStructures;

public class Tsldm_cli_ses_st extends Tsldm_ses_st {
	public String id;
	public Tsldm_galert_st galerts;

	/**
	 * Builds one alert entry, wraps it with count 1, then sets id to "Scts".
	 */
	public Tsldm_cli_ses_st() {
		Tsldm_galert_info_st ln = new Tsldm_galert_info_st("org.openmobilealliance.dm.firmwareupdate.userrequest", "int", null, null, "", "", "");
		Tsldm_galert_info_st []ginfo =  new Tsldm_galert_info_st[1];
		ginfo[0] = ln;
		galerts = new Tsldm_galert_st(1, ginfo);
		id = "Scts";
	}
	public Tsldm_cli_ses_st(String id, Tsldm_galert_st galerts) {
		this.id = id;
		this.galerts = galerts;
	}
	
	/**
	 * Runs the no-argument constructor first, so the default single alert is kept and only id is
	 * replaced.
	 */
	public Tsldm_cli_ses_st(String id) {
		this();
		this.id = id;
	}
	
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Throws NullPointerException if galerts is null, which the two-argument constructor allows.
	 */
	public void writeToParcel(android.os.Parcel out, int flag) {
		out.writeString(id);
		galerts.writeToParcel(out, 0);
	}
	
	public void readFromParcel(android.os.Parcel in) {		
		id = in.readString();
		galerts = new Tsldm_galert_st(in);
	}
	
	public Tsldm_cli_ses_st(android.os.Parcel in) {
		readFromParcel(in);
	}
	
	public static final android.os.Parcelable.Creator<Tsldm_cli_ses_st> CREATOR = new android.os.Parcelable.Creator<Tsldm_cli_ses_st>() {
		public Tsldm_cli_ses_st createFromParcel(android.os.Parcel in) {
			return new Tsldm_cli_ses_st(in);
		}

		public Tsldm_cli_ses_st[] newArray(int size) {
			return new Tsldm_cli_ses_st[size];
		}
	};
}
