// Stand-in for the TEE vendor's file checks (com.talnobex.deviceerrata.validators, not available):
// looks at the device's TEE registry, driver sockets, provisioning agent and trusted UI driver.
package com.talnobex.deviceerrata.validators;

import java.io.File;

public class FilesValidator {

	/** The TEE registry folder is there and readable. */
	public boolean hasValidMcRegistryPermissions() {
		File registry = new File("/data/app/mcRegistry");
		if (!registry.isDirectory()) {
			registry = new File("/system/app/mcRegistry");
		}
		return registry.isDirectory() && registry.canRead();
	}

	/** The TEE driver's user node is there and can be read and written. */
	public boolean hasValidMcSocketsPermissions() {
		File node = new File("/dev/mobicore-user");
		return node.exists() && node.canRead() && node.canWrite();
	}

	/** The provisioning agent is installed. */
	public boolean hasValidRootPA() {
		return new File("/system/app/RootPA.apk").exists()
				|| new File("/system/app/RootPA").isDirectory()
				|| new File("/system/priv-app/RootPA").isDirectory();
	}

	/** The trusted UI driver node is there. */
	public boolean hasTUI() {
		return new File("/dev/t-base-tui").exists();
	}
}
