/*
 * Binder interface with three argument-less calls, start, refresh and stop, and an abstract Stub
 * that a local object extends. The Stub registers itself under the interface descriptor. In
 * onTransact it turns each incoming transaction code into the matching method call, then writes an
 * empty success reply.
 */
package com.meizu.gameservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMzGameAssistant extends IInterface {
    public void start();

    public void refresh();

    public void stop();

    public static abstract class Stub extends Binder implements IMzGameAssistant {
        private static final String DESCRIPTOR = "com.meizu.gameservice.IMzGameAssistant";

        static final int TRANSACTION_start = IBinder.FIRST_CALL_TRANSACTION;

        static final int TRANSACTION_refresh = IBinder.FIRST_CALL_TRANSACTION + 1;

        static final int TRANSACTION_stop = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            // Registers this object under the descriptor, so a queryLocalInterface lookup in the
            // same process returns it directly instead of going through a transaction.
            this.attachInterface(this, DESCRIPTOR);
        }

        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_start: {
                    // Throws unless the caller wrote the same descriptor first, so a parcel meant
                    // for another interface is never dispatched here.
                    data.enforceInterface(DESCRIPTOR);
                    this.start();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_refresh: {
                    data.enforceInterface(DESCRIPTOR);
                    this.refresh();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stop: {
                    data.enforceInterface(DESCRIPTOR);
                    this.stop();
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }
    }
}
