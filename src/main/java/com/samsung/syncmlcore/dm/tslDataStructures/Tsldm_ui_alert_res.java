/*
 * Packs status, type, input and an optional item list into an Android Parcel and back.
 * writeToParcel and readFromParcel must use the same field order, and CREATOR rebuilds instances
 * through the private Parcel constructor.
 */
package com.samsung.syncmlcore.dm.tslDataStructures;

import android.os.Parcel;
import android.os.Parcelable;

public class Tsldm_ui_alert_res implements Parcelable
{
	public int status;
	public int type;
	public String input;
    public Tsldm_ui_alert_res_item items;
	
	public static final Parcelable.Creator<Tsldm_ui_alert_res> CREATOR = new Parcelable.Creator<Tsldm_ui_alert_res>() {
        public Tsldm_ui_alert_res createFromParcel(Parcel in) {
            return new Tsldm_ui_alert_res(in);
        }

        public Tsldm_ui_alert_res[] newArray(int size) {
            return new Tsldm_ui_alert_res[size];
        }
    };

	public int describeContents() {
        return 0;
    }
    public Tsldm_ui_alert_res() {
   	}
    
    private Tsldm_ui_alert_res(Parcel in) {
        readFromParcel(in);
	}
    
	public void writeToParcel(Parcel out, int flag) {
        out.writeInt(status);
        out.writeInt(type);
        out.writeString(input);
        out.writeParcelable(items,flag);
    }

    public void readFromParcel(Parcel in) {
        status = in.readInt();
        type = in.readInt();
        input = in.readString();
        // The class's own loader is passed so that the item class can be found. A null items field
        // is written as a marker and comes back as null.
        items = in.readParcelable(this.getClass().getClassLoader());
    }
}
