/*
 * Describes one device capability: name, group, description, notify and deny-enable flags, and the
 * listener that serves status and operation callbacks for it.
 */
package com.samsung.syncmlcore.dm.tslDataStructures;

import com.samsung.syncmlcore.dm.Interface.SyncmlDcmoConnectorCallbackInterface;

public class Tsldcmo_devcapability
{
	public String mcap_name;
	public String mcap_group;
	public String mcap_desc;
	public int mnotify_user;
	public int mdeny_user_enable;
	public SyncmlDcmoConnectorCallbackInterface mcapst;	
	public Tsldcmo_devcapability(String capName, String capGroup, String capDesc,int notifyuser,int denyuserenable,SyncmlDcmoConnectorCallbackInterface capst) 
	{
		// A null argument skips the assignment, so that field keeps its default null; the same
		// holds for group and description.
		if(capName != null)
		{
	        this.mcap_name = capName;		
		}
		if(capGroup != null)
		{
			this.mcap_group = capGroup;
		}
		if(capDesc != null)
		{
			this.mcap_desc = capDesc;
		}
		this.mcapst = capst;
		this.mnotify_user = notifyuser;
		this.mdeny_user_enable = denyuserenable;
	}
	public Tsldcmo_devcapability(String capName,String capGroup,String capDesc,SyncmlDcmoConnectorCallbackInterface capst) 
	{
		if(capName != null)
		{
	        this.mcap_name = capName;		
		}
		if(capGroup != null)
		{
			this.mcap_group = capGroup;
		}
		if(capDesc != null)
		{
			this.mcap_desc = capDesc;
		}
		this.mcapst = capst;
		// The four-argument form fixes both flags at 0; the six-argument constructor is the way to
		// set them.
		this.mnotify_user = 0;
		this.mdeny_user_enable = 0;
	}
}
