/*
 * Holds a capability status: a state code and a string whose length is kept alongside it.
 */
package com.samsung.syncmlcore.dm.tslDataStructures;

/*
 * typedef struct { #tsldcmo_state state; int datalen; String data; } tsldcmo_getstatus_st#
 */
public class Tsldcmo_getstatus_st {
	public int mstate;
	public int mdatalen;
	public String mdata;
	
	public Tsldcmo_getstatus_st (){}
	public Tsldcmo_getstatus_st(int state,int datalen, String data)
	{
		this.mstate = state;
		// The datalen argument is not read; mdatalen comes from data, so "abcd" gives 4 whatever
		// datalen says, and null data gives 0.
		if(data != null)
		{
			this.mdata = new String(data);
			this.mdatalen = mdata.length();
		}else
		{
			this.mdata = null;
			this.mdatalen = 0;
		}
	}
	
	/**
	 * Applies the same rules as the three-argument constructor to an existing instance.
	 */
	public void Tsldcmo_Setgetstatus_st(int state,int datalen, String data)
	{
		this.mstate = state;
		if(data != null)
		{
			this.mdata = new String(data);
			this.mdatalen = mdata.length();
		}else
		{
			this.mdata = null;
			this.mdatalen = 0;
		}
	}
}
