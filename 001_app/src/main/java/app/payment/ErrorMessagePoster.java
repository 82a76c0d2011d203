/*
 * Runnable that wraps a TzException in a message with what code 4 and sends it to the
 * CardAuthController's handler, so the handler's looper thread handles the error.
 */
package app.payment;

import android.os.Handler;
import android.os.Message;

import kr.quamevan.otp.tz.exception.TzException;

public class ErrorMessagePoster implements Runnable {

	public final CardAuthController holder;
	public final TzException exception;

	public ErrorMessagePoster(CardAuthController outer, TzException exception) {
		this.holder = outer;
		this.exception = exception;
	}

	@Override
	public void run() {
		Message message = new Message();
		message.what = 4;
		message.obj = exception;
		Handler handler = CardAuthController.getHandler(holder);
		handler.sendMessage(message);
	}
}
