// Stand-in for the account system's AIDL service interface com.meizu.account.IAccountAuthService
// (what the AIDL compiler would generate: the interface, its Stub and Proxy). The host's service
// (here standin.AccountServiceStandIn) implements the Stub.
package com.meizu.account;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAccountAuthService extends IInterface {

    void startRequest(Bundle bundle, IAccountAuthCallback callback) throws RemoteException;

    void queryPackage(Bundle bundle, IAccountAuthCallback callback) throws RemoteException;

    void sendRequest(Bundle bundle, IAccountAuthCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements IAccountAuthService {
        private static final String DESCRIPTOR = "com.meizu.account.IAccountAuthService";
        static final int TRANSACTION_startRequest = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_queryPackage = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_sendRequest = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IAccountAuthService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IAccountAuthService) {
                return (IAccountAuthService) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code < TRANSACTION_startRequest || code > TRANSACTION_sendRequest) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            Bundle bundle = IAccountAuthCallback.Stub.readBundle(data);
            IAccountAuthCallback callback = IAccountAuthCallback.Stub.asInterface(data.readStrongBinder());
            if (code == TRANSACTION_startRequest) {
                startRequest(bundle, callback);
            } else if (code == TRANSACTION_queryPackage) {
                queryPackage(bundle, callback);
            } else {
                sendRequest(bundle, callback);
            }
            reply.writeNoException();
            return true;
        }

        /**
         * Like the callback's proxy, and unlike an AIDL-generated proxy, this one lacks
         * getInterfaceDescriptor.
         */
        private static class Proxy implements IAccountAuthService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void startRequest(Bundle bundle, IAccountAuthCallback callback) throws RemoteException {
                call(TRANSACTION_startRequest, bundle, callback);
            }

            @Override
            public void queryPackage(Bundle bundle, IAccountAuthCallback callback) throws RemoteException {
                call(TRANSACTION_queryPackage, bundle, callback);
            }

            @Override
            public void sendRequest(Bundle bundle, IAccountAuthCallback callback) throws RemoteException {
                call(TRANSACTION_sendRequest, bundle, callback);
            }

            private void call(int transaction, Bundle bundle, IAccountAuthCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    IAccountAuthCallback.Stub.writeBundle(data, bundle);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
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
