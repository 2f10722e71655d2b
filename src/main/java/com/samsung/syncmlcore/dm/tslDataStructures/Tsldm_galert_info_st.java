/*
 * Parcelable form of one generic alert, made of seven strings written to and read from a Parcel in
 * the fixed order type, format, src, correl, mark, data, trg.
 */
package com.samsung.syncmlcore.dm.tslDataStructures;

import android.os.Parcel;
import android.os.Parcelable;

public class Tsldm_galert_info_st implements Parcelable {
	public String type;
	public String format;
	public String src;
	public String correl;
	public String mark;
	public String data;
	public String trg;
	
	public Tsldm_galert_info_st(String type, String format, String src, String correl, String mark, String data, String trg){
		this.type = type;
		this.format = format;
		this.src = src;
		this.correl = correl;
		this.mark = mark;
		this.data = data;
		this.trg = trg;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Android uses this to rebuild instances and arrays from a Parcel; single instances go through
	 * the Parcel constructor.
	 */
	public static final Parcelable.Creator<Tsldm_galert_info_st> CREATOR = new Parcelable.Creator<Tsldm_galert_info_st>() {
		public Tsldm_galert_info_st createFromParcel(Parcel in) {
			return new Tsldm_galert_info_st(in);
		}

		public Tsldm_galert_info_st[] newArray(int size) {
			return new Tsldm_galert_info_st[size];
		}
	};

	@Override
	public void writeToParcel(Parcel out, int flag) {
		// This order must match readFromParcel exactly; reordering or adding a field on one side
		// shifts every later value, and Tsldm_galert_st relies on it to read entries back to back.
		out.writeString(type);
		out.writeString(format);
		out.writeString(src);
		out.writeString(correl);
		out.writeString(mark);
		out.writeString(data);
		out.writeString(trg);
	}
	
	/**
	 * Overwrites all seven fields, starting at the parcel's current read position and leaving it
	 * just past this entry.
	 */
	public void readFromParcel(Parcel in){
		type = in.readString();
		format = in.readString();
		src = in.readString();
		correl = in.readString();
		mark = in.readString();
		data = in.readString();
		trg = in.readString();
	}
	
	public Tsldm_galert_info_st(Parcel in)
	{
		readFromParcel(in);
	}
}
