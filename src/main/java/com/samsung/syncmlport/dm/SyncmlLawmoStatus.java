package com.samsung.syncmlport.dm;

/**
 * This class defines the LAWMO related operations and status.
 */
public final class SyncmlLawmoStatus {

    /**
     * This class defines the action to be done for LAWMO operation.
     */
    public static final class TSLLAWMO_ACTION_IND {

        /**
         * Fully lock operation.
         */
        public static final int TSL_LAWMO_ACTIONIND_FULLY_LOCK = 1;
        /**
         * Partial lock operation.
         */
        public static final int TSL_LAWMO_ACTIONIND_PARTIAL_LOCK = 2;
        /**
         * Fully wipe operation.
         */
        public static final int TSL_LAWMO_ACTIONIND_WIPE = 3;
        /**
         * Unlock operation.
         */
        public static final int TSL_LAWMO_ACTIONIND_UNLOCK = 4;
        /**
         * Factory reset operation.
         */
        public static final int TSL_LAWMO_ACTIONIND_FACTORY_RESET = 5;
        /**
         * External reset operation.
         */
        public static final int TSL_LAWMO_ACTIONIND_EXT_RESET = 6;
    }

    /**
     * This class defines the status of LAWMO operation.
     */
    public static final class TSLLAWMO_RESULTS {

        /**
         * Operation result as success.
         */
        public static final int TSLLAWMO_RESULT_SUCCEEDED = 1;
        /**
         * Operation result as failure.
         */
        public static final int TSLLAWMO_RESULT_FAILED = 0;
        /**
         * Operation not performed.
         */
        public static final int TSLLAWMO_RESULT_NOT_DONE = 2;
    }

    /**
     * This class defines LAWMO UI events.
     */
    public static final class TSLLAWMO_UIEVENTS {

        /**
         * Wipe complete.
         */
        public static final int TSL_LAWMO_UIEVT_WIPE_COMPLETE = 1;
        /**
         * Wipe error.
         */
        public static final int TSL_LAWMO_UIEVT_WIPE_ERROR = 2;
        /**
         * Fully lock operation complete.
         */
        public static final int TSL_LAWMO_UIEVT_FULLY_LOCK_COMPLETE = 3;
        /**
         * Fully lock operation error.
         */
        public static final int TSL_LAWMO_UIEVT_FULLY_LOCK_ERROR = 4;
        /**
         * Partial lock operation complete.
         */
        public static final int TSL_LAWMO_UIEVT_PARTIAL_LOCK_COMPLETE = 5;
        /**
         * Partial lock operation error.
         */
        public static final int TSL_LAWMO_UIEVT_PARTIAL_LOCK_ERROR = 6;
        /**
         * Unlock operation complete.
         */
        public static final int TSL_LAWMO_UIEVT_UNLOCK_COMPLETE = 7;
        /**
         * Unlock operation error.
         */
        public static final int TSL_LAWMO_UIEVT_UNLOCK_ERROR = 8;
        /**
         * Factory reset complete.
         */
        public static final int TSL_LAWMO_UIEVT_FACTORY_RESET_COMPLETE = 9;
        /**
         * Factory reset error.
         */
        public static final int TSL_LAWMO_UIEVT_FACTORY_RESET_ERROR = 10;
        /**
         * Exteral reset complete.
         */
        public static final int TSL_LAWMO_UIEVT_EXT_RESET_COMPLETE = 11;
        /**
         * External reset error.
         */
        public static final int TSL_LAWMO_UIEVT_EXT_RESET_ERROR = 12;

    }
}
