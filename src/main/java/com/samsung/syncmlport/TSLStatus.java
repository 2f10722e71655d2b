/*
 * Gathers integer codes as constants: three general call results, download statuses, FUMO statuses
 * and states, and SyncML response statuses. Interface fields are implicitly public static final,
 * so any class implementing TSLStatus can name them unqualified. The FUMO status set and the
 * SyncML set reuse many of the same numbers (200, 400 to 412 and 500 to 502) under different
 * names. An int alone therefore does not say which set it came from, and callers must keep that
 * context.
 */
package com.samsung.syncmlport;

public interface  TSLStatus {

    /**
     * Only TSL_ERROR is negative, so a test such as result < TSL_OK catches it and nothing else.
     * TSL_WAIT_FOR_RESP is 1, so a check for result != TSL_OK would also count it as not OK.
     */
    public static final int TSL_ERROR = -1 ;
    public static final int TSL_OK = 0 ;
    public static final int TSL_WAIT_FOR_RESP = 1;

    /*For DL*/
    public static final int TSL_DL_STATUS_SUCCESS = 900 ;
    /**
     * Download values fall in two runs, 900 to 905 and 951 to 954, with nothing between. Every
     * other constant here is at most 517, so any value of 900 or more can only be a download
     * status.
     */
    public static final int TSL_DL_STATUS_INSUFFICIENT_MEMORY = 901 ;
    public static final int TSL_DL_STATUS_USER_CANCELLED = 902 ;
    public static final int TSL_DL_STATUS_LOSS_OF_SERVICE = 903 ;
    public static final int TSL_DL_STATUS_ATTRIBUTE_MISMATCH = 904;
    public static final int TSL_DL_STATUS_INVALID_DESCRIPTOR = 905;
    public static final int TSL_DL_STATUS_DD_VERSION = 951 ;
    public static final int TSL_DL_STATUS_DEVICE_ABORTED = 952;
    public static final int TSL_DL_STATUS_NON_ACCEPTABLE_CONTENT = 953 ;
    public static final int TSL_DL_STATUS_LOADER_ERROR = 954 ;


    /*http errorcodes for FUMO*/
    public static final int TSL_FUMO_STATUS_SUCCESS = 200 ;
    /**
     * FUMO failures run from 400 to 412 plus 500 to 502. Declaration order differs from numeric
     * order (401 before 400, 412 before 411, 501 before 500), so search by value rather than by
     * position.
     */
    public static final int TSL_FUMO_STATUS_USER_CANCELLED = 401 ;
    public static final int TSL_FUMO_STATUS_CLI_ERROR = 400 ;
    public static final int TSL_FUMO_STATUS_CORRUPT_FW_PKG = 402 ;
    public static final int TSL_FUMO_STATUS_DEVICE_MISMATCH = 403 ;
    public static final int TSL_FUMO_STATUS_FW_PKG_INVALID = 404 ;
    public static final int TSL_FUMO_STATUS_FW_PKG_NOT_ACCEPTABLE = 405 ;
    public static final int TSL_FUMO_STATUS_ALT_DL_AUTH_FAILURE = 406;
    public static final int TSL_FUMO_STATUS_ALT_DL_REQ_TIMEOUT = 407;
    public static final int TSL_FUMO_STATUS_NOT_IMPLEMENTED = 408;
    public static final int TSL_FUMO_STATUS_UNDEFINED_ERROR =  409;
    public static final int TSL_FUMO_STATUS_UPDATE_FAILED =   410;
    public static final int TSL_FUMO_STATUS_ALT_DL_SERVER_UNAVAILABLE = 412;
    public static final int TSL_FUMO_STATUS_MALFORMED_OR_BAD_URL = 411;
    public static final int TSL_FUMO_STATUS_DL_FAIL_DEVICEOUTOFMEMORY = 501;
    public static final int TSL_FUMO_STATUS_ALT_DL_SERVER_ERROR = 500;
    public static final int TSL_FUMO_STATUS_UPD_FAIL_DEVICEOUTOFMEMORY = 502;

