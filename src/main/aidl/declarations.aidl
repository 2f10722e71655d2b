interface com.samsung.syncservice.dm.ISyncmlServiceDMCallback;
parcelable com.samsung.syncmlcore.dm.tslDataStructures.Tsldm_ses_opt;
parcelable com.samsung.syncmlcore.dm.tslDataStructures.Tsldm_start_parm_st;
parcelable com.samsung.syncmlcore.dm.tslDataStructures.Tsldm_ui_alert_res;
