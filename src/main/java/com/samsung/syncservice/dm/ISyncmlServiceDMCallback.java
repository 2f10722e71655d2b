/*
 * Defines a Binder callback contract of 22 void methods, plus the Stub and Proxy classes that
 * carry those calls between processes. A sender holds a Proxy, obtained through Stub.asInterface.
 * The Proxy writes the interface token and each argument into a Parcel and sends it under a fixed
 * transaction code as a one-way call, so it never waits for or reads a reply. In the receiving
 * process a subclass of Stub implements the methods. Binder hands each transaction to
 * Stub.onTransact, which checks the token, reads the arguments back in the order they were written
 * and calls the matching method. The codes, the token string and each method's field order form
 * the shared contract, and both sides must agree on all three.
 */
package com.samsung.syncservice.dm;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Each method returns void and may throw RemoteException. When the call goes through a Proxy, that
 * exception reports a transport failure, not an error raised by the receiver.
 */
public interface ISyncmlServiceDMCallback extends IInterface {

    /**
     * This is the receiving side: an implementation extends this abstract class and supplies all
     * 22 methods, and the Binder runtime delivers each incoming transaction to onTransact. Since a
     * Stub is a Binder, an instance can be passed to another process, which then wraps the handle
     * it receives with asInterface.
     */
    public static abstract class Stub extends Binder implements ISyncmlServiceDMCallback {
        /**
         * Every Proxy call writes this token first, and enforceInterface checks it before any
         * argument is read. It is also the key that attachInterface and queryLocalInterface use to
         * find a same-process object. If it changes on one side only, every call from the other
         * side fails the token check.
         */
        private static final String DESCRIPTOR = "com.samsung.syncservice.dm.ISyncmlServiceDMCallback";
        /**
         * Codes 1 through 22 give each method a distinct number. The Proxy sends these numbers and
         * onTransact switches on them, so a method is identified only by its code. If two values
         * were swapped on one side, the wrong method would run with arguments read under the wrong
         * layout. All of these codes lie in the range Binder sets aside for user calls, which
         * starts at FIRST_CALL_TRANSACTION, equal to 1.
         */
        static final int TRANSACTION_handleUIAlert = 4;
        static final int TRANSACTION_tsldcmo_notify_complete_cb = 21;
        static final int TRANSACTION_tsldcmo_req_result_cb = 20;
        static final int TRANSACTION_tsldm_internal_download_prog_fp = 2;
        static final int TRANSACTION_tsldm_ses_prog_fp = 1;
        static final int TRANSACTION_tsldm_start_client_sess = 22;
        static final int TRANSACTION_tsldm_uialert_notify_fp = 3;
        static final int TRANSACTION_tslfumo_fota_reset_device = 15;
        static final int TRANSACTION_tslfumo_notify_complete_cb = 12;
        static final int TRANSACTION_tslfumo_notify_dl_complete_cb = 11;
        static final int TRANSACTION_tslfumo_notify_dl_prog_cb = 10;
        static final int TRANSACTION_tslfumo_notify_newdl_cb = 13;
        static final int TRANSACTION_tslfumo_req_dd_cb = 6;
        static final int TRANSACTION_tslfumo_req_dl_cb = 5;
        static final int TRANSACTION_tslfumo_req_interrupt_cb = 9;
        static final int TRANSACTION_tslfumo_req_result_cb = 8;
        static final int TRANSACTION_tslfumo_req_update_cb = 7;
        static final int TRANSACTION_tslfumo_severity = 16;
        static final int TRANSACTION_tslfumo_uialert_notify_fp = 14;
        static final int TRANSACTION_tsllawmo_notify_complete_cb = 17;
        static final int TRANSACTION_tsllawmo_req_result_cb = 18;
        static final int TRANSACTION_tsllawmo_uialert_notify_fp = 19;