    /*FUMO State*/
    public static final int TSL_FUMO_STATE_START = 10 ;
    /**
     * States climb in steps of 10 from 10 to 100, a range no other constant here uses, so a state
     * can be told from any status value; for example, 50 can only be TSL_FUMO_STATE_READY_TO_UPD.
     */
    public static final int TSL_FUMO_STATE_DL_FAILED = 20 ;
    public static final int TSL_FUMO_STATE_DL_PROGRESSING = 30 ;
    public static final int TSL_FUMO_STATE_DL_COMPLETE = 40 ;
    public static final int TSL_FUMO_STATE_READY_TO_UPD = 50 ;
    public static final int TSL_FUMO_STATE_UPD_PROGRESSING = 60 ;
    public static final int TSL_FUMO_STATE_UPD_FAILED_HAVE_DATA = 70 ;
    public static final int TSL_FUMO_STATE_UPD_FAILED = 80 ;
    public static final int TSL_FUMO_STATE_UPD_SUCCESS_HAVE_DATA = 90 ;
    public static final int TSL_FUMO_STATE_UPD_SUCCESS = 100 ;

    /*SyncML response status*/
    public static final int TSL_SYNCML_STATUS_OK = 200;
    /**
     * The 2xx values run without gaps from 200 to 216. Some of them, such as 211 and 215, name
     * items not deleted or commands not executed, so a 2xx range check does not prove the
     * requested action took place.
     */
    public static final int TSL_SYNCML_STATUS_IN_PROGRESS = 101;
    public static final int TSL_SYNCML_STATUS_ITEM_ADDED = 201;
    public static final int TSL_SYNCML_STATUS_ACCEPTED_FOR_PROCESSING = 202;
    public static final int TSL_SYNCML_STATUS_NON_AUTHORATIVE_RESPONSE = 203;
    public static final int TSL_SYNCML_STATUS_NO_CONTENT = 204;
    public static final int TSL_SYNCML_STATUS_RESET_CONTENT = 205;
    public static final int TSL_SYNCML_STATUS_PARTIAL_CONTENT = 206;
    public static final int TSL_SYNCML_STATUS_CONFLICT_RESOLVED_WITH_MERGE = 207;
    public static final int TSL_SYNCML_STATUS_CONFLICT_RESOLVED_CLIENT_WINNING = 208; //overwrite
    public static final int TSL_SYNCML_STATUS_CONFLICT_RESOLVED_DUPLICATE = 209; //duplicate
    public static final int TSL_SYNCML_STATUS_DELETE_WITHOUT_ARCHIVE = 210;
    public static final int TSL_SYNCML_STATUS_ITEM_NOT_DELETED = 211; // Not deleted
    public static final int TSL_SYNCML_STATUS_AUTHENTICATION_ACCEPTED = 212; //authentication accepted
    public static final int TSL_SYNCML_STATUS_CHUNKED_ITEM_ACCEPTED = 213;
    public static final int TSL_SYNCML_STATUS_SUCCESS_OPERATION_CANCELLED = 214; // Operation Canceled
    public static final int TSL_SYNCML_STATUS_NOT_EXECUTED = 215; //not executed
    public static final int TSL_SYNCML_STATUS_ATOMIC_ROLLBACK_OK = 216;

