package com.lordara.inisafesign;

/**
 * Base of the signing module's managers: they work for one INISAFESign and take their settings
 * from it.
 */
public abstract class SignTopManager {

	protected INISAFESign inisafesign = null;

	protected SignTopManager() {
	}

	/** Takes the settings of the INISAFESign. */
	public abstract void setConfig();
}
