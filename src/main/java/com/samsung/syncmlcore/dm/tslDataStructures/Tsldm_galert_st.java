/*
 * Parcelable list of generic alerts: a count followed by that many alert entries, written inline
 * one after another with no per-entry markers.
 */
package com.samsung.syncmlcore.dm.tslDataStructures;

import android.os.Parcel;
import android.os.Parcelable;

/*typedef struct { int num;  galert_info_st** alert;} #galert_st#*/
public class Tsldm_galert_st implements Parcelable {
	public int num;
	public Tsldm_galert_info_st[] alert;
	
	public Tsldm_galert_st(int num, Tsldm_galert_info_st[] alert){
		this.num = num;
		this.alert = alert;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	public static final Parcelable.Creator<Tsldm_galert_st> CREATOR = new Parcelable.Creator<Tsldm_galert_st>() {
		public Tsldm_galert_st createFromParcel(Parcel in) {
			return new Tsldm_galert_st(in);
		}

		public Tsldm_galert_st[] newArray(int size) {
			return new Tsldm_galert_st[size];
		}
	};

	@Override
	public void writeToParcel(Parcel out, int flag) {
		out.writeInt(num);
		// Writes num entries, not alert.length, so num must not exceed the array length; num 3
		// with a 2-element array throws ArrayIndexOutOfBoundsException.
		for(int i=0; i<num; i++){
			alert[i].writeToParcel(out, 0);
		}
	}
	
	public void readFromParcel(Parcel in){
		num = in.readInt();
		// The array is sized from the count just read, so afterward num equals alert.length; a
		// count of 0 gives an empty array.
		alert = new Tsldm_galert_info_st[num];
		for(int i=0; i<num; i++){
			alert[i] = new Tsldm_galert_info_st(in);
		}
	}
	
	public Tsldm_galert_st(Parcel in)
	{
		readFromParcel(in);
	}
}
