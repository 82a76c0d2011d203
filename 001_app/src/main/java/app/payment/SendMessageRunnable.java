package app.payment;

import app.text.StringDecoder;
import android.os.Bundle;

import com.lge.watch.r1.Peer;
import com.brarelia.smartpay.wearable.lg.SHSmartPayWearableLGListenerService;

/**
 * <p>
 * 메시지 전송을 처리하는 Runnable
 * </p>
 */
public class SendMessageRunnable implements Runnable {
    public final SHSmartPayWearableLGListenerService listenerService;
    public final String message;
    public final String messageType;

    /**
     * 생성자
     * @param service SHSmartPayWearableLGListenerService 인스턴스
     * @param messageType 메시지 타입
     * @param message 메시지 본문
     */
    public SendMessageRunnable(SHSmartPayWearableLGListenerService service, String messageType, String message){
        listenerService = service;
        this.messageType = messageType;
        this.message = message;
    }

    /**
     * 메시지 전송 실행
     */
    @Override
    public void run() {
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decryptWithOffset("", '\u00ee', '\u00f9', '\u0002'), messageType);
        bundle.putString(StringDecoder.decryptWithOffset("", '\u0085', 'l', '\u0003'), message);
        Peer.App.sendMessage(bundle);
    }
}
