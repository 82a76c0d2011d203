package app.payment;

import app.text.StringDecoder;
import android.content.Context;

import com.telsarix.a3030.a3030;
import com.brarelia.smartpay.wearable.tizen.SHSmartPayTizenProviderService;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.SRUtil;

import app.text.CipherFacade;

public class RootCheckTask implements Runnable {
    public final SHSmartPayTizenProviderService service;

    public RootCheckTask(SHSmartPayTizenProviderService svc) {
        this.service = svc;
    }

    @Override
    public void run() {
        try {
            Context appContext = service.getApplicationContext();
            String checkArgument = StringDecoder.transformInterned("", 'n', '\u0004');

            // a3030 의 검사 메서드를 리플렉션으로 호출합니다.
            Method rootCheckMethod = a3030.class.getMethod(
                    CipherFacade.decodeWithTwoKeys("", 'U', '\u00aa', '\u0003'),
                    Context.class,
                    String.class
            );

            Object result;
            try {
                result = rootCheckMethod.invoke(null, appContext, checkArgument);
            } catch (InvocationTargetException ite) {
                throw ite.getCause();
            }

            int rootStatus = (int) result;

            L.e(SHSmartPayTizenProviderService.getLogTag(),
                    StringDecoder.transformInterned("", '\u00ee', '\u0001') + rootStatus);

            if (rootStatus != 0) {
                L.e(SHSmartPayTizenProviderService.getLogTag(),
                        StringDecoder.transformInterned("", '\u0007', '\u0003') + rootStatus);
                SHSmartPayTizenProviderService.sendWearableMessage(service,
                        StringDecoder.decode("", 'B', '\u0099', '\u0002'), null, null);
                service.dialogRootingCondition(rootStatus);
                return;
            }

            if (SRUtil.isTegrak()) {
                SHSmartPayTizenProviderService.sendWearableMessage(service,
                        StringDecoder.decode("", ':', '\u00a0', '\u0001'), null, null);
                service.dialogRootingCondition(rootStatus);
            } else {
                service.sendMessage(20);
            }

        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    // 검사 예외를 선언 없이 그대로 다시 던집니다.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }
}
