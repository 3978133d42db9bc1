/*
 * Factory the service connector uses to turn a bound IBinder into the IAccountAuthService
 * interface through the AIDL Stub.asInterface conversion.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import android.os.IBinder;

import com.meizu.account.IAccountAuthService;

class ServiceStubAdapter implements ServiceConnector.ServiceStubFactory {
    final ServiceController owner;

    ServiceStubAdapter(ServiceController owner) {
        this.owner = owner;
    }

    @Override
    public Object createStub(IBinder binder) {
        return asStub(binder);
    }

    public IAccountAuthService asStub(IBinder binder) {
        return IAccountAuthService.Stub.asInterface(binder);
    }
}
