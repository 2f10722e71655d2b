/*
 * A session input carrying a message buffer, its length, a commit flag and authentication values,
 * flattened to and from a Parcel in one fixed order.
 */
package com.samsung.syncmlcore.dm.tslDataStructures;

import com.samsung.app.util.Logger;

public class Tsldm_tbs_ses_st extends Tsldm_ses_st {
	public byte[] msg;
	/**
	 * Set independently of msg; nothing here checks it against msg.length.
	 */
	public int len;
	public int is_commit;
	public String auth;
	public String pin;
	public int pinlen;
	public int authtype;

	/**
	 * An instance field initialized before any constructor body runs, so the logging in
	 * readFromParcel already has it when called from the Parcel constructor.
	 */
	private String TAG = "Tsldm_tbs_ses_st";

	public Tsldm_tbs_ses_st(byte[] msg, int len, int is_commit, String auth,String pin, int pinlen, int authtype) {
		this.msg = msg;
		this.len = len;
		this.is_commit = is_commit;
		this.auth = auth;
		this.pin = pin;
		this.pinlen = pinlen;
		this.authtype = authtype;
	}
	
	public int describeContents() {
		return 0;
	}
	
	public void writeToParcel(android.os.Parcel out, int flag) {
		Logger.d(TAG, "writeToParcel(): len - "+len+", is_commit - "+is_commit);
		// writeByteArray also records the array length, or -1 for null, and createByteArray reads
		// it back, giving null for null. len travels separately as its own int right after.
		out.writeByteArray(msg);
		out.writeInt(len);
		out.writeInt(is_commit);
		out.writeString(auth);
		out.writeString(pin);
		out.writeInt(pinlen);
		out.writeInt(authtype);		

	}
	
	public void readFromParcel(android.os.Parcel in) {
		msg = in.createByteArray();
		len = in.readInt();
		is_commit = in.readInt();
		auth = in.readString();
		pin = in.readString();
		pinlen = in.readInt();
		authtype = in.readInt();
		Logger.d(TAG, "readFromParcel(): len - "+len+", is_commit - "+is_commit);
	}
	
	public Tsldm_tbs_ses_st(android.os.Parcel in) {
		readFromParcel(in);
	}
	
	public static final android.os.Parcelable.Creator<Tsldm_tbs_ses_st> CREATOR = new android.os.Parcelable.Creator<Tsldm_tbs_ses_st>() {
		public Tsldm_tbs_ses_st createFromParcel(android.os.Parcel in) {
			return new Tsldm_tbs_ses_st(in);
		}

		public Tsldm_tbs_ses_st[] newArray(int size) {
			return new Tsldm_tbs_ses_st[size];
		}
	};

}
