/*
 * Reports a SamAPI instance along with a result code and an error message.
 */
package app.payment;

import com.dranerio.samlib.SamAPI;

public interface SamCallback {

	public void onCallback(SamAPI samApi, int resultCode, String errMsg);
}
