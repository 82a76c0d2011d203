package app.payment;

import app.text.StringDecoder;
import android.content.Context;

import com.telsarix.a3030.a3030;
import com.brarelia.smartpay.wearable.lg.SHSmartPayWearableLGListenerService;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.SRUtil;

import app.text.CipherFacade;

public class RootCheckTask2 implements Runnable {
    public final SHSmartPayWearableLGListenerService service;

    public RootCheckTask2(SHSmartPayWearableLGListenerService service) {
        this.service = service;
    }

    @Override
    public void run() {
        try {
            Context context = this.service.getApplicationContext();
            String token = StringDecoder.decode("", '%', '\u0005');
            Class<?> cls = a3030.class;
            String methodName = CipherFacade.decodeWithKey("", 'G', '\u0005');
            Class<?>[] clsArr = new Class[2];
            clsArr[0] = Context.class;
            clsArr[1] = String.class;
            Method method = cls.getMethod(methodName, clsArr);
            Object[] objArr = new Object[2];
            objArr[0] = context;
            objArr[1] = token;
            Object ret;
            try {
                ret = method.invoke(null, objArr);
            }
            catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int result = ((Integer) ret).intValue();
            L.e(SHSmartPayWearableLGListenerService.TAG, StringDecoder.decode("", '\u00e1', '\u0005') + result);
            if (result != 0) {
                L.e(SHSmartPayWearableLGListenerService.TAG, StringDecoder.decodeWithFlag("", '\u0080', '\u0002', '\0') + result);
                this.service.requestGetCardList2(StringDecoder.decodeWithFlag("", '+', '\u00a4', '\0'), null, null);
                this.service.dialogRootingCondition(result);
            } else if (SRUtil.isTegrak()) {
                this.service.requestGetCardList2(StringDecoder.decode("", '\u00d4', '\u0004'), null, null);
                this.service.dialogRootingCondition(result);
            } else {
                this.service.refreshPaymentPass(20);
            }
        }
        catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without wrapping it, bypassing checked-exception rules
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
