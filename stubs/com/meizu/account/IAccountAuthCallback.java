// Stand-in for the account system's AIDL callback interface com.meizu.account.IAccountAuthCallback
// (what the AIDL compiler would generate: the interface, its Stub and Proxy).
package com.meizu.account;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAccountAuthCallback extends IInterface {

    void onSuccess(Bundle bundle) throws RemoteException;

    void onError(int code, String message) throws RemoteException;

    void onIntent(Bundle bundle) throws RemoteException;

    abstract class Stub extends Binder implements IAccountAuthCallback {
        private static final String DESCRIPTOR = "com.meizu.account.IAccountAuthCallback";
        static final int TRANSACTION_onSuccess = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onError = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onIntent = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IAccountAuthCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IAccountAuthCallback) {
                return (IAccountAuthCallback) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onSuccess:
                    data.enforceInterface(DESCRIPTOR);
                    onSuccess(readBundle(data));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onError:
                    data.enforceInterface(DESCRIPTOR);
                    int errorCode = data.readInt();
                    onError(errorCode, data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onIntent:
                    data.enforceInterface(DESCRIPTOR);
                    onIntent(readBundle(data));
                    reply.writeNoException();
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        static Bundle readBundle(Parcel data) {
            return data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
        }

        static void writeBundle(Parcel data, Bundle bundle) {
            if (bundle != null) {
                data.writeInt(1);
                bundle.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
        }

        /**
         * Unlike the proxy classes the AIDL compiler generates, this proxy has no
         * getInterfaceDescriptor method, so code that calls it on the proxy will not compile
         * against this stub.
         */
        private static class Proxy implements IAccountAuthCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onSuccess(Bundle bundle) throws RemoteException {
                call(TRANSACTION_onSuccess, bundle, 0, null);
            }

            @Override
            public void onError(int code, String message) throws RemoteException {
                call(TRANSACTION_onError, null, code, message);
            }

            @Override
            public void onIntent(Bundle bundle) throws RemoteException {
                call(TRANSACTION_onIntent, bundle, 0, null);
            }

            private void call(int transaction, Bundle bundle, int code, String message) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (transaction == TRANSACTION_onError) {
                        data.writeInt(code);
                        data.writeString(message);
                    } else {
                        writeBundle(data, bundle);
                    }
                    remote.transact(transaction, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