    /**
     * The 4xx values run without gaps from 400 to 428. Here 403 means forbidden, while the same
     * number in the FUMO set means device mismatch.
     */
    public static final int TSL_SYNCML_STATUS_BAD_REQUEST = 400;
    public static final int TSL_SYNCML_STATUS_INVALID_CREDENTIALS = 401; //authentication failure
    public static final int TSL_SYNCML_STATUS_PAYMENT_REQUIRED = 402;
    public static final int TSL_SYNCML_STATUS_FORBIDDEN = 403;
    public static final int TSL_SYNCML_STATUS_NOT_FOUND = 404; 
    public static final int TSL_SYNCML_STATUS_COMMAND_NOT_ALLOWED = 405; //operation not supported
    public static final int TSL_SYNCML_STATUS_OPTIONAL_FEATURE_NOT_SUPPORTED = 406;
    public static final int TSL_SYNCML_STATUS_MISSING_CREDENTIALS = 407; //authentication required
    public static final int TSL_SYNCML_STATUS_REQUEST_TIMEOUT = 408;
    public static final int TSL_SYNCML_STATUS_CONFLICT = 409; //merge conflict
    public static final int TSL_SYNCML_STATUS_GONE = 410;
    public static final int TSL_SYNCML_STATUS_SIZE_REQUIRED = 411; //No size specified
    public static final int TSL_SYNCML_STATUS_INCOMPLETE_COMMAND = 412;
    public static final int TSL_SYNCML_STATUS_REQUEST_ENTITY_TOO_LARGE = 413 ;
    public static final int TSL_SYNCML_STATUS_URI_TOO_LONG = 414;
    public static final int TSL_SYNCML_STATUS_UNSUPPORTED_TYPE_OR_FORMAT = 415;
    public static final int TSL_SYNCML_STATUS_REQUESTED_SIZE_TOO_BIG = 416;
    public static final int TSL_SYNCML_STATUS_RETRY_LATER = 417;
    public static final int TSL_SYNCML_STATUS_ALREADY_EXISTS = 418; //Add failed, item exists
    public static final int TSL_SYNCML_STATUS_RESOLVED_WITH_SERVER_DATA = 419;
    public static final int TSL_SYNCML_STATUS_DEVICE_FULL = 420;
    public static final int TSL_SYNCML_STATUS_UNKNOWN_SEARCH_GRAMMAR = 421;
    public static final int TSL_SYNCML_STATUS_BAD_CGI_SCRIPT = 422;
    public static final int TSL_SYNCML_STATUS_SOFT_DELETE_CONFLICT = 423;
    public static final int TSL_SYNCML_STATUS_SIZE_MISMATCH = 424;
    public static final int TSL_SYNCML_STATUS_PERMISSION_DENIED = 425; //access denied
    public static final int TSL_SYNCML_STATUS_PARTIAL_ITEM_NOT_ACCEPTED = 426;
    public static final int TSL_SYNCML_STATUS_ITEM_NOT_EMPTY = 427;
    public static final int TSL_SYNCML_STATUS_MOVE_FAILED = 428;

    /**
     * The 3xx values 300 to 305 are the only constants in the 300s, and they are declared after
     * the 4xx block.
     */
    public static final int TSL_SYNCML_STATUS_MULTIPLE_CHOICES = 300;
    public static final int TSL_SYNCML_STATUS_MOVED_PERMANENTLY = 301;
    public static final int TSL_SYNCML_STATUS_FOUND = 302;
    public static final int TSL_SYNCML_STATUS_SEE_OTHER = 303;
    public static final int TSL_SYNCML_STATUS_NOT_MODIFIED = 304;
    public static final int TSL_SYNCML_STATUS_USE_PROXY = 305;

    /**
     * The 5xx values span 500 to 517 but have no constant for 509 or 515, so a table indexed by
     * code minus 500 needs 18 slots for 16 names.
     */
    public static final int TSL_SYNCML_STATUS_COMMAND_FAILED = 500;
    public static final int TSL_SYNCML_STATUS_COMMAND_NOT_IMPLEMENTED = 501;
    public static final int TSL_SYNCML_STATUS_BAD_GATEWAY = 502;
    public static final int TSL_SYNCML_STATUS_SERVICE_UNAVAILABLE = 503;
    public static final int TSL_SYNCML_STATUS_GATEWAY_TIMEOUT = 504;
    public static final int TSL_SYNCML_STATUS_DTD_VERSION_NOT_SUPPORTED = 505;
    public static final int TSL_SYNCML_STATUS_PROCESSING_ERROR = 506;
    public static final int TSL_SYNCML_STATUS_ATOMIC_FAILED = 507;
    public static final int TSL_SYNCML_STATUS_REFRESH_REQUIRED = 508;//Reload
    public static final int TSL_SYNCML_STATUS_DATA_STORE_FAILURE = 510;//Store error
    public static final int TSL_SYNCML_STATUS_SERVER_FAILURE = 511;
    public static final int TSL_SYNCML_STATUS_SYNCHRONIZATION_FAILED = 512; //Sync not done
    public static final int TSL_SYNCML_STATUS_PROTOCOL_VERSION_NOT_SUPPORTED = 513;
    public static final int TSL_SYNCML_STATUS_RECIPIENT_OPERATION_CANCELLED = 514;//Operation cancelled
    /**
     * 516 pairs by name with TSL_SYNCML_STATUS_ATOMIC_ROLLBACK_OK at 216, and
     * TSL_SYNCML_STATUS_ATOMIC_FAILED sits at 507, so the three atomic outcomes lie in different
     * hundreds.
     */
    public static final int TSL_SYNCML_STATUS_ATOMIC_ROLLBACK_FAILED = 516;
    public static final int TSL_SYNCML_STATUS_ATOMIC_RESPONSE_TOO_LARGE = 517;
	
	
	
}