        /**
         * This is the sending side, which asInterface creates when the binder lives in another
         * process. Each method builds a fresh Parcel, writes DESCRIPTOR and then the arguments in
         * parameter order, and sends it with FLAG_ONEWAY. The only state is the handle stored by
         * the constructor.
         */
        private static class Proxy implements ISyncmlServiceDMCallback {
            /**
             * This is the handle to the remote Stub and is never reassigned after construction.
             * asBinder returns it, so passing a Proxy back through Binder passes the original
             * handle.
             */
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            public String getInterfaceDescriptor() {
                return ISyncmlServiceDMCallback.Stub.DESCRIPTOR;
            }

            @Override
            public void tslfumo_req_dl_cb(int dmSessionId) throws RemoteException {
                // Parcel.obtain takes a Parcel from a shared pool, which is why every method pairs
                // it with recycle in a finally block.
                Parcel data = Parcel.obtain();
                try {
                    // The token must be written first, because onTransact calls enforceInterface
                    // before reading any argument and rejects the call with a SecurityException if
                    // the token does not match.
                    data.writeInterfaceToken(ISyncmlServiceDMCallback.Stub.DESCRIPTOR);
                    data.writeInt(dmSessionId);
                    // With FLAG_ONEWAY, transact returns once the call is queued, and reply is null
                    // because nothing comes back. An exception thrown by the receiver's
                    // implementation never reaches this caller. A RemoteException here comes from
                    // the transport, such as a dead target process.
                    this.mRemote.transact(ISyncmlServiceDMCallback.Stub.TRANSACTION_tslfumo_req_dl_cb, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // This runs even when transact throws RemoteException, so the pooled Parcel is
                    // always returned before the exception reaches the caller. data must not be
                    // used after this point.
                    data.recycle();
                }
            }

            @Override
            public void tslfumo_req_dd_cb(int dmSessionId, String type, int size, String name, String desc, String vendor, String installParam) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ISyncmlServiceDMCallback.Stub.DESCRIPTOR);
                    // The layout for this code is an int, a String, an int, then four Strings, and
                    // onTransact reads them back in exactly this order. For example, a call (7,
                    // "a", 100, ...) travels as 7, then "a", then 100. If the receiver read size
                    // before type, it would read string bytes as an int, and every later field
                    // would shift.
                    data.writeInt(dmSessionId);
                    data.writeString(type);
                    data.writeInt(size);
                    data.writeString(name);
                    data.writeString(desc);
                    data.writeString(vendor);
                    data.writeString(installParam);
                    this.mRemote.transact(ISyncmlServiceDMCallback.Stub.TRANSACTION_tslfumo_req_dd_cb, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                // A Proxy's binder is the remote handle, so asInterface(proxy.asBinder()) in the
                // same process yields another Proxy over the same target.
                return this.mRemote;
            }

