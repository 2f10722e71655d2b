/*
 * Session options with defaults, flattened to and from a Parcel as five ints and one string in a
 * fixed order.
 */
package com.samsung.syncmlcore.dm.tslDataStructures;

public class Tsldm_ses_opt implements android.os.Parcelable{
	public int enc;
	public int ver;
	public int max_msg_sz;
	public int max_obj_sz;
	public String disp_name;
	public int cookie;
	
	public Tsldm_ses_opt() {	
		enc = 1;
		ver = 1;
		// 20 * 1024 = 20480 and 35 * 1024 = 35840, so by default the object limit exceeds the
		// message limit.
		max_msg_sz = 20*1024;
		max_obj_sz = 35*1024;
		disp_name = "Device";
		cookie = 0;
	}
	
	public int describeContents() {
		return 0;
	}
	
	public void writeToParcel(android.os.Parcel out, int flag) {
		out.writeInt(enc);
		out.writeInt(ver);
		out.writeInt(max_msg_sz);
		out.writeInt(max_obj_sz);
		out.writeString(disp_name);
		out.writeInt(cookie);
	}
	
	/**
	 * Must read in exactly the order writeToParcel writes: enc, ver, max_msg_sz, max_obj_sz,
	 * disp_name, cookie. A mismatch would shift every later value.
	 */
	public void readFromParcel(android.os.Parcel in) {
		enc = in.readInt();
		ver = in.readInt();
		max_msg_sz = in.readInt();
		max_obj_sz = in.readInt();
		disp_name = in.readString();
		cookie = in.readInt();
	}
	
	/**
	 * Private, so Parcel-based construction goes only through CREATOR.
	 */
	private Tsldm_ses_opt(android.os.Parcel in) {
		readFromParcel(in);
	}
	
	public static final android.os.Parcelable.Creator<Tsldm_ses_opt> CREATOR = new android.os.Parcelable.Creator<Tsldm_ses_opt>() {
		public Tsldm_ses_opt createFromParcel(android.os.Parcel in) {
			return new Tsldm_ses_opt(in);
		}

		public Tsldm_ses_opt[] newArray(int size) {
			return new Tsldm_ses_opt[size];
		}
	};
}
