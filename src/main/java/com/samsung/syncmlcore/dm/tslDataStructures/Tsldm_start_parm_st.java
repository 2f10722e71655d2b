/*
 * Parcelable start parameter: a start type code followed by the session variant it selects.
 * Writing emits the type and then the variant's own fields; reading uses the type to choose which
 * variant class consumes the rest of the parcel.
 */
package com.samsung.syncmlcore.dm.tslDataStructures;

import android.os.Parcel;
import android.os.Parcelable;

public class Tsldm_start_parm_st implements Parcelable {
	public int type;
	public Tsldm_ses_st u;

	public final static int TSLDM_SERVER_START = 1200;
	public final static int TSLDM_CLIENT_START = 1201;
	public final static int TSLDM_TBS_START = 1202;

	public Tsldm_start_parm_st(int type, Tsldm_ses_st u) {
		this.type = type;
		this.u = u;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<Tsldm_start_parm_st> CREATOR = new Parcelable.Creator<Tsldm_start_parm_st>() {
		public Tsldm_start_parm_st createFromParcel(Parcel in) {
			return new Tsldm_start_parm_st(in);
		}

		public Tsldm_start_parm_st[] newArray(int size) {
			return new Tsldm_start_parm_st[size];
		}
	};

	@Override
	public void writeToParcel(Parcel out, int flag) {
		out.writeInt(type);
		// u must be non-null here, and its class must match type, because reading picks the class
		// from type alone.
		u.writeToParcel(out, 0);
	}

	public void readFromParcel(Parcel in) {
		type = in.readInt();
		switch (type) {
		case TSLDM_SERVER_START:
			u = new Tsldm_srvr_ses_st(in);
			break;
		case TSLDM_CLIENT_START:
			u = new Tsldm_cli_ses_st(in);
			break;
		case TSLDM_TBS_START:
			u = new Tsldm_tbs_ses_st(in);
			break;
		// An unknown type, such as 1203, leaves u unset (null when built from a Parcel) and reads
		// nothing more, so the variant's fields stay unconsumed in the parcel.
		default:
			break;
		}
	}

	public Tsldm_start_parm_st(Parcel in) {
		readFromParcel(in);
	}

	private String TAG = "Tsldm_start_parm_st";
}