            @Override
            public void tslfumo_req_update_cb(int dmSessionId) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ISyncmlServiceDMCallback.Stub.DESCRIPTOR);
                    data.writeInt(dmSessionId);
                    this.mRemote.transact(ISyncmlServiceDMCallback.Stub.TRANSACTION_tslfumo_req_update_cb, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void tsldcmo_notify_complete_cb() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ISyncmlServiceDMCallback.Stub.DESCRIPTOR);
                    // With no arguments the Parcel carries only the token, and the receiver still
                    // checks that token before calling tsldcmo_notify_complete_cb.
                    this.mRemote.transact(ISyncmlServiceDMCallback.Stub.TRANSACTION_tsldcmo_notify_complete_cb, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void tsllawmo_req_result_cb() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ISyncmlServiceDMCallback.Stub.DESCRIPTOR);
                    this.mRemote.transact(ISyncmlServiceDMCallback.Stub.TRANSACTION_tsllawmo_req_result_cb, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void tslfumo_notify_dl_complete_cb(int dmSessionId, int updateFlag, int result) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ISyncmlServiceDMCallback.Stub.DESCRIPTOR);
                    // Three ints travel in the order dmSessionId, updateFlag, result. The receiver
                    // reads them into variables of the same names in the same order, and neither
                    // side checks their values.
                    data.writeInt(dmSessionId);
                    data.writeInt(updateFlag);
                    data.writeInt(result);
                    this.mRemote.transact(ISyncmlServiceDMCallback.Stub.TRANSACTION_tslfumo_notify_dl_complete_cb, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void tsllawmo_notify_complete_cb() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ISyncmlServiceDMCallback.Stub.DESCRIPTOR);
                    this.mRemote.transact(ISyncmlServiceDMCallback.Stub.TRANSACTION_tsllawmo_notify_complete_cb, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void tsldm_uialert_notify_fp(int alertType) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ISyncmlServiceDMCallback.Stub.DESCRIPTOR);
                    // alertType is the only argument. Unlike the other alert calls, this one sends
                    // no message, session id or choice list.
                    data.writeInt(alertType);
                    this.mRemote.transact(ISyncmlServiceDMCallback.Stub.TRANSACTION_tsldm_uialert_notify_fp, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void tsldm_internal_download_prog_fp(int cmdType, String targetURI, int curr_pos, int max_size) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ISyncmlServiceDMCallback.Stub.DESCRIPTOR);
                    data.writeInt(cmdType);
                    // writeString accepts null, and readString on the receiver then returns null,
                    // so a null targetURI reaches the implementation as null.
                    data.writeString(targetURI);
                    // The Proxy names these parameters curr_pos and max_size, while the interface
                    // uses currPos and maxSize. Only position matters on the wire, so the names
                    // have no effect.
                    data.writeInt(curr_pos);
                    data.writeInt(max_size);
                    this.mRemote.transact(ISyncmlServiceDMCallback.Stub.TRANSACTION_tsldm_internal_download_prog_fp, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void tsldm_start_client_sess() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ISyncmlServiceDMCallback.Stub.DESCRIPTOR);
                    this.mRemote.transact(ISyncmlServiceDMCallback.Stub.TRANSACTION_tsldm_start_client_sess, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void tsldcmo_req_result_cb(String moName, int wsId, int result, int updateFlag, String status) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ISyncmlServiceDMCallback.Stub.DESCRIPTOR);
                    // This is the only method whose first field is a String rather than an int.
                    // The order String, int, int, int, String must match the reads in onTransact.
                    data.writeString(moName);
                    data.writeInt(wsId);
                    data.writeInt(result);
                    data.writeInt(updateFlag);
                    data.writeString(status);
                    this.mRemote.transact(ISyncmlServiceDMCallback.Stub.TRANSACTION_tsldcmo_req_result_cb, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void tslfumo_notify_newdl_cb(int dmSessionId, int updateFlag) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ISyncmlServiceDMCallback.Stub.DESCRIPTOR);
                    data.writeInt(dmSessionId);
                    data.writeInt(updateFlag);
                    this.mRemote.transact(ISyncmlServiceDMCallback.Stub.TRANSACTION_tslfumo_notify_newdl_cb, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void tslfumo_fota_reset_device() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ISyncmlServiceDMCallback.Stub.DESCRIPTOR);
                    // Only the token is sent, and whatever tslfumo_fota_reset_device does happens
                    // in the receiver. Because the call is one-way, this method returns once the
                    // transaction is queued and never learns whether it ran.
                    this.mRemote.transact(ISyncmlServiceDMCallback.Stub.TRANSACTION_tslfumo_fota_reset_device, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void tslfumo_notify_complete_cb(int dmSessionId) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ISyncmlServiceDMCallback.Stub.DESCRIPTOR);
                    data.writeInt(dmSessionId);
                    this.mRemote.transact(ISyncmlServiceDMCallback.Stub.TRANSACTION_tslfumo_notify_complete_cb, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void tslfumo_uialert_notify_fp(int dmSessionId, int alertType, String alertMessage, int handlePeriod, int minimalHandlePeriod, int maxResLength, int inputType, int echoType, String stringDefValue, int choiceCount, String[] choiceList) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ISyncmlServiceDMCallback.Stub.DESCRIPTOR);
                    // This code carries eleven fields in order: two ints, a String, five ints, a
                    // String, an int and a String array. tsllawmo_uialert_notify_fp uses the same
                    // layout, and handleUIAlert uses it without the leading dmSessionId.
                    data.writeInt(dmSessionId);
                    data.writeInt(alertType);
                    data.writeString(alertMessage);
                    data.writeInt(handlePeriod);
                    data.writeInt(minimalHandlePeriod);
                    data.writeInt(maxResLength);
                    data.writeInt(inputType);
                    data.writeInt(echoType);
                    data.writeString(stringDefValue);
                    // choiceCount is sent as its own int. Neither this method nor onTransact
                    // compares it with choiceList.length, so the receiver gets both values exactly
                    // as given, even if they disagree.
                    data.writeInt(choiceCount);
                    // writeStringArray writes the array length and then each element. A null array
                    // is written as length -1, which createStringArray on the receiving side turns
                    // back into null.
                    data.writeStringArray(choiceList);
                    this.mRemote.transact(ISyncmlServiceDMCallback.Stub.TRANSACTION_tslfumo_uialert_notify_fp, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void tsldm_ses_prog_fp(int cmdType, int exec_step, int max_steps) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ISyncmlServiceDMCallback.Stub.DESCRIPTOR);
                    data.writeInt(cmdType);
                    data.writeInt(exec_step);
                    data.writeInt(max_steps);
                    this.mRemote.transact(ISyncmlServiceDMCallback.Stub.TRANSACTION_tsldm_ses_prog_fp, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void handleUIAlert(int alertType, String alertMessage, int handlePeriod, int minimalHandlePeriod, int maxResLength, int inputType, int echoType, String stringDefValue, int choiceCount, String[] choiceList) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ISyncmlServiceDMCallback.Stub.DESCRIPTOR);
                    // The field order matches tslfumo_uialert_notify_fp with dmSessionId removed,
                    // so this code carries ten fields and the receiver reads alertType first.
                    data.writeInt(alertType);
                    data.writeString(alertMessage);
                    data.writeInt(handlePeriod);
                    data.writeInt(minimalHandlePeriod);
                    data.writeInt(maxResLength);
                    data.writeInt(inputType);
                    data.writeInt(echoType);
                    data.writeString(stringDefValue);
                    data.writeInt(choiceCount);
                    data.writeStringArray(choiceList);
                    this.mRemote.transact(ISyncmlServiceDMCallback.Stub.TRANSACTION_handleUIAlert, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void tslfumo_req_interrupt_cb(int dmSessionId, int cancelType) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ISyncmlServiceDMCallback.Stub.DESCRIPTOR);
                    data.writeInt(dmSessionId);
                    data.writeInt(cancelType);
                    this.mRemote.transact(ISyncmlServiceDMCallback.Stub.TRANSACTION_tslfumo_req_interrupt_cb, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void tslfumo_severity(String severity) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ISyncmlServiceDMCallback.Stub.DESCRIPTOR);
                    // A single String travels with the token, and it may be null.
                    data.writeString(severity);
                    this.mRemote.transact(ISyncmlServiceDMCallback.Stub.TRANSACTION_tslfumo_severity, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void tslfumo_req_result_cb(int dmSessionId, int result) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ISyncmlServiceDMCallback.Stub.DESCRIPTOR);
                    data.writeInt(dmSessionId);
                    data.writeInt(result);
                    this.mRemote.transact(ISyncmlServiceDMCallback.Stub.TRANSACTION_tslfumo_req_result_cb, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void tslfumo_notify_dl_prog_cb(int dmSessionId, int currReadsize, int maxReadsize) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ISyncmlServiceDMCallback.Stub.DESCRIPTOR);
                    data.writeInt(dmSessionId);
                    // currReadsize and maxReadsize pass through unchanged. Neither side checks
                    // that the first lies within the second or that maxReadsize is non-zero.
                    data.writeInt(currReadsize);
                    data.writeInt(maxReadsize);
                    this.mRemote.transact(ISyncmlServiceDMCallback.Stub.TRANSACTION_tslfumo_notify_dl_prog_cb, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void tsllawmo_uialert_notify_fp(int dmSessionId, int alertType, String alertMessage, int handlePeriod, int minimalHandlePeriod, int maxResLength, int inputType, int echoType, String stringDefValue, int choiceCount, String[] choiceList) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ISyncmlServiceDMCallback.Stub.DESCRIPTOR);
                    // This uses the same eleven-field layout as tslfumo_uialert_notify_fp but is
                    // sent under code 19 instead of 14. The receiver tells the two calls apart
                    // only by the transaction code.
                    data.writeInt(dmSessionId);
                    data.writeInt(alertType);
                    data.writeString(alertMessage);
                    data.writeInt(handlePeriod);
                    data.writeInt(minimalHandlePeriod);
                    data.writeInt(maxResLength);
                    data.writeInt(inputType);
                    data.writeInt(echoType);
                    data.writeString(stringDefValue);
                    data.writeInt(choiceCount);
                    data.writeStringArray(choiceList);
                    this.mRemote.transact(ISyncmlServiceDMCallback.Stub.TRANSACTION_tsllawmo_uialert_notify_fp, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }

