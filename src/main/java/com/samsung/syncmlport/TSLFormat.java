package com.samsung.syncmlport;

/**
 *
 * Syncml Format information
 *
 */
public abstract class TSLFormat {

    /**
     * Format location
     */
    /* buffer */
    public static final int TSLDM_DATA_CONTENT_BUF = 0x000;
    /* file */
    public static final int TSLDM_DATA_CONTENT_FILE = 0x080;
    /**
     * Character data
     */
    public static final int TSLDM_FMT_CHR = 0x000;
    /**
     * Node
     */
    public static final int TSLDM_FMT_NODE = 0x001;
    /**
     * Null
     */
    public static final int TSLDM_FMT_NULL = 0x002;
    /**
     * Binary data
     */
    public static final int TSLDM_FMT_BIN = 0x003;
    /**
     * Boolean
     */
    public static final int TSLDM_FMT_BOOL = 0x004;
    /**
     * Base-64
     */
    public static final int TSLDM_FMT_B64 = 0x005;
    /**
     * Integer
     */
    public static final int TSLDM_FMT_INT = 0x006;
    /**
     * XML formatted data
     */
    public static final int TSLDM_FMT_XML = 0x007;
    /**
     * WBXML formatted data
     */
    public static final int TSLDM_FMT_WBXML = 0x008;
    /**
     * Date
     */
    public static final int TSLDM_FMT_DATE = 0x009;
    /**
     * Time
     */
    public static final int TSLDM_FMT_TIME = 0x00a;
    /**
     * Format is undefined
     */
    public static final int TSLDM_FMT_NONE = 0x00c;
    /**
     * Float
     */
    public static final int TSLDM_FMT_FLOAT = 0x00b;

    /**
     * @param tslformat data format values
     *
     * @return true if format value denotes that data is in file,false if not
     *
     */
    public static boolean isDataInFile(int tslformat) {
        // The file flag is bit 0x080, kept apart from the low format bits: 0x083 is binary data
        // held in a file.
        return ((tslformat &  TSLDM_DATA_CONTENT_FILE) == TSLDM_DATA_CONTENT_FILE);
    }

    /**
     * @param tslformat data format values
     *
     * @return true if format value denotes that data is in buffer false if not
     *
     */
    public static boolean isDataInBuffer(int tslformat) {
        return ((tslformat &  TSLDM_DATA_CONTENT_FILE) == TSLDM_DATA_CONTENT_BUF);
    }

    /**
     * @param tslformat data format values
     *
     * @return real format value
     *
     */
    public static int getDataFormat(int tslformat) {
        // Keeps the low four bits and drops the location flag: 0x083 & 0x00F = 0x003, which is
        // TSLDM_FMT_BIN.
        return (tslformat & 0x00F);
    }

}
