/*
 * Turns numeric message codes into calls on a SHSmartPayTizenProviderService, reached through a
 * weak reference so that pending messages do not keep the service alive.
 */
package app.payment;

import android.os.Handler;
import android.os.Message;

import com.brarelia.smartpay.wearable.tizen.SHSmartPayTizenProviderService;

import java.lang.ref.WeakReference;

public class ServiceHandler extends Handler {
    public WeakReference<SHSmartPayTizenProviderService> serviceRef;

    public ServiceHandler(SHSmartPayTizenProviderService provider) {
        serviceRef = new WeakReference<SHSmartPayTizenProviderService>(provider);
    }

    @Override
    public void handleMessage(Message msg) {
        SHSmartPayTizenProviderService serviceInstance = serviceRef.get();
        // Once the service has been garbage-collected, any message is dropped without effect.
        if (serviceInstance == null) {
            return;
        }
        switch (msg.what) {
            case 10:
                serviceInstance.checkRoot();
                break;
            case 20:
                SHSmartPayTizenProviderService.sendInitKey(serviceInstance);
                break;
            case 30:
                SHSmartPayTizenProviderService.sendRootingError(serviceInstance);
                break;
            case 31:
                SHSmartPayTizenProviderService.sendNetworkError(serviceInstance);
                break;
            case 60:
                SHSmartPayTizenProviderService.sendLoginResult(serviceInstance);
                break;
            // Codes other than 10, 20, 30, 31 and 60 are ignored.
            default:
                break;
        }
        // The base Handler's handleMessage does nothing, so this call adds no behaviour.
        super.handleMessage(msg);
    }

}