        /**
         * attachInterface stores this object under DESCRIPTOR, so queryLocalInterface on it
         * returns the object itself. asInterface relies on that to skip the Proxy when caller and
         * implementation share a process.
         */
        public Stub() {
            attachInterface(this, ISyncmlServiceDMCallback.Stub.DESCRIPTOR);
        }

        /**
         * This turns a raw IBinder into a callable object, and a null binder gives null. If the
         * binder is a Stub in this process, the object itself is returned and calls become
         * ordinary Java calls. Those calls run on the caller's thread, block until the method
         * finishes and pass its exceptions to the caller, unlike the one-way Proxy path. Any other
         * binder is wrapped in a new Proxy.
         */
        public static ISyncmlServiceDMCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iin = iBinder.queryLocalInterface(ISyncmlServiceDMCallback.Stub.DESCRIPTOR);
            // queryLocalInterface returns null for a binder from another process, which is the
            // usual Proxy case. The instanceof test also sends a local object that is registered
            // under this descriptor but has another type to a Proxy, instead of failing the cast
            // below.
            if (iin == null || !(iin instanceof ISyncmlServiceDMCallback)) {
                return new ISyncmlServiceDMCallback.Stub.Proxy(iBinder);
            }
            return (ISyncmlServiceDMCallback) iin;
        }

