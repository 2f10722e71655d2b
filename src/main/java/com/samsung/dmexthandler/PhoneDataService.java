/*
 * Android service that lets other components read device identifiers and read or change CDMA,
 * radio and network-mode settings over a bound AIDL interface. Most requests are packed into raw
 * OEM radio frames (command byte, sub-command byte, 2-byte big-endian total length, payload) and
 * passed to the phone's invokeOemRilRequestRaw with a reply Message addressed to the inner
 * Handler. That handler routes each reply by its what code to a handle method, which reduces it to
 * a result code or string and sends it out as a broadcast. One CountDownTimer and mWaitingMessage
 * track the single outstanding request, and a synthetic reply is posted if none arrives in time.
 * onStartCommand must run before any binder call, because it creates the handler and the phone
 * reference every request uses.
 */
package com.samsung.dmexthandler;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncResult;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.android.internal.telephony.Phone;
import com.android.internal.telephony.PhoneFactory;
import com.samsung.app.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class PhoneDataService extends Service {

    private static final String LOG_TAG = "PhoneDataService";

    /**
     * The first frame byte selects a command group and the second selects the command within that
     * group; each builder method below writes one such pair.
     */
    private static final int OEM_FUNCTION_ID_PHONE = 16;
    private static final int OEM_FUNCTION_ID_OMADM = 10;

    static final int OEM_MAIN_CMD_MISC = 0x11;
    private static final int OEM_OMADM_WRITE_PRL = 0x1C;
    private static final int OEM_PHONE_RESET = 0x02;
    private static final int OEM_MAIN_CMD_HIDDEN = 0x51;
    private static final int OEM_HIDDEN_SET_HYBRID_MODE = 8;
    private static final int OEM_HIDDEN_GET_HYBRID_MODE = 7;
    private static final int OEM_HIDDEN_GET_KOREA_MODE = 0x12;
    static final int OEM_HIDDEN_GET_CDMA_PROP = 20;
    static final int OEM_HIDDEN_SET_CDMA_PROP = 21;

    /**
     * Reply codes used as Message.what; each request is sent with one of these and the handler
     * dispatches on it.
     */
    static final int MSG_SET_CDMA_MODE_DONE         = 100;
    static final int MSG_GET_CDMA_MODE_DONE         = 101;

    static final int MSG_SET_CDMA_PROP_DONE         = 102;
    static final int MSG_GET_CDMA_PROP_DONE         = 103;
    static final int MSG_REPLACE_PRL_DONE           = 104;
    static final int MSG_RADIO_RESET_DONE           = 105;

    static final int MSG_GET_PREFERRED_NETWORK_TYPE_DONE = 201;
    static final int MSG_SET_PREFERRED_NETWORK_TYPE_DONE = 202;
    static final int MSG_GET_KOREA_MODE_DONE             = 301;

    /**
     * Used both as the pause before each radio request and as the tick interval of the no-response
     * timer.
     */
    private static final int RIL_WAIT_TIME = 1000;
    /**
     * With a 1000 ms tick, the timer logs about four ticks and then calls onFinish 5 s after the
     * last start() if no matching reply cancelled it.
     */
    private static final int RIL_NORESPONSE_TIMEOUT = 5000;

    /**
     * The chunk length is written as a single byte, so this limit must stay at or below 255.
     */
    private static final int PRL_MAX_LEN_PER_COMMAND = 200;

    private static final byte IPC_HYBRID_MODE_HYBRID = 1;
    private static final byte IPC_HYBRID_MODE_1X_ONLY = 2;
    private Phone mPhone = null;

    /**
     * The what code of the reply currently awaited; each send overwrites it, so only the most
     * recent request is timed. The initial 0 matches none of the reply codes.
     */
    private int mWaitingMessage = 0;
    /**
     * Chunked PRL transfer state shared by replacePRL and handleReplacePRLResponse: mTotalBytes of
     * 0 means no transfer is open, mOutPrlBuf holds the full copy and mBytesSent is the offset of
     * the next chunk.
     */
    private byte[] mOutPrlBuf = null;
    private int mTotalBytes = 0;
    private int mBytesSent = 0;

    // Default preferred network type.
    private static final int preferredNetworkMode = 0;

    /**
     * Assigned in onStartCommand; the timer and the binder methods dereference it, so the service
     * has to be started before it is bound and used.
     */
    private Handler mHandler;

    /**
     * One shared instance; each sendRilRequest calls start() again, which restarts the 5 s
     * countdown for the newest request.
     */
    public CountDownTimer mNoResponseTimer = new CountDownTimer(RIL_NORESPONSE_TIMEOUT, RIL_WAIT_TIME) {

        @Override
        public void onTick(long millisUntilFinished) {
            Logger.v(LOG_TAG, "mNoResponseTimer " +toString() + " onTick + seconds remaining: " + millisUntilFinished
                    / 1000);
        }
        @Override
        public void onFinish() {
            // Reached only when no reply with the awaited what code cancelled the timer first.
            Logger.w(LOG_TAG, "mNoResponseTimer timed out when waiting for message " + mWaitingMessage);
            // post a fake response that will set the error code
            Message msg = mHandler.obtainMessage(mWaitingMessage);
            // The synthetic reply has no AsyncResult, so every handler takes its null-result
            // branch; handleSetCdmaPropResponse also copies this arg1 into its broadcast result.
            msg.arg1 = SyncmlDMExtHandlerConstants.RESULT_TIMEOUT;
            mHandler.sendMessage(msg);
        }
    };

    /**
     * Runs on the looper of the thread that called onStartCommand, so all reply handling and PRL
     * chunk sending happen on that thread.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            Logger.d(LOG_TAG, "Handle Message : " + msg.what + " while waiting msg " + mWaitingMessage);
            Logger.d(LOG_TAG, "Handle Message msg.arg1: "+msg.arg1);
            // if the msg arrived is the one we were waiting for, cancel the timer
            if(msg.what == mWaitingMessage)
            {
                mNoResponseTimer.cancel();
            }
            switch (msg.what) {

            case MSG_GET_CDMA_MODE_DONE:
                handleGetCdmaModeResponse(msg);
                break;
            case MSG_SET_CDMA_PROP_DONE:
                handleSetCdmaPropResponse(msg);
                break;
            case MSG_GET_CDMA_PROP_DONE:
                handleGetCdmaPropResponse(msg);
                break;
            case MSG_REPLACE_PRL_DONE:
                handleReplacePRLResponse(msg);
                break;
            case MSG_RADIO_RESET_DONE:
                handleRadioResetResponse(msg);
                break;
            case MSG_GET_PREFERRED_NETWORK_TYPE_DONE:
                handleGetPreferredNetworkType(msg);
                break;
            case MSG_SET_PREFERRED_NETWORK_TYPE_DONE:
                handleSetPreferredNetworkType(msg);
                break;
            case MSG_GET_KOREA_MODE_DONE:
                handleGetKoreaModeResponse(msg);
                break;
            case MSG_SET_CDMA_MODE_DONE:
                // Broadcasts -1 when the reply is missing (including a timeout) or carries an
                // exception, otherwise 0; the reply payload is not read.
                sendBroadcast(new Intent("com.samsung.syncservice.SET_CDMA_MODE_RESULT").putExtra("result",
                        msg.obj == null || ((AsyncResult) msg.obj).exception != null ? -1 : 0));
                break;
            default:
                break;
            }

        }
    }

    /**
     * Broadcasts the property value as a string decoded from the reply bytes with the platform
     * default charset, or an empty string for a missing reply, an exception or an empty result.
     */
    private void handleGetCdmaPropResponse(Message msg) {
        Logger.i(LOG_TAG, "handleGetCdmaPropResponse" + msg);
        AsyncResult ar = (AsyncResult) msg.obj;
        String result = "";
        if (ar == null) {
            Logger.w(LOG_TAG, "handleGetCdmaPropResponse ar == null");
        } else if (ar.exception != null) {
            Logger.w(LOG_TAG, "handleGetCdmaPropResponse ar.exception is " + ar.exception);
        } else if (ar.result == null) {
            Logger.w(LOG_TAG, "handleGetCdmaPropResponse ar.result == null");
        } else {
            byte[] buf = (byte[]) ar.result;
            Logger.i(LOG_TAG, "handleGetCdmaPropResponse buf.length " + buf.length + " buf is " + byteArrayToHexString(buf));
            // arg1 carries the property index put there by the four-argument sendRilRequest; it is
            // used here only to look up the name for logging.
            int i = msg.arg1;
            result = new String(buf);
            Logger.i(LOG_TAG, "handleGetCdmaPropResponse id " + i +
                    "(" + SyncmlDMExtHandlerConstants.CDMA.URIs[i] + ") is " +
                    result);
        }

        Intent intent = new Intent("com.samsung.syncservice.GET_CDMA_PARAM_RESULT");
        intent.putExtra("result", result);
        sendBroadcast(intent);
    }

    /**
     * Result codes: 0 for a reply without exception, -2 for no AsyncResult, -3 for an exception.
     */
    private void handleSetCdmaPropResponse(Message msg) {
        Logger.i(LOG_TAG, "handleSetCdmaPropResponse" + msg);
        AsyncResult ar = (AsyncResult) msg.obj;
        int result = 0;

        if (ar == null) {
            Logger.w(LOG_TAG, "handleSetCdmaPropResponse failed: ar is null");
            result = -2;
        } else if (ar.exception != null) {
            Logger.w(LOG_TAG, "handleSetCdmaPropResponse failed: exception is ", ar.exception);
            result = -3;
        } else {
            if (ar.result != null) {
               Logger.i(LOG_TAG, "handleSetCdmaPropResponse succeeded! ");
            }
        }

        Intent intent = new Intent("com.samsung.syncservice.SET_CDMA_PARAM_RESULT");

        // Real replies keep the arg1 of 0 that obtainMessage set, so only the timeout path gets
        // here; there the -2 from the null reply is replaced by the timeout code.
        if (msg.arg1 != 0)
          result = msg.arg1;

        Logger.v(LOG_TAG, "handleSetCdmaPropResponse sending com.samsung.syncservice.SET_CDMA_PARAM_RESULT");

        intent.putExtra("result", result);
        sendBroadcast(intent);
    }

    /**
     * Either sends the next PRL chunk or ends the transfer; the result is 0 on success, -2 for no
     * reply, -3 for an exception, or the first reply byte when the radio returns more than one
     * byte.
     */
    private void handleReplacePRLResponse(Message msg) {
        Logger.i(LOG_TAG, "handleReplacePRLResponse" + msg);
        AsyncResult ar = (AsyncResult) msg.obj;
        int result = 0;

        if (ar == null) {
            Logger.w(LOG_TAG, "handleReplacePRLResponse failed: ar is null");
            result = -2;
        } else if (ar.exception != null) {
            Logger.w(LOG_TAG, "handleReplacePRLResponse failed: exception is ", ar.exception);
            result = -3;
        } else {
            if (ar.result != null) {
                byte[] buf = (byte[]) ar.result;
                // A reply of zero or one byte leaves the result at 0.
                if(buf.length > 1) {
                    result = buf[0];
                    Logger.i(LOG_TAG, "handleReplacePRLResponse result is " + result);
                }
            }
        }

        // mTotalBytes stays above 0 only while replacePRL has chunks left, e.g. a 450-byte PRL is
        // sent as 200, 200 and 50 bytes, and only after the 50-byte reply is the result broadcast.
        if (result == 0 && mTotalBytes > 0) {
            replacePRL(mOutPrlBuf);
        } else {
            // Any failure ends the transfer: the state is cleared so the next PRL write starts
            // from scratch, and the failure code is broadcast at once.
            mTotalBytes = 0;
            mBytesSent = 0;
            mOutPrlBuf = null;
            Intent intent = new Intent("com.samsung.syncservice.REPLACE_PRL_RESULT");
            intent.putExtra("result", result);
            sendBroadcast(intent);
        }
    }

    /**
     * Broadcasts 0 only when the reply has a non-null result and no exception; a timeout or
     * failure gives -1.
     */
    private void handleRadioResetResponse(Message msg) {
        AsyncResult ar = (AsyncResult) msg.obj;
        int result = 0;

        if (ar == null || ar.exception != null || ar.result == null) {
            Logger.w(LOG_TAG, "handleRadioResetResponse Exception Occur!!!");
            result = -1;
        }

        Intent intent = new Intent("com.samsung.syncservice.RADIO_RESET_RESULT");
        Logger.v(LOG_TAG, "sending com.samsung.syncservice.RADIO_RESET_RESULT");

        intent.putExtra("result", result);
        sendBroadcast(intent);
    }

    /**
     * Broadcasts the first reply byte as a signed value, or -1 when the reply is missing, failed
     * or has no result.
     */
    private void handleGetCdmaModeResponse(Message msg) {
        AsyncResult ar = (AsyncResult) msg.obj;
        Logger.i(LOG_TAG, "handleGetCdmaModeResponse " + ar);
        int hybridMode = -1;

        if (ar == null || ar.exception != null || ar.result == null) {
            Logger.w(LOG_TAG, "handleGetCdmaModeResponse Exception Occur!!!");
        } else {
            byte[] buf = (byte[]) ar.result;
            if (buf != null)
                hybridMode = buf[0];
        }

        Logger.i(LOG_TAG, "handleGetCdmaModeResponse mode is " + hybridMode);

        Logger.v(LOG_TAG, "handleGetCdmaModeResponse sending com.samsung.syncservice.GET_CDMA_MODE_RESULT");

        Intent intent = new Intent("com.samsung.syncservice.GET_CDMA_MODE_RESULT");
        intent.putExtra("result", hybridMode);
        sendBroadcast(intent);
    }

    /**
     * Reads the first element of the int array reply; every failure case broadcasts 0.
     */
    private void handleGetPreferredNetworkType(Message msg) {
        Logger.i(LOG_TAG, "handleGetPreferredNetworkType" + msg);
        AsyncResult ar = (AsyncResult) msg.obj;

        int result = 0;
        if (ar == null) {
            Logger.w(LOG_TAG, "handleGetPreferredNetworkType ar == null");
        } else if (ar.exception != null) {
            Logger.w(LOG_TAG, "handleGetPreferredNetworkType ar.exception is " + ar.exception);
        } else if (ar.result == null) {
            Logger.w(LOG_TAG, "handleGetPreferredNetworkType ar.result == null");
        } else {
            int[] intArray = (int[]) ar.result;
            if (intArray != null) {
                result = intArray[0];
            }
            Logger.i(LOG_TAG, "handleGetPreferredNetworkType type is " + result);
        }

        Intent intent = new Intent("com.samsung.syncservice.GET_PREF_NETWORK_TYPE_RESULT");
        intent.putExtra("result", result);
        sendBroadcast(intent);
    }

    /**
     * Broadcasts -1 for a missing reply or an exception and 0 otherwise; the reply payload is not
     * read.
     */
    private void handleSetPreferredNetworkType(Message msg) {
        AsyncResult ar = (AsyncResult) msg.obj;
        int result = 0;

        if (ar == null) {
            Logger.w(LOG_TAG, "handleSetPreferredNetworkType ar is null");
            result = -1;
        } else {
            if (ar.exception != null) {
                Logger.w(LOG_TAG, "handleSetPreferredNetworkType failure: exception is ", ar.exception);
                result = -1;
            } else
                Logger.i(LOG_TAG, "handleSetPreferredNetworkType success");
        }

        Intent intent = new Intent("com.samsung.syncservice.SET_PREF_NETWORK_TYPE_RESULT");
        intent.putExtra("result", result);
        sendBroadcast(intent);
    }

    /**
     * Same shape as handleGetCdmaModeResponse: the first reply byte, or -1 on any failure.
     */
    private void handleGetKoreaModeResponse(Message msg) {
        AsyncResult ar = (AsyncResult) msg.obj;
        Logger.i(LOG_TAG, "handleGetKoreaModeResponse " + ar);
        int koreaMode = -1;

        if (ar == null || ar.exception != null || ar.result == null) {
            Logger.w(LOG_TAG, "handleGetKoreaModeResponse Exception Occur!!!");
        } else {
            byte[] buf = (byte[]) ar.result;
            if (buf != null)
                koreaMode = buf[0];
        }

        Logger.i(LOG_TAG, "handleGetKoreaModeResponse mode is " + koreaMode);

        Logger.v(LOG_TAG, "handleGetKoreaModeResponse sending com.samsung.syncservice.GET_KOREA_MODE_RESULT");

        Intent intent = new Intent("com.samsung.syncservice.GET_KOREA_MODE_RESULT");
        intent.putExtra("result", koreaMode);
        sendBroadcast(intent);
    }

    /**
     * Binding succeeds only for an intent whose action equals the AIDL interface's class name; any
     * other bind intent gets null.
     */
    @Override
    public IBinder onBind(Intent in) {
        Logger.d(LOG_TAG, "onBind()");
        if (IPhoneDataService.class.getName().equals(in.getAction())) {
            return mBinder;
        }

        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        Logger.d(LOG_TAG, "start PhoneDataService!!!");

        try {
          // Each start replaces the handler and phone; if either throws, the exception is only
          // printed and the fields keep their previous values, which on first start are null.
          mHandler = new MyHandler();
          mPhone = PhoneFactory.getDefaultPhone();
        } catch (Exception e) {
          e.printStackTrace();
        }

        return super.onStartCommand(intent, flags, startId);
    }

    /** The IPhoneDataService defined through AIDL */
    private final IPhoneDataService.Stub mBinder = new IPhoneDataService.Stub() {
        // Returns an empty string, not null, when there is no phone, the call throws or the phone
        // returns null.
        @Override
        public String getImei() {
            String imei = "";
            if (mPhone != null) {
                try {
                    imei = mPhone.getImei();
                    Logger.d(LOG_TAG, "imei = "+ imei) ;
                 } catch (Exception e) {
                     e.printStackTrace();
                 }
                 if (imei == null) imei = "";
                 Logger.i(LOG_TAG, "getImei returns "+ imei);
            }
            return imei;
        }

       @Override
       public String getMeid() {
          String meid = "";
          try{
              // mPhone is not checked here; with no phone the exception is caught and the method
              // returns an empty string.
              meid = mPhone.getMeid();
              Logger.d(LOG_TAG, "meid = "+ meid) ;
          }catch (Exception e) {
              e.printStackTrace();
          }
          if(meid == null) meid ="";

          Logger.i(LOG_TAG, "getMeid returns "+ meid);

          return meid;
       }

       /**
             * Get GSM MEID/IMEI.
             */
       @Override
       public String getDeviceId() {
          // check MEID/IMEI on CDMA phone
          String deviceId = getMeid();
          // Falls back to the TelephonyManager device id only when the MEID lookup produced an
          // empty string.
          if (deviceId == null || deviceId.equals("")) {
            // check IMEI on GSM phone
            TelephonyManager tm =
                (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
              deviceId = tm.getDeviceId();
            }
          }

          if(deviceId == null)
             deviceId = "";

          Logger.i(LOG_TAG, "getDeviceId returns "+ deviceId);

          return deviceId;
       }
       // Returns null, not an empty string, when there is no phone or the phone name is not CDMA.
       @Override
       public String getMin() {
           String min = null;

           if (mPhone != null) {
              if (mPhone.getPhoneName().equals("CDMA")) {
                  min = mPhone.getCdmaMin();
                  Logger.d(LOG_TAG, "min = "+ min);
              }
          Logger.i(LOG_TAG, "getMin returns "+ min);
           }

           return min;
       }


       // The id indexes the constant tables in setOemCdmaParams; the result arrives later as a
       // broadcast, not as a return value.
       @Override
       public void setCdmaParam(int i, int format, byte[] content) {
          setOemCdmaParams(i, format, content);
       }

       @Override
       public void getCdmaParam(int i) {
          // The id indexes the URI and property-id tables, so an out-of-range id throws here
          // before any request is sent.
          Logger.d(LOG_TAG, "getCdmaParam id " + i +
                  " (" + SyncmlDMExtHandlerConstants.CDMA.URIs[i] + ")");
          getOemCdmaParam(i);
       }

       @Override
       public void setCdmaMode(int mode) {
          setOemCdmaMode(mode);
       }

       @Override
       public void getCdmaMode() {
          getOemCdmaMode();
       }

       // Builds a 10-byte frame: 2 command bytes, length 10 (5 reason bytes + 4 + 1), the reason
       // bytes, and a zero terminator.
       @Override
       public void radioReset() {
          String reason = "OMADM";
          int length = reason.length();
          // 4-byte header + reason + terminator
          int fileSize = length + 4 + 1;
          ByteArrayOutputStream bos = new ByteArrayOutputStream();
          DataOutputStream dos = new DataOutputStream(bos);

          Logger.i(LOG_TAG, "radioReset()" );
          try {
             dos.writeByte(OEM_FUNCTION_ID_PHONE);
             dos.writeByte(OEM_PHONE_RESET);
             dos.writeShort(fileSize);

             // writeBytes keeps only the low byte of each character.
             dos.writeBytes(reason);
             dos.writeByte(0);

             sendRilRequest(bos.toByteArray(), MSG_RADIO_RESET_DONE, RIL_WAIT_TIME);

          } catch (IOException ex) {
             // Writing into a ByteArrayOutputStream is not expected to throw, but any IOException
             // is still reported as a failed reset broadcast.
             Intent intent = new Intent("com.samsung.syncservice.RADIO_RESET_RESULT");
             Logger.v(LOG_TAG, "sending com.samsung.syncservice.RADIO_RESET_RESULT");

             intent.putExtra("result", -1);
             sendBroadcast(intent);
          }
       }

       // The secure setting is written before the radio request, so it stays changed even if the
       // radio later rejects the mode; with no phone nothing is written and nothing is broadcast.
       @Override
       public void setPreferredNetworkType(int mode) {
          Message replyMsg = mHandler.obtainMessage(MSG_SET_PREFERRED_NETWORK_TYPE_DONE);
          Logger.d(LOG_TAG, " setPreferredNetworkType set to " + mode);

          if (mPhone != null) {
              Settings.Secure.putInt(mPhone.getContext().getContentResolver(),
                      "preferred_network_mode", mode);
              // These network-type requests set mWaitingMessage but never start the timer, so no
              // timeout reply is produced for them.
              mWaitingMessage = MSG_SET_PREFERRED_NETWORK_TYPE_DONE;

              mPhone.setPreferredNetworkType(mode, replyMsg);
          }
       }

       // Synchronous: reads only the stored setting, not the radio, and returns 0 when there is no
       // phone or the setting is absent.
       @Override
       public int getPreferredNetworkTypeSetting() {
          int settingsNetworkMode = 0;
          if (mPhone != null) {
              settingsNetworkMode =
                      Settings.Secure.getInt(mPhone.getContext().getContentResolver(),
                              "preferred_network_mode",
                              preferredNetworkMode);
          }
          Logger.d(LOG_TAG, " getPreferredNetworkTypeSetting returns " + settingsNetworkMode);

          return settingsNetworkMode;
       }

       // The answer comes back asynchronously through handleGetPreferredNetworkType as a
       // broadcast.
       @Override
       public void getPreferredNetworkType() {
          Message replyMsg = mHandler.obtainMessage(MSG_GET_PREFERRED_NETWORK_TYPE_DONE);
          if (mPhone != null) {
              mWaitingMessage = MSG_GET_PREFERRED_NETWORK_TYPE_DONE;
              mPhone.getPreferredNetworkType(replyMsg);
          }
       }

       @Override
       public void getKoreaMode() {

          getOemKoreaMode();

       }

    };

    /**
     * Converts a byte array into a hex string.
     * @param b byte array
     * @return Hex String
     */
    public static String byteArrayToHexString(byte[] b) {

      String returnStr;

      if (b == null) {
        returnStr = " empty";
      } else {
        StringBuffer sb = new StringBuffer(b.length * 2);
        for (int i = 0; i < b.length; i++) {
          // Masking turns a signed byte such as -1 into 255; without it Integer.toHexString would
          // print ffffffff.
          int v = b[i] & 0xff;
          sb.append("0x");
          // Pads values below 16 so every byte prints as two digits, e.g. 10 as 0a.
          if (v < 16) {
            sb.append('0');
          }
          sb.append(Integer.toHexString(v) + " ");
        }

        returnStr = sb.toString();
      }

      return returnStr;
    }

    /**
     * The PRL id goes to the chunked replacePRL path; every other id becomes one property-set
     * frame whose reply goes to handleSetCdmaPropResponse.
     */
    private void setOemCdmaParams(int id, int format, byte[] buf) {
        Logger.v(LOG_TAG, "setOemCdmaParams id " + id + "  format " + format);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);

        Logger.i(LOG_TAG, "setOemCdmaParams writing " + buf.length +
                " bytes to node " + SyncmlDMExtHandlerConstants.CDMA.URIs[id]);

        switch (id) {
            case SyncmlDMExtHandlerConstants.CDMA.CDMA_NAM_PREFROAMLIST:
                replacePRL(buf);
                break;

            default:
                Logger.d(LOG_TAG, "setOemCdmaParams for id " + id);
                Logger.d(LOG_TAG, "setOemCdmaParams for syspropid " +
                        SyncmlDMExtHandlerConstants.CDMA.SysPropIds[id]);

                // Converted with the platform default charset.
                byte[] syspropid = SyncmlDMExtHandlerConstants.CDMA.SysPropIds[id].getBytes();
                try {
                  // 4-byte header + 3-byte property id + data + terminator
                  int fileSize = buf.length + 7 + 1;
                  dos.writeByte(OEM_MAIN_CMD_MISC);
                  dos.writeByte(OEM_HIDDEN_SET_CDMA_PROP);
                  dos.writeShort(fileSize);


                  // property id
                  for (int i = 0; i < syspropid.length; i++) {
                      dos.writeByte(syspropid[i]);
                  }
                  // pad the property id to 3 bytes
                  for (int i = 0; i < 3 - syspropid.length; i++) {
                      dos.writeByte(0);
                  }

                  dos.write(buf, 0, buf.length);
                  //terminator
                  dos.writeByte(0);
                } catch (IOException ex) {
                  Logger.e(LOG_TAG, "setCdmaParamsRil exception occured during operation ");
                  return;
                }
                sendRilRequest(bos.toByteArray(), MSG_SET_CDMA_PROP_DONE, RIL_WAIT_TIME);
                break;
        }
    }

    /**
     * Builds a property-get frame of header, unpadded property id and terminator, so the length is
     * id length + 5; the id travels back in arg1 for the reply handler.
     */
    private void getOemCdmaParam(int id) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);

        Logger.v(LOG_TAG, "getOemCdmaParamNew id " + id );

        String SysProp = SyncmlDMExtHandlerConstants.CDMA.SysPropIds[id];
        byte[] syspropid = SysProp.getBytes();
        Logger.v(LOG_TAG, "SysProp is " + SysProp);
        try {
            dos.writeByte(OEM_MAIN_CMD_MISC);
            dos.writeByte(OEM_HIDDEN_GET_CDMA_PROP);
            // 4-byte header + property id + terminator
            int fileSize = syspropid.length + 4 + 1;

            dos.writeShort(fileSize);

            dos.write(syspropid, 0, syspropid.length);

            dos.writeByte(0);

        } catch (IOException ex) {
            Logger.i(LOG_TAG, "getOemCdmaParamNew exception occured during getting id " + id);
            return;
        }
        // The four-argument variant is needed so handleGetCdmaPropResponse can learn from arg1
        // which property the reply belongs to.
        sendRilRequest(bos.toByteArray(), MSG_GET_CDMA_PROP_DONE, id, RIL_WAIT_TIME);
    }

    /**
     * Sends one chunk per call; the first call (mTotalBytes 0) snapshots the input, and later
     * calls from handleReplacePRLResponse pass that snapshot back, so the argument is read only to
     * start a transfer.
     */
    private void replacePRL(byte[] buf) {
        Logger.d(LOG_TAG, "in replacePRL");
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);
        int prlSize = 0;
        int moreBit = 0;

        if (mTotalBytes == 0) {
            mTotalBytes = buf.length;
            mOutPrlBuf = Arrays.copyOf(buf, mTotalBytes);
        }

        // For 450 bytes: call 1 sends 200 with the more flag 1, call 2 sends 200 with flag 1, call
        // 3 sends the remaining 50 with flag 0.
        prlSize = mTotalBytes - mBytesSent;
        if (prlSize > PRL_MAX_LEN_PER_COMMAND) {
          prlSize = PRL_MAX_LEN_PER_COMMAND;
          moreBit = 1;
        }

        Logger.i(LOG_TAG, "(" + mTotalBytes + "/" + mBytesSent + ") bytes. " + "Sending " + prlSize + " bytes");

        // 4-byte header + total length (2) + chunk length (1) + more flag (1) + chunk
        int fileSize = prlSize + 8;
        try {
            dos.writeByte(OEM_FUNCTION_ID_OMADM);
            dos.writeByte(OEM_OMADM_WRITE_PRL);
            dos.writeShort((short) fileSize);

            // send length of whole prl
            dos.writeShort((short)mTotalBytes);

            // send length of this chunk
            dos.writeByte((byte)prlSize);

            // send moreBit
            dos.writeByte((byte)moreBit);

            // send actual prl
            dos.write(mOutPrlBuf, mBytesSent, prlSize);

            // The offset advances before the request is sent, so the next call starts right after
            // this chunk.
            mBytesSent = mBytesSent + prlSize;

            // Clearing the state on the last chunk, before its reply arrives, is what makes the
            // handler see mTotalBytes 0 and broadcast the final result instead of sending again.
            if (moreBit == 0) {
                Logger.i(LOG_TAG, "replacePRL all prl data sent!");
                mTotalBytes = 0;
                mBytesSent = 0;
                mOutPrlBuf = null;
            }

        } catch (IOException ex) {
            Logger.e(LOG_TAG, "replacePRL exception occured during operation ");
            return;
        }
        // Waits only 10 ms between chunks rather than the usual RIL_WAIT_TIME; this runs on the
        // handler thread for every chunk after the first.
        sendRilRequest(bos.toByteArray(), MSG_REPLACE_PRL_DONE, 10);
    }

    /**
     * Builds a 5-byte frame: 2 command bytes, length 5 and the mode, of which writeByte keeps only
     * the low 8 bits.
     */
    private void setOemCdmaMode(int hybridMode) {
        Logger.d(LOG_TAG, "setOemCdmaMode mode " + hybridMode);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);

        try {
          dos.writeByte(OEM_MAIN_CMD_HIDDEN);
          dos.writeByte(OEM_HIDDEN_SET_HYBRID_MODE);
          // 4-byte header + mode
          dos.writeShort(4 + 0x01);
          dos.writeByte(hybridMode);
        } catch (IOException ex) {
          Logger.e(LOG_TAG, "setOemCdmaMode exception occured during operation ");
          return;
        }
        sendRilRequest(bos.toByteArray(), MSG_SET_CDMA_MODE_DONE, RIL_WAIT_TIME);
    }

    /**
     * A header-only frame whose declared length 4 is the whole frame; the reply goes to
     * handleGetCdmaModeResponse.
     */
    private void getOemCdmaMode() {

        Logger.v(LOG_TAG, "getOemCdmaMode");
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);

        try {
          dos.writeByte(OEM_MAIN_CMD_HIDDEN);
          dos.writeByte(OEM_HIDDEN_GET_HYBRID_MODE);
          // header only
          dos.writeShort(4);
        } catch (IOException ex) {
          Logger.e(LOG_TAG, "getOemCdmaMode exception occured during operation ");
          return;
        }
        sendRilRequest(bos.toByteArray(), MSG_GET_CDMA_MODE_DONE, RIL_WAIT_TIME);
    }

    /**
     * Same header-only frame as getOemCdmaMode with a different sub-command; the reply goes to
     * handleGetKoreaModeResponse.
     */
    private void getOemKoreaMode() {
        Logger.v(LOG_TAG, "getOemKoreaMode");
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);

        try {
          dos.writeByte(OEM_MAIN_CMD_HIDDEN);
          dos.writeByte(OEM_HIDDEN_GET_KOREA_MODE);
          // header only
          dos.writeShort(4);
        } catch (IOException ex) {
          Logger.e(LOG_TAG, "getOemCdmaMode exception occured during operation ");
          return;
        }
        sendRilRequest(bos.toByteArray(), MSG_GET_KOREA_MODE_DONE, RIL_WAIT_TIME);
    }

    /**
     * Sleeps first, which blocks the calling thread; then records the awaited code and starts the
     * timer before sending, so a reply or timeout always finds mWaitingMessage already set.
     */
    private void sendRilRequest(byte[] buf, int message, int sleepTime) {
        try {
            // An interrupted sleep is only logged and the request is still sent.
            Thread.sleep(sleepTime);
        } catch (Exception ex) {
            Logger.e(LOG_TAG, "sendRilRequest failed to sleep for 1 second");
        }

        Logger.d(LOG_TAG, "sendRilRequest invokeOemRilRequestRaw message " + message );
        mWaitingMessage = message;
        mNoResponseTimer.start();
        // The reply Message is built from mHandler, so the answer is dispatched by MyHandler using
        // the what code recorded above.
        mPhone.invokeOemRilRequestRaw(buf, mHandler.obtainMessage(message));
    }

    /**
     * Same sequence as the three-argument variant, but the reply Message carries val in arg1 back
     * to the handler.
     */
    private void sendRilRequest(byte[] buf, int message, int val , int sleepTime) {
        try {
            Thread.sleep(sleepTime);
        } catch (Exception ex) {
            Logger.e(LOG_TAG, "sendRilRequest failed to sleep for 1 second");
        }
        Logger.d(LOG_TAG, "sendRilRequest invokeOemRilRequestRaw message " + message + " arg1 " + val);
        mWaitingMessage = message;

        Message msg =  mHandler.obtainMessage(message);
        msg.arg1 = val;
        mNoResponseTimer.start();
        mPhone.invokeOemRilRequestRaw(buf, msg);
    }

}
