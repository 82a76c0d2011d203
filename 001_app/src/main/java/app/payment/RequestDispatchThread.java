package app.payment;

import android.os.Message;

import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.receiver.MessageArrivedReceiver;

import kr.co.dorrivio.smartpay.common.L;
import app.text.StringDecoder;

public class RequestDispatchThread extends Thread {

    public final MessageArrivedReceiver receiver;
    public final PushMessage pushMessage;
    public final int requestId;

    /** 요청을 비동기로 전송하는 Thread 객체를 생성한다.
     * @param receiver 요청을 처리할 receiver.
     * @param pushMessage 요청 메시지.
     * @param requestId 요청 id.
     */
    public RequestDispatchThread(MessageArrivedReceiver receiver, PushMessage pushMessage, int requestId) {
        this.receiver = receiver;
        this.pushMessage = pushMessage;
        this.requestId = requestId;
    }

    @Override
    public void run() {
        try {
            // 현재 요청중인 경우 Thread.sleep 으로 대기
            while (SHSmartPay.bIsNetworkConnecting) {
                L.p(StringDecoder.decode("", '\u0017', '\u0002'),
                        StringDecoder.decodeExtended("", '\u00d9', '\u009e', '\u0001'));
                Thread.sleep(200);
            }

            Message msg = receiver.requestHandler.obtainMessage();
            msg.what = 1001;
            msg.obj = pushMessage;
            msg.arg1 = requestId;

            // 핸들러로 메시지 전달
            receiver.requestHandler.sendMessage(msg);

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