        @Override
        public IBinder asBinder() {
            // The Stub is its own binder, so the object handed to another process is this
            // instance.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case Stub.TRANSACTION_tsldm_ses_prog_fp: {
                    // enforceInterface throws SecurityException when the token differs from
                    // DESCRIPTOR, so on a mismatch the method is never called. It must run before
                    // the reads because the token sits ahead of the arguments in the Parcel.
                    data.enforceInterface(ISyncmlServiceDMCallback.Stub.DESCRIPTOR);
                    int cmdType = data.readInt();
                    int execStep = data.readInt();
                    int maxSteps = data.readInt();
                    // For example, a Proxy call tsldm_ses_prog_fp(2, 3, 10) arrives with code 1
                    // and yields cmdType 2, execStep 3 and maxSteps 10 here, in that order.
                    tsldm_ses_prog_fp(cmdType, execStep, maxSteps);
                    return true;
                }
                case Stub.TRANSACTION_tsldm_internal_download_prog_fp: {
                    data.enforceInterface(ISyncmlServiceDMCallback.Stub.DESCRIPTOR);
                    int cmdType = data.readInt();
                    // readString returns null when the sender wrote a null String, so
                    // implementations must allow for a null targetURI.
                    String targetURI = data.readString();
                    int currPos = data.readInt();
                    int maxSize = data.readInt();
                    tsldm_internal_download_prog_fp(cmdType, targetURI, currPos, maxSize);
                    return true;
                }
                case Stub.TRANSACTION_tsldm_uialert_notify_fp: {
                    data.enforceInterface(ISyncmlServiceDMCallback.Stub.DESCRIPTOR);
                    int alertType = data.readInt();
                    tsldm_uialert_notify_fp(alertType);
                    return true;
                }
                case Stub.TRANSACTION_handleUIAlert: {
                    data.enforceInterface(ISyncmlServiceDMCallback.Stub.DESCRIPTOR);
                    int alertType = data.readInt();
                    String alertMessage = data.readString();
                    int handlePeriod = data.readInt();
                    int minimalHandlePeriod = data.readInt();
                    int maxResLength = data.readInt();
                    int inputType = data.readInt();
                    int echoType = data.readInt();
                    String stringDefValue = data.readString();
                    int choiceCount = data.readInt();
                    // createStringArray reads the length written by writeStringArray and builds a
                    // new array, and a length of -1 gives null. This means choiceList can be null
                    // even when choiceCount is positive.
                    String[] choiceList = data.createStringArray();
                    handleUIAlert(alertType, alertMessage, handlePeriod, minimalHandlePeriod, maxResLength, inputType, echoType, stringDefValue, choiceCount, choiceList);
                    return true;
                }
                case Stub.TRANSACTION_tslfumo_req_dl_cb: {
                    data.enforceInterface(ISyncmlServiceDMCallback.Stub.DESCRIPTOR);
                    int dmSessionId = data.readInt();
                    tslfumo_req_dl_cb(dmSessionId);
                    return true;
                }
                case Stub.TRANSACTION_tslfumo_req_dd_cb: {
                    data.enforceInterface(ISyncmlServiceDMCallback.Stub.DESCRIPTOR);
                    // These reads mirror tslfumo_req_dd_cb in the Proxy: an int, a String, an int,
                    // then four Strings. Changing the order on only one side misassigns every
                    // field after the change.
                    int dmSessionId = data.readInt();
                    String type = data.readString();
                    int size = data.readInt();
                    String name = data.readString();
                    String desc = data.readString();
                    String vendor = data.readString();
                    String installParam = data.readString();
                    tslfumo_req_dd_cb(dmSessionId, type, size, name, desc, vendor, installParam);
                    return true;
                }
                case Stub.TRANSACTION_tslfumo_req_update_cb: {
                    data.enforceInterface(ISyncmlServiceDMCallback.Stub.DESCRIPTOR);
                    int dmSessionId = data.readInt();
                    tslfumo_req_update_cb(dmSessionId);
                    return true;
                }
                case Stub.TRANSACTION_tslfumo_req_result_cb: {
                    data.enforceInterface(ISyncmlServiceDMCallback.Stub.DESCRIPTOR);
                    int dmSessionId = data.readInt();
                    int result = data.readInt();
                    tslfumo_req_result_cb(dmSessionId, result);
                    return true;
                }
                case Stub.TRANSACTION_tslfumo_req_interrupt_cb: {
                    data.enforceInterface(ISyncmlServiceDMCallback.Stub.DESCRIPTOR);
                    int dmSessionId = data.readInt();
                    int cancelType = data.readInt();
                    tslfumo_req_interrupt_cb(dmSessionId, cancelType);
                    return true;
                }
                case Stub.TRANSACTION_tslfumo_notify_dl_prog_cb: {
                    data.enforceInterface(ISyncmlServiceDMCallback.Stub.DESCRIPTOR);
                    int dmSessionId = data.readInt();
                    int currReadsize = data.readInt();
                    int maxReadsize = data.readInt();
                    tslfumo_notify_dl_prog_cb(dmSessionId, currReadsize, maxReadsize);
                    return true;
                }
                case Stub.TRANSACTION_tslfumo_notify_dl_complete_cb: {
                    data.enforceInterface(ISyncmlServiceDMCallback.Stub.DESCRIPTOR);
                    int dmSessionId = data.readInt();
                    int updateFlag = data.readInt();
                    int result = data.readInt();
                    tslfumo_notify_dl_complete_cb(dmSessionId, updateFlag, result);
                    return true;
                }
                case Stub.TRANSACTION_tslfumo_notify_complete_cb: {
                    data.enforceInterface(ISyncmlServiceDMCallback.Stub.DESCRIPTOR);
                    int dmSessionId = data.readInt();
                    tslfumo_notify_complete_cb(dmSessionId);
                    return true;
                }
                case Stub.TRANSACTION_tslfumo_notify_newdl_cb: {
                    data.enforceInterface(ISyncmlServiceDMCallback.Stub.DESCRIPTOR);
                    int dmSessionId = data.readInt();
                    int updateFlag = data.readInt();
                    tslfumo_notify_newdl_cb(dmSessionId, updateFlag);
                    return true;
                }
                case Stub.TRANSACTION_tslfumo_uialert_notify_fp: {
                    data.enforceInterface(ISyncmlServiceDMCallback.Stub.DESCRIPTOR);
                    int dmSessionId = data.readInt();
                    int alertType = data.readInt();
                    String alertMessage = data.readString();
                    int handlePeriod = data.readInt();
                    int minimalHandlePeriod = data.readInt();
                    int maxResLength = data.readInt();
                    int inputType = data.readInt();
                    int echoType = data.readInt();
                    String stringDefValue = data.readString();
                    int choiceCount = data.readInt();
                    String[] choiceList = data.createStringArray();
                    tslfumo_uialert_notify_fp(dmSessionId, alertType, alertMessage, handlePeriod, minimalHandlePeriod, maxResLength, inputType, echoType, stringDefValue, choiceCount, choiceList);
                    return true;
                }
                // Cases without arguments do no reads, but they still check the token before
                // calling the method.
                case Stub.TRANSACTION_tslfumo_fota_reset_device:
                    data.enforceInterface(ISyncmlServiceDMCallback.Stub.DESCRIPTOR);
                    tslfumo_fota_reset_device();
                    return true;
                case Stub.TRANSACTION_tslfumo_severity: {
                    data.enforceInterface(ISyncmlServiceDMCallback.Stub.DESCRIPTOR);
                    String severity = data.readString();
                    tslfumo_severity(severity);
                    return true;
                }
                case Stub.TRANSACTION_tsllawmo_notify_complete_cb:
                    data.enforceInterface(ISyncmlServiceDMCallback.Stub.DESCRIPTOR);
                    tsllawmo_notify_complete_cb();
                    return true;
                case Stub.TRANSACTION_tsllawmo_req_result_cb:
                    data.enforceInterface(ISyncmlServiceDMCallback.Stub.DESCRIPTOR);
                    tsllawmo_req_result_cb();
                    return true;
                case Stub.TRANSACTION_tsllawmo_uialert_notify_fp: {
                    data.enforceInterface(ISyncmlServiceDMCallback.Stub.DESCRIPTOR);
                    int dmSessionId = data.readInt();
                    int alertType = data.readInt();
                    String alertMessage = data.readString();
                    int handlePeriod = data.readInt();
                    int minimalHandlePeriod = data.readInt();
                    int maxResLength = data.readInt();
                    int inputType = data.readInt();
                    int echoType = data.readInt();
                    String stringDefValue = data.readString();
                    int choiceCount = data.readInt();
                    String[] choiceList = data.createStringArray();
                    tsllawmo_uialert_notify_fp(dmSessionId, alertType, alertMessage, handlePeriod, minimalHandlePeriod, maxResLength, inputType, echoType, stringDefValue, choiceCount, choiceList);
                    return true;
                }
                case Stub.TRANSACTION_tsldcmo_req_result_cb: {
                    data.enforceInterface(ISyncmlServiceDMCallback.Stub.DESCRIPTOR);
                    // This is the only case whose first read is a String, matching the layout the
                    // Proxy's tsldcmo_req_result_cb writes.
                    String moName = data.readString();
                    int wsId = data.readInt();
                    int result = data.readInt();
                    int updateFlag = data.readInt();
                    String status = data.readString();
                    tsldcmo_req_result_cb(moName, wsId, result, updateFlag, status);
                    return true;
                }
                case Stub.TRANSACTION_tsldcmo_notify_complete_cb:
                    data.enforceInterface(ISyncmlServiceDMCallback.Stub.DESCRIPTOR);
                    tsldcmo_notify_complete_cb();
                    return true;
                case Stub.TRANSACTION_tsldm_start_client_sess:
                    data.enforceInterface(ISyncmlServiceDMCallback.Stub.DESCRIPTOR);
                    tsldm_start_client_sess();
                    return true;
                // The framework sends INTERFACE_TRANSACTION to ask which interface a binder
                // implements, and the answer is DESCRIPTOR written into reply. It is handled here
                // without a token check because the caller does not send one.
                case INTERFACE_TRANSACTION:
                    reply.writeString(ISyncmlServiceDMCallback.Stub.DESCRIPTOR);
                    return true;
                default:
                    // Codes this switch does not know go to Binder.onTransact, which handles some
                    // standard framework codes and returns false for codes it also does not
                    // recognise.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    /**
     * The fields are those of tslfumo_uialert_notify_fp without dmSessionId. choiceCount and
     * choiceList arrive exactly as sent and are never checked against each other.
     */
    void handleUIAlert(int alertType, String alertMessage, int handlePeriod, int minimalHandlePeriod, int maxResLength, int inputType, int echoType, String stringDefValue, int choiceCount, String[] choiceList) throws RemoteException;

