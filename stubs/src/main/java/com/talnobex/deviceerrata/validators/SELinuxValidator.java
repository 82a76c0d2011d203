// Stand-in for the TEE vendor's SELinux check (com.talnobex.deviceerrata.validators, not
// available): reads the kernel's enforce switch.
package com.talnobex.deviceerrata.validators;

import java.io.BufferedReader;
import java.io.FileReader;

public class SELinuxValidator {

	private static final String ENFORCE_PATH = "/sys/fs/selinux/enforce";

	/** SELinux is enforcing: the enforce switch reads 1. */
	public boolean hasSELinuxEnforcing() {
		try (BufferedReader in = new BufferedReader(new FileReader(ENFORCE_PATH))) {
			String line = in.readLine();
			return line != null && line.trim().equals("1");
		} catch (Exception e) {
			return false;
		}
	}
}
