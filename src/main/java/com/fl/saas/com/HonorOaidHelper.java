/*
 * Fetches a device advertising identifier and its limit-tracking flag by binding to a system
 * service and waiting for a binder callback. getOaid creates one shared OaidResult and a one-count
 * latch and hands both to an OaidCallback binder. Once connected, it sends that callback to the
 * service in two transactions. The callback fills the result and releases the latch when a reply
 * carries status 0 and a non-null id, and a disconnect also releases it. getOaid waits up to three
 * seconds, unbinds, and returns the result, which stays null/false on timeout or failure.
 */
package com.fl.saas.com;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.fl.saas.config.utils.LogcatUtil;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class HonorOaidHelper {
    private static final String SERVICE_PKG = "com.hihonor.id";
    private static final String SERVICE_ACTION = "com.hihonor.id.HnOaIdService";
    private static final String DESC_SERVICE = "com.hihonor.cloudservice.oaid.IOAIDService";
    private static final String DESC_CALLBACK = "com.hihonor.cloudservice.oaid.IOAIDCallBack";

    public static class OaidResult {
        public String oaid = null;
        public boolean isLimit = false;
    }

    /**
     * Blocks the calling thread for up to three seconds. It always returns a non-null OaidResult,
     * so callers must check oaid for null rather than the return value.
     */
    public static OaidResult getOaid(Context context) {
        OaidResult result = new OaidResult();
        final CountDownLatch latch = new CountDownLatch(1);
        final OaidCallback callback = new OaidCallback(latch,result);
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                // Both transactions share one callback and one result. Codes 1 and 2 are
                // transaction codes of the remote interface, and the first reply that passes the
                // status check releases the latch.
                sendRequest(binder, callback, 1);
                sendRequest(binder, callback, 2);
            }
            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Lets getOaid stop waiting early if the service dies, returning whatever the
                // callback has stored so far.
                latch.countDown();
            }
        };

        Intent intent = new Intent(SERVICE_ACTION);
        intent.setPackage(SERVICE_PKG);
        try {
            // When binding fails, the wait is skipped and the empty result is returned; unbinding
            // in finally is still attempted and its error is logged.
            if(context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                try {
                    // The await result is ignored, so a timeout and a successful callback both
                    // fall through to the same return.
                    latch.await(3, TimeUnit.SECONDS);
                }catch (InterruptedException e){
                    LogcatUtil.debug(e);
                }
            }
        } catch (Throwable e) {
            LogcatUtil.debug(e);
        } finally {
            try {
                context.unbindService(connection);
            }catch (Throwable e){
                LogcatUtil.debug(e);
            }
        }
        return result;
    }

    /**
     * Writes the interface token and then the callback binder, and makes a synchronous call (flags
     * 0). readException rethrows any error the service reported; it is logged here, so one failed
     * request does not stop the other.
     */
    private static void sendRequest(IBinder binder, OaidCallback callback, int type) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESC_SERVICE);
            data.writeStrongBinder(callback);
            binder.transact(type, data, reply, 0);
            reply.readException();
        } catch (Throwable e){
            LogcatUtil.debug(e);
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    /**
     * OaidHelper和HnOaIdService异步回调的OaidCallback，运行在不同的进程，通信以IPC方式进行。
     * 所以OaidCallback是一个Binder，不能使用普通对象。
     */
    public static class OaidCallback extends Binder implements IInterface {
        private final CountDownLatch latch;
        private final OaidResult result;

        public OaidCallback(CountDownLatch latch,OaidResult result) {
            this.latch = latch;
            this.result = result;
            // Registers the callback descriptor so a local queryLocalInterface lookup for that
            // descriptor returns this object.
            this.attachInterface(this, DESC_CALLBACK);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            try {
                data.enforceInterface(DESC_CALLBACK);
            } catch (Throwable throwable) {
                LogcatUtil.debug(throwable);
            }
            int status = data.readInt();
            if (data.readInt() == 0) {
                //Failed to get Bundle data
            } else {
                try{
                    Bundle bundle = Bundle.CREATOR.createFromParcel(data);
                    bundle.setClassLoader(OaidResult.class.getClassLoader());
                    String oaid = bundle.getString("oa_id_flag");
                    // Only status 0 with a non-null id updates the result. For example, status 0
                    // with an id sets oaid and reads isLimit with a false default, then releases
                    // the latch; any other reply leaves the waiter to a later reply, a disconnect
                    // or the timeout.
                    if(status == 0 && oaid != null) {
                        result.oaid = oaid;
                        result.isLimit = bundle.getBoolean("oa_id_limit_state");
                        latch.countDown();
                    }
                }catch (Throwable throwable) {
                    LogcatUtil.debug(throwable);
                }
            }
            // Writing a no-exception marker lets the caller's readException succeed; the null
            // check covers calls made without a reply parcel.
            if (reply != null) {
                reply.writeNoException();
            }
            return true;
        }
    }
}
