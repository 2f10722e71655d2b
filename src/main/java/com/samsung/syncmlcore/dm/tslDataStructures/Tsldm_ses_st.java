/*
 * Common Parcelable base for the session variants held by Tsldm_start_parm_st.
 */
package com.samsung.syncmlcore.dm.tslDataStructures;

import android.os.Parcelable;

public abstract class Tsldm_ses_st implements Parcelable {
}
