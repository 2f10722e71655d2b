/*
 * Packs a count and a string array into an Android Parcel and back; Tsldm_ui_alert_res carries it
 * nested as its items field.
 */
package com.samsung.syncmlcore.dm.tslDataStructures;

import android.os.Parcel;
import android.os.Parcelable;

public class Tsldm_ui_alert_res_item implements Parcelable
{
	public int nbr_items;
	public String items[];

	public static final Parcelable.Creator<Tsldm_ui_alert_res_item> CREATOR = new Parcelable.Creator<Tsldm_ui_alert_res_item>() {
        public Tsldm_ui_alert_res_item createFromParcel(Parcel in) {
            return new Tsldm_ui_alert_res_item(in);
        }

        public Tsldm_ui_alert_res_item[] newArray(int size) {
            return new Tsldm_ui_alert_res_item[size];
        }
    };

	public int describeContents() {
        return 0;
    }
    public Tsldm_ui_alert_res_item() {
   	}
    
    private Tsldm_ui_alert_res_item(Parcel in) {
        readFromParcel(in);
	}
    
	public void writeToParcel(Parcel out, int flag) {
        out.writeInt(nbr_items);
        out.writeStringArray(items);
    }

    public void readFromParcel(Parcel in) {
        nbr_items = in.readInt();
        // The array is sized from nbr_items, and readStringArray checks the stored length against
        // it. So nbr_items must equal items.length when written, and a negative count throws here.
        items = new String[nbr_items];
        in.readStringArray(items);
    }
}
