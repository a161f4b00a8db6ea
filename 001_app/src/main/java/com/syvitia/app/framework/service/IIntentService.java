/*
 * Binder interface with one call, onNewIntent, that carries an Intent across processes. A service
 * subclasses Stub and implements onNewIntent. A client wraps the IBinder it receives with
 * asInterface and gets either the local Stub directly or a Proxy. The Proxy writes the Intent into
 * a Parcel and transacts, and Stub.onTransact reads that Parcel back in the same order and invokes
 * onNewIntent.
 */
package com.syvitia.app.framework.service;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IIntentService extends IInterface {
    void onNewIntent(Intent intent) throws RemoteException;

    abstract class Stub extends Binder implements IIntentService {
        public static final String DESCRIPTOR = "com.syvitia.app.framework.service.IIntentService";
        public static final int TRANSACTION_onNewIntent = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            // Registering the local interface lets asInterface in the same process return this
            // object without a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.syvitia.app.framework.service.IIntentService interface,
         * generating a proxy if needed.
         */
        public static IIntentService asInterface(IBinder obj) {
            if (obj == null) return null;
            // Non-null only when the binder lives in this process and was attached under
            // DESCRIPTOR.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IIntentService) {
                return (IIntentService) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onNewIntent:
                    // Throws if the caller's interface token differs, rejecting transactions meant
                    // for another interface.
                    data.enforceInterface(DESCRIPTOR);
                    Intent _arg0;
                    // The leading int is a null marker written by the Proxy: 0 means a null
                    // Intent, and anything else means Intent data follows.
                    if ((0 != data.readInt())) {
                        _arg0 = android.content.Intent.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.onNewIntent(_arg0);
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IIntentService {
            public IBinder binder;

            public Proxy(IBinder remote) {
                binder = remote;
            }

            @Override
            public IBinder asBinder() {
                return binder;
            }

            @Override
            public void onNewIntent(Intent intent) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((intent != null)) {
                        _data.writeInt(1);
                        intent.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    binder.transact(Stub.TRANSACTION_onNewIntent, _data, _reply, 0);
                    // Rethrows here any exception the remote side wrote into the reply; on success
                    // the Stub writes none.
                    _reply.readException();
                } finally {
                    // Both parcels go back to the pool even when transact throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
