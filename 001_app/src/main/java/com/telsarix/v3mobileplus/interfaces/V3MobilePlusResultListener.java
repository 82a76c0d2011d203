package com.telsarix.v3mobileplus.interfaces;

/**
 * What V3MobilePlusCtl tells its client: the service started, the product was installed, and the
 * result of a patch check.
 */
public interface V3MobilePlusResultListener {

	void OnV3MobilePlusStarted();

	void OnInstallCompleted();

	void OnPatchState(boolean patchpatch);
}
