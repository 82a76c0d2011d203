/*
 * Takes a one-time snapshot of Wi-Fi, mobile, WiMAX and active-network connectivity when the
 * object is built, then answers queries from those cached flags. The constructor fetches the
 * system connectivity service and fills the flags at once. Nothing refreshes them later, so a
 * caller that needs the current state must create a new instance.
 */
package m.client.push.library.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class PushConnectivityManager {
	private ConnectivityManager connectivityManager;
	private boolean isWifiConn = false;
	private boolean isMobileConn = false;
	private boolean isWibroConn = false;
	private boolean isActiveConn = false;
	private boolean isConnected = false;
	
	/**
	 * Scratch holder reused for each lookup in checkNetwork; after the constructor it holds the
	 * WiMAX entry, not the active network.
	 */
	private NetworkInfo networkInfo = null;
	
	public PushConnectivityManager(Context context) {
		this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		checkNetwork();
	}
	
	/**
	 * 네트워크 상태 체크
	 */
	private void checkNetwork() {
		networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (networkInfo != null) {
			isWifiConn = networkInfo.isConnected();
		}
		
		networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (networkInfo != null) {
			isMobileConn = networkInfo.isConnected();
		}
		
		// any other active network (ethernet, ...) counts for isConnected
		networkInfo = connectivityManager.getActiveNetworkInfo();
		if (networkInfo != null) {
			isActiveConn = networkInfo.isConnected();
		}
		
		// The WiMAX flag is copied only when the active network is itself WiMAX, so a WiMAX link
		// that is connected but not active leaves it false.
		networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIMAX);
		if (networkInfo != null && connectivityManager.getActiveNetworkInfo() != null) {
			int type = connectivityManager.getActiveNetworkInfo().getType();
			if (type == ConnectivityManager.TYPE_WIMAX)
				isWibroConn = networkInfo.isConnected();
		}
	}
	
	/**
	 * 네트워크 연결 체크
	 * @return true:Network connected, false:Network not connected
	 */
	public boolean isConnected() {
		
		// Evaluated from the cached flags without querying the system again; any one true flag
		// yields true.
		if (isWifiConn == true || isMobileConn == true || isActiveConn == true) {
			isConnected = true;
		} else if (isWibroConn == true){
			isConnected = true;
		} else { //all false
			isConnected = false;
		}
		
		return isConnected;
	}
	
	/**
	 * 네트워크 상태가 Wifi 일때
	 */
	public boolean isWifiConnected() {
		return isWifiConn;
	}
	
	/**
	 * 네트워크 상태가 Mobile 일때
	 */
	public boolean isMobileConnected() {
		return isMobileConn;
	}

	/**
	 * 네트워크 상태가 Wibro 일때
	 */
	public boolean isWibroConnected() {
		return isWibroConn;
	}
}