    void tsldcmo_notify_complete_cb() throws RemoteException;

    void tsldcmo_req_result_cb(String moName, int wsId, int result, int updateFlag, String status) throws RemoteException;

    void tsldm_internal_download_prog_fp(int cmdType, String targetURI, int currPos, int maxSize) throws RemoteException;

    /**
     * execStep and maxSteps arrive as sent, and nothing in this file orders or bounds them.
     */
    void tsldm_ses_prog_fp(int cmdType, int execStep, int maxSteps) throws RemoteException;

    /**
     * There are no arguments. When called through a Proxy the call is one-way, like every method
     * here, so the sender cannot learn when or whether it ran.
     */
    void tsldm_start_client_sess() throws RemoteException;

    void tsldm_uialert_notify_fp(int alertType) throws RemoteException;

    void tslfumo_fota_reset_device() throws RemoteException;

    void tslfumo_notify_complete_cb(int dmSessionId) throws RemoteException;

    void tslfumo_notify_dl_complete_cb(int dmSessionId, int updateFlag, int result) throws RemoteException;

    void tslfumo_notify_dl_prog_cb(int dmSessionId, int currReadsize, int maxReadsize) throws RemoteException;

    void tslfumo_notify_newdl_cb(int dmSessionId, int updateFlag) throws RemoteException;

