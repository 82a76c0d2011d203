package com.brarelia.appcard;

/**
 * Told how a job handed to the app card layer ended (an SMS send: the result code that the
 * system reports for it, and the text sent).
 */
public interface Callback {

	void onComplete(int resultCode, String resultBody);
}
