/*
 * Handler that passes push messages sent to it on to the receiver's fetch request; message codes
 * other than 1001 are ignored.
 */
package app.payment;

import android.os.Handler;
import android.os.Message;

import com.brarelia.smartpay.receiver.MessageArrivedReceiver;

public class MessageArrivedHandler extends Handler {

    public final MessageArrivedReceiver receiver;

    public MessageArrivedHandler(MessageArrivedReceiver messagearrivedreceiver)
    {
        receiver = messagearrivedreceiver;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 1001:
            // The message's obj must be a PushMessage, or the cast throws; arg1 is passed through
            // unchanged.
            MessageArrivedReceiver.requestGetPushMsg(receiver, (PushMessage)message.obj, message.arg1);
            break;

        default:
            break;
        }
    }
}