    /**
     * This method's parameter order sets the wire layout used by the Proxy and by onTransact.
     * Reordering the parameters means changing the write and read sequences to match.
     */
    void tslfumo_req_dd_cb(int dmSessionId, String type, int size, String name, String desc, String vendor, String installParam) throws RemoteException;

    void tslfumo_req_dl_cb(int dmSessionId) throws RemoteException;

    void tslfumo_req_interrupt_cb(int dmSessionId, int cancelType) throws RemoteException;

    void tslfumo_req_result_cb(int dmSessionId, int result) throws RemoteException;

    void tslfumo_req_update_cb(int dmSessionId) throws RemoteException;

    void tslfumo_severity(String severity) throws RemoteException;

    /**
     * Implementations may receive a null choiceList and a choiceCount that has not been checked
     * against it, since neither the Proxy nor onTransact compares them.
     */
    void tslfumo_uialert_notify_fp(int dmSessionId, int alertType, String alertMessage, int handlePeriod, int minimalHandlePeriod, int maxResLength, int inputType, int echoType, String stringDefValue, int choiceCount, String[] choiceList) throws RemoteException;

    void tsllawmo_notify_complete_cb() throws RemoteException;

    void tsllawmo_req_result_cb() throws RemoteException;

    /**
     * The parameter list is identical to tslfumo_uialert_notify_fp, so on the wire only the
     * transaction code tells the two calls apart.
     */
    void tsllawmo_uialert_notify_fp(int dmSessionId, int alertType, String alertMessage, int handlePeriod, int minimalHandlePeriod, int maxResLength, int inputType, int echoType, String stringDefValue, int choiceCount, String[] choiceList) throws RemoteException;

}
