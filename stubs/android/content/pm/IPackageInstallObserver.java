// Stand-in for the hidden platform AIDL interface android.content.pm.IPackageInstallObserver (not in
// the android-all jar): the observer the package manager tells when an install has finished.
package android.content.pm;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPackageInstallObserver extends IInterface {

    void packageInstalled(String packageName, int returnCode) throws RemoteException;

    /**
     * Unlike a generated AIDL stub, there is no static asInterface or Proxy, so a remote binder
     * cannot be wrapped as this interface.
     */
    abstract class Stub extends Binder implements IPackageInstallObserver {
        private static final String DESCRIPTOR = "android.content.pm.IPackageInstallObserver";
        static final int TRANSACTION_packageInstalled = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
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
            if (code == TRANSACTION_packageInstalled) {
                data.enforceInterface(DESCRIPTOR);
                String packageName = data.readString();
                packageInstalled(packageName, data.readInt());
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
    }
}
