/*
 * Contract for fetching a server's time as a string, with a settable timeout.
 */
package com.lordara.xsafe.iniplugin;

import com.lordara.xsafe.cert.INIXSAFEProtocolException;

public interface InterfaceServerTimeManager {
	
	public abstract String getServerTime() throws INIXSAFEProtocolException;
	
	public abstract void setTimeout(int timeout);
}
