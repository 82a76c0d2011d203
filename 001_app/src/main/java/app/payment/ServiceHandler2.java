/*
 * Dispatches Handler messages to an LG listener service that it holds only weakly, mapping each
 * message code to one of the service's checks, warnings or its stop call.
 */
package app.payment;

import android.os.Handler;
import android.os.Message;

import com.brarelia.smartpay.wearable.lg.SHSmartPayWearableLGListenerService;

import java.lang.ref.WeakReference;

/**
 * <p>
 * LG 웨어러블 서비스 메시지 처리 핸들러
 * </p>
 */
public class ServiceHandler2 extends Handler {
    /**
     * Weak, so queued messages do not keep the service reachable.
     */
    public WeakReference<SHSmartPayWearableLGListenerService> serviceRef;

    /**
     * 생성자
     * @param $service SHSmartPayWearableLGListenerService 인스턴스
     */
    public ServiceHandler2(SHSmartPayWearableLGListenerService $service) {
        serviceRef = new WeakReference<SHSmartPayWearableLGListenerService>($service);
    }

    @Override
    public void handleMessage(Message msg) {
        // Null once the service is collected; the message is then dropped, superclass handler
        // included.
        SHSmartPayWearableLGListenerService svc = serviceRef.get();
        if (svc != null) {
            // Codes other than these five cause no action.
            switch (msg.what) {
                case 10:
                    svc.checkRoot();
                    break;
                case 20:
                    svc.checkAppInfo();
                    break;
                case 30:
                    SHSmartPayWearableLGListenerService.showRootWarning(svc);
                    break;
                case 31:
                    SHSmartPayWearableLGListenerService.showAppInfoWarning(svc);
                    break;
                case 60:
                    SHSmartPayWearableLGListenerService.stopListening(svc);
                    break;
            }

            // Reached for matched and unmatched codes alike.
            super.handleMessage(msg);
        }
    }
}
