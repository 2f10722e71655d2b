package com.samsung.syncmlport.dm;

/**
 * This class contains the status information related to DCMO.
 */
public final class SyncmlDcmoStatus {

    /**
     * Moid none/unknown status.
     */
    public static final int TSLDCMO_STATUS_NONE = 0x0000;
    /**
     * Moid attached to multiple types, if not present then not attached.
     */
    public static final int TSLDCMO_STATUS_ATTACHED = 0x0001;
    /**
     * Enabled, if not present then disabled.
     */
    public static final int TSLDCMO_STATUS_ENABLED = 0x0002;
    /**
     * Max status.
     */
    public static final int TSLDCMO_STATUS_MAX = 0x0008;

    // device capability types
    /**
     * Permanenet device capability type.
     */
    public static final int TSLDCMO_CAP_PERMENENT = 0;
    /**
     * Removable attached device capability type.
     */
    public static final int TSLDCMO_CAP_REMOVABLE_ATTACHED = 1;
    /**
     * Removable detached device capability type.
     */
    public static final int TSLDCMO_CAP_REMOVABL_DETACHEDE = 2;
    /**
     * Max string size of query result of caps node of DCMO.
     */
    public static final int TSLDCMO_STR_MAX = 32;
    /**
     * Max string size of query result of descr node of DCMO.
     */
    public static final int TSLDCMO_DESC_MAX = 256;
    /**
     * Option to perform none.
     */
    public static final int TSLDCMO_OPT_NONE = 0;
    /**
     * Option to perform enable.
     */
    public static final int TSLDCMO_OPT_ENABLE = 1;
    /**
     * Option to perform disable.
     */
    public static final int TSLDCMO_OPT_DISABLE = 2;
    /**
     * Option to perform partial disable.
     */
    public static final int TSLDCMO_OPT_PARTIALDISABLE = 3;

    /**
     * Operation is success.
     */
    public static final int TSLDCMO_SUCCESS = 1;
    /**
     * Error in operation.
     */
    public static final int TSLDCMO_ERROR = 2;
    /**
     * Internal error.
     */
    public static final int TSLDCMO_INTERNAL_ERROR = 3;
    /**
     * Operation performed with raised a connect error.
     */
    public static final int TSLDCMO_CONNECT_ERROR = 4;
    /**
     * Moid not exists.
     */
    public static final int TSLDCMO_NOTEXIST = 5;
    /**
     * Already exists.
     */
    public static final int TSLDCMO_ALREADYEXIST = 6;
    /**
     * Async response.
     */
    public static final int TSLDCMO_ASYNC_RESP = 7;

    /**
     * DCMO enabled status.
     */
    public static final int TSLDCMO_ENABLED_ST = 0;
    /**
     * DCMO disabled status.
     */
    public static final int TSLDCMO_DISABLED_ST = 1;
    /**
     * DCMO partially disabled status.
     */
    public static final int TSLDCMO_DISABLEDPARTIAL_ST = 2;

    // DCMO capability string
    /**
     * DCMO capability field value definition "Camera".
     *
     */
    public static final String TSLDCMO_CAP_CAMERA = "Camera";

    /**
     * DCMO capability field value definition "AttachedDevice".
     *
     */
    public static final String TSLDCMO_CAP_ATTACHEDDEVICE = "AttachedDevice";

    /**
     * DCMO capability field value definition "AudioInputEncoder".
     *
     */
    public static final String TSLDCMO_CAP_AUDIOINPUTENCODER = "AudioInputEncoder";

    /**
     * DCMO capability field value definition "Speaker".
     */
    public static final String TSLDCMO_CAP_SPEAKER = "Speaker";

    /**
     * DCMO capability field value definition "InputPeripheral".
     *
     */
    public static final String TSLDCMO_CAP_INPUTPERIPHERAL = "InputPeripheral";

    /**
     * DCMO capability field value definition "OutputPeripheral".
     *
     */
    public static final String TSLDCMO_CAP_OUTPUTPERIPHERAL = "OutputPeripheral";

    /**
     * DCMO capability field value definition "SerialPort".
     *
     */
    public static final String TSLDCMO_CAP_SERIALPORT = "SerialPort";

    /**
     * DCMO capability field value definition "ParallelPort".
     *
     */
    public static final String TSLDCMO_CAP_PARALLELPORT = "ParallelPort";

    /**
     * DCMO capability field value definition "Infrared".
     *
     */
    public static final String TSLDCMO_CAP_INFRARED = "Infrared";

    /**
     * DCMO capability field value definition "Bluetooth".
     *
     */
    public static final String TSLDCMO_CAP_BLUETOOTH = "Bluetooth";

    /**
     * DCMO capability field value definition "GNSS".
     *
     */
    public static final String TSLDCMO_CAP_GNSS = "GNSS";

    /**
     * DCMO capability field value definition "GPS".
     *
     */
    public static final String TSLDCMO_CAP_GPS = "GPS";

    /**
     * DCMO capability field value definition "USB".
     *
     */
    public static final String TSLDCMO_CAP_USB = "USB";

    /**
     * DCMO capability field value definition "Keyboard".
     *
     */
    public static final String TSLDCMO_CAP_KEYBOARD = "Keyboard";

    /**
     * DCMO capability field value definition "ExternalMemory".
     *
     */
    public static final String TSLDCMO_CAP_EXTMEMORY = "ExternalMemory";

    /**
     * DCMO capability field value definition "GPRS".
     *
     */
    public static final String TSLDCMO_CAP_GPRS = "GPRS";

    /**
     * DCMO capability field value definition "EDGE".
     *
     */
    public static final String TSLDCMO_CAP_EDGE = "EDGE";

    /**
     * DCMO capability field value definition "WCDMA".
     *
     */
    public static final String TSLDCMO_CAP_WCDMA = "WCDMA";

    /**
     * DCMO capability field value definition "CDMA".
     *
     */
    public static final String TSLDCMO_CAP_CDMA = "CDMA";

    /**
     * DCMO capability field value definition "TD-SCDMA".
     *
     */
    public static final String TSLDCMO_CAP_TDCDMA = "TD-SCDMA";

    /**
     * DCMO capability field value definition "WLAN".
     *
     */
    public static final String TSLDCMO_CAP_WLAN = "WLAN";

    /**
     * DCMO capability field value definition "WiMAX".
     *
     */
    public static final String TSLDCMO_CAP_WIMAX = "WiMAX";

    /**
     * DCMO capability field value definition "Tethering".
     *
     */
    public static final String TSLDCMO_CAP_TETHRING = "Tethering";

    /**
     * DCMO capability field value definition "NFC".
     *
     */
    public static final String TSLDCMO_CAP_NFC = "NFC";

    /**
     * DCMO capability field value definition "LTE".
     *
     */
    public static final String TSLDCMO_CAP_LTE = "LTE";
}
