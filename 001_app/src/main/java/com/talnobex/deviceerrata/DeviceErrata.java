/*
 * Works out which known TEE-related issues apply to the running device. It looks up the device
 * model (Build.MODEL) and the TEE product id in XML compatibility matrices that ship as classpath
 * resources. A single lazily created instance parses all eight matrices once and keeps them as DOM
 * documents. getDeviceErrataAsList runs a fixed chain of platform and matrix checks, and each
 * check may add issues and then end the chain by throwing an internal exception. If
 * TEE_NOT_SUPPORTED is among the results, the list is replaced by a firmware-update verdict taken
 * from the need-update and reference-version matrices where they apply.
 */
package com.talnobex.deviceerrata;

import android.os.Build;
import android.util.Log;

import com.talnobex.android.tbaseinfo.InfoAdapter;
import com.talnobex.deviceerrata.model.TEEError;
import com.talnobex.deviceerrata.validators.FilesValidator;
import com.talnobex.deviceerrata.validators.SELinuxValidator;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class DeviceErrata {
	/**
	 * Serves as an early exit from the check chain: getDeviceErrataAsList catches it and only logs
	 * the message, so any issues added before the throw stay in the result.
	 */
	private class DeviceErrataInternalException extends Exception {
		public DeviceErrataInternalException(String message) {
			super(message);
		}
	}

	public static final String LOG_TAG = "DeviceErrata";

	/**
	 * Paths are resolved by the class loader relative to the classpath root, so each XML file must
	 * be packaged under this package's resources folder.
	 */
	private static final String COMPATIBILITY_MATRIX_SELINUX_PATH = "com/talnobex/deviceerrata/resources/compatibilityMatrix-selinux.xml";
	private static final String COMPATIBILITY_MATRIX_WHITELIST_PATH = "com/talnobex/deviceerrata/resources/compatibilityMatrix-whitelist.xml";
	private static final String COMPATIBILITY_MATRIX_TEEVERSION_PATH = "com/talnobex/deviceerrata/resources/compatibilityMatrix-teeVersion.xml";
	private static final String COMPATIBILITY_MATRIX_MODEL_PATH = "com/talnobex/deviceerrata/resources/compatibilityMatrix-model.xml";
	private static final String COMPATIBILITY_MATRIX_MISSINGROOTPA_PATH = "com/talnobex/deviceerrata/resources/compatibilityMatrix-missingpa.xml";
	private static final String COMPATIBILITY_MATRIX_NEEDUPGRADE_PATH = "com/talnobex/deviceerrata/resources/compatibilityMatrix-needFWupdate.xml";
	private static final String COMPATIBILITY_MATRIX_REFRENCEVER_PATH = "com/talnobex/deviceerrata/resources/compatibilityMatrix-refrenceversion.xml";
	private static final String COMPATIBILITY_MATRIX_MODEL_OS_KK_PATH = "com/talnobex/deviceerrata/resources/compatibilityMatrix-model_KK.xml";

	/**
	 * Each document is filled once by buildDocument during construction; the methods shown here
	 * only read it afterwards.
	 */
	private Document compatibilityMatrixTEEVersion = null;
	private Document compatibilityMatrixModel = null;
	private Document compatibilityMatrixSelinux = null;
	private Document compatibilityMatrixMissingRootpa = null;
	private Document compatibilityMatrixWhiteList = null;
	private Document compatibilityMatrixNeedFWupList = null;
	private Document compatibilityMatrixReferenceFWVer = null;
	private Document compatibilityMatrixModelOSKK = null;

	private static DeviceErrata instance = null;

	protected boolean selinuxStatus = false;

	/**
	 * Checked parse failures are wrapped in RuntimeException, so the first getInstance call fails
	 * unchecked if any matrix is malformed; a missing resource reaches DocumentBuilder.parse as
	 * null, which throws IllegalArgumentException unwrapped.
	 */
	private DeviceErrata() {
		try {
			buildDocument();
		} catch (ParserConfigurationException e) {
			throw new RuntimeException(e);
		} catch (IOException e) {
			throw new RuntimeException(e);
		} catch (SAXException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Creates the instance on the first call and returns the same object afterwards, so the XML
	 * matrices are parsed only once per process.
	 */
	public static DeviceErrata getInstance() {
		if (instance == null) {
			instance = new DeviceErrata();
		}
		return instance;
	}

	/**
	 * Each stream is closed inside parseAndClose before the next resource is opened; if one parse
	 * throws, the rest of the documents stay null.
	 */
	private void buildDocument() throws ParserConfigurationException, IOException, SAXException {
		InputStream compatibilityMatrixIs = DeviceErrata.class.getClassLoader()
				.getResourceAsStream(COMPATIBILITY_MATRIX_TEEVERSION_PATH);
		compatibilityMatrixTEEVersion = parseAndClose(compatibilityMatrixIs);

		compatibilityMatrixIs = DeviceErrata.class.getClassLoader().getResourceAsStream(COMPATIBILITY_MATRIX_MODEL_PATH);
		compatibilityMatrixModel = parseAndClose(compatibilityMatrixIs);

		compatibilityMatrixIs = DeviceErrata.class.getClassLoader()
				.getResourceAsStream(COMPATIBILITY_MATRIX_SELINUX_PATH);
		compatibilityMatrixSelinux = parseAndClose(compatibilityMatrixIs);

		compatibilityMatrixIs = DeviceErrata.class.getClassLoader()
				.getResourceAsStream(COMPATIBILITY_MATRIX_MISSINGROOTPA_PATH);
		compatibilityMatrixMissingRootpa = parseAndClose(compatibilityMatrixIs);

		compatibilityMatrixIs = DeviceErrata.class.getClassLoader()
				.getResourceAsStream(COMPATIBILITY_MATRIX_WHITELIST_PATH);
		compatibilityMatrixWhiteList = parseAndClose(compatibilityMatrixIs);

		compatibilityMatrixIs = DeviceErrata.class.getClassLoader()
				.getResourceAsStream(COMPATIBILITY_MATRIX_NEEDUPGRADE_PATH);
		compatibilityMatrixNeedFWupList = parseAndClose(compatibilityMatrixIs);

		compatibilityMatrixIs = DeviceErrata.class.getClassLoader()
				.getResourceAsStream(COMPATIBILITY_MATRIX_REFRENCEVER_PATH);
		compatibilityMatrixReferenceFWVer = parseAndClose(compatibilityMatrixIs);

		compatibilityMatrixIs = DeviceErrata.class.getClassLoader()
				.getResourceAsStream(COMPATIBILITY_MATRIX_MODEL_OS_KK_PATH);
		compatibilityMatrixModelOSKK = parseAndClose(compatibilityMatrixIs);
	}

	/**
	 * The finally block releases the stream even when parsing throws, and the null guard stops a
	 * null stream from raising a second exception that would hide the parse error.
	 */
	private static Document parseAndClose(InputStream is)
			throws ParserConfigurationException, IOException, SAXException {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is);
		} finally {
			if (is != null) {
				is.close();
			}
		}
	}

	/**
	 * Yields FIRMWARE_UPDATE_REQUIRED when the registry permission check fails, and an empty set
	 * otherwise.
	 */
	private EnumSet<TEEError> checkRegistryIssues() {
		EnumSet<TEEError> deviceErrata = EnumSet.noneOf(TEEError.class);
		if (!isRegistryAccessible()) {
			deviceErrata.add(TEEError.FIRMWARE_UPDATE_REQUIRED);
		}
		return deviceErrata;
	}

	/**
	 * getElementById matches only attributes that the document declares as ID type, so a matrix
	 * without such a declaration never finds a device and always gives an empty set. Only the
	 * first issues element is read, and each issue text is trimmed and mapped with
	 * TEEError.valueOf, which throws IllegalArgumentException for an unknown name. For example, an
	 * issue element holding " TEE_NOT_SUPPORTED " yields {TEE_NOT_SUPPORTED}, and duplicate
	 * entries collapse because the result is an EnumSet.
	 */
	private EnumSet<TEEError> getDeviceErrataFromXML(String id, Document doc) {

		NodeList deviceChildNodes;
		EnumSet<TEEError> deviceErrata = EnumSet.noneOf(TEEError.class);

		Element device = doc.getElementById(id);

		if (device != null) {
			deviceChildNodes = device.getChildNodes();

			if (deviceChildNodes != null && deviceChildNodes.getLength() > 0) {
				NodeList issuesSet = device.getElementsByTagName("issues");

				// item(0) is null when the device element has no issues child, so the instanceof
				// test is false and the empty set is returned after logging.
				if (issuesSet.item(0) instanceof Element) {
					NodeList issueElements = ((Element) issuesSet.item(0)).getElementsByTagName("issue");

					for (int i = 0; i < issueElements.getLength(); i++) {
						if (issueElements.item(i) instanceof Element) {
							deviceErrata.add(TEEError.valueOf((issueElements.item(i)).getTextContent().trim()));
						}
					}

					// found, return here
					return deviceErrata;

				} else {
					Log.e(getClass().getName(), "Device found in blacklist, but no errata found");
				}
			}
		}

		// not found, return empty set
		return deviceErrata;
	}

	/**
	 * Looks for nested version elements inside the first version element, and the last nested one
	 * wins. For example, a device element with version > version "ABC123" returns "ABC123". If the
	 * outer version element has no nested version, the result is null, which callers treat the
	 * same as no entry.
	 */
	private String getDeviceErrataVersionFromXML(String id, Document doc) {

		NodeList deviceChildNodes;
		String deviceErrata = null;

		Element device = doc.getElementById(id);

		if (device != null) {
			deviceChildNodes = device.getChildNodes();

			if (deviceChildNodes != null && deviceChildNodes.getLength() > 0) {
				NodeList issuesSet = device.getElementsByTagName("version");

				if (issuesSet.item(0) instanceof Element) {
					NodeList issueElements = ((Element) issuesSet.item(0)).getElementsByTagName("version");

					for (int i = 0; i < issueElements.getLength(); i++) {
						if (issueElements.item(i) instanceof Element) {
							deviceErrata = new String(((issueElements.item(i)).getTextContent().trim()));
						}
					}
					// found, return here
					return deviceErrata;

				} else {
					Log.e(getClass().getName(), "Device found in version list");
				}
			}
		}

		// not found, return null
		return deviceErrata;
	}

	/**
	 * Compare Firmware Version with Ref Version
	 * 
	 * @param firmwareVersion
	 *            Firmware Ver of the device (Build.DISPLAY)
	 * @param referenceVersion
	 *            Reference Ver from XML
	 * @return Returning FW update is required if Firmware Ver < Reference Ver.
	 */
	private EnumSet<TEEError> compareFWVersion(String firmwareVersion, String referenceVersion) {
		// Both strings need at least three characters, or substring throws. The comparison is
		// lexicographic on those three characters only: firmware "BUILD_A3C" against reference
		// "REF_B1A" compares "A3C" with "B1A", and 'A' < 'B' gives a negative result, so an update
		// is required.
		EnumSet<TEEError> deviceErrata = EnumSet.noneOf(TEEError.class);
		// comparing last 3 characters of the version.
		String trim1 = firmwareVersion.substring(firmwareVersion.length() - 3, firmwareVersion.length());
		String trim2 = referenceVersion.substring(referenceVersion.length() - 3, referenceVersion.length());
		// if firmwareVersion (Device Version) is less than to Reference Version
		// , it returns a value less than 0. So need FW Update.
		if ((trim1.compareTo(trim2)) < 0) {
			deviceErrata.add(TEEError.FIRMWARE_UPDATE_REQUIRED);
		}
		return deviceErrata;
	}

	/**
	 * Precedence is fixed: issues listed for the model in the need-update matrix are returned as
	 * they are; otherwise a lower firmware suffix than the reference gives
	 * FIRMWARE_UPDATE_REQUIRED; otherwise the given set is returned unchanged.
	 */
	private EnumSet<TEEError> getActualIssueAfterChecking(EnumSet<TEEError> teeNotSupported) {
		EnumSet<TEEError> finalIssueSet;
		String model = Build.MODEL;
		String fw_ver = Build.DISPLAY;
		String referenceVersion;

		// check whether it is available in need firmware update list.
		finalIssueSet = getDeviceErrataFromXML(model, compatibilityMatrixNeedFWupList);
		if (finalIssueSet.isEmpty()) {

			// check whether it is available in reference Version list
			referenceVersion = getDeviceErrataVersionFromXML(model, compatibilityMatrixReferenceFWVer);
			if (referenceVersion != null) {
				Log.d(LOG_TAG, "Device ver" + fw_ver + "compare to" + referenceVersion);

				// Compare two Version and return values if applicable
				EnumSet<TEEError> returnedValueSet = compareFWVersion(fw_ver, referenceVersion);

				if (!returnedValueSet.isEmpty()) {
					finalIssueSet = returnedValueSet;
					return finalIssueSet;
				}
			}
			finalIssueSet = teeNotSupported;
		}
		return finalIssueSet;
	}

	/**
	 * Check order sets precedence, because each stage throws as soon as the list is non-empty and
	 * the later stages never run. An empty result means no known issue was found. Any Throwable is
	 * caught and logged, and whatever was collected up to that point is returned.
	 */
	public List<TEEError> getDeviceErrataAsList() {

		List<TEEError> issuesList = new ArrayList<TEEError>();
		InfoAdapter infoAdapter;
		String teeVersion;
		String model;
		EnumSet<TEEError> issuesSet;
		EnumSet<TEEError> registryIssuesSet;
		EnumSet<TEEError> missingRootPaIssueSet;

		try {
			try {

				// Devices below API level 15 are reported as TEE_NOT_SUPPORTED without any further
				// checks.
				if (Build.VERSION.SDK_INT < 15) {
					issuesList.add(TEEError.TEE_NOT_SUPPORTED);
					throw new DeviceErrataInternalException("Android Version is too old!!!!");
				}
				if (!isMcSocketAvailable()) {
					issuesList.add(TEEError.TEE_NOT_SUPPORTED);
					throw new DeviceErrataInternalException("Missing TEE software or Key Injections as too old devices");
				}

				infoAdapter = new InfoAdapter();
				// The native return code is read here but only examined after the model, SELinux
				// and RootPA checks, so the issues listed in those matrices take precedence over
				// it.
				int jniRetCode = infoAdapter.getReturnCode();
				// A null product id becomes an empty string so the TEE version lookup below never
				// passes null to getElementById.
				if (infoAdapter.getProductId() == null) {
					teeVersion = "";
				} else {
					teeVersion = infoAdapter.getProductId();
				}
				model = Build.MODEL;

				// known issues listed for this model
				issuesSet = getDeviceErrataFromXML(model, compatibilityMatrixModel);
				issuesList.addAll(issuesSet);
				// The list is empty on entry to this point, so it is non-empty only if the model
				// matrix listed issues for this device.
				if (!issuesList.isEmpty()) {
					throw new DeviceErrataInternalException(
							"TEE integrated, but no MR firmware available which fixes known issues");
				}

				// SDK 18: SELinux list applies only when enforcing; SDK 19/20 use the KK list
				if (Build.VERSION.SDK_INT == 18) {
					// On API 18 the SELinux matrix is consulted only while SELinux is enforcing;
					// in permissive mode this stage adds nothing.
					if (getEnforcingMode()) {
						issuesSet = getDeviceErrataFromXML(model, compatibilityMatrixSelinux);
						issuesList.addAll(issuesSet);
						if (!issuesList.isEmpty()) {
							throw new DeviceErrataInternalException("Need Firmware Upgrade due to missing SPD");
						}
					}

				} else if ((Build.VERSION.SDK_INT == 19) || (Build.VERSION.SDK_INT == 20)) {
					issuesSet = getDeviceErrataFromXML(model, compatibilityMatrixModelOSKK);
					issuesList.addAll(issuesSet);
					if (!issuesList.isEmpty()) {
						throw new DeviceErrataInternalException("Need Firmware Upgrade due to missing SPD");
					}
				}

				// The missing-RootPA matrix is consulted only when the RootPA check fails; a
				// device not listed there continues to the next stage.
				if (!isRootPaAvailable()) {
					missingRootPaIssueSet = getDeviceErrataFromXML(model, compatibilityMatrixMissingRootpa);
					issuesList.addAll(missingRootPaIssueSet);
					if (!issuesList.isEmpty()) {
						throw new DeviceErrataInternalException("Firmware Upgrade due to missing RootPA");
					}

				}

				/*
				 * In case of no issues so far decide on error codes
				 */
				if (jniRetCode != 0) {

					Log.d(LOG_TAG, "White List Checking");

					// With a non-zero native return code, any issues the whitelist lists for the
					// model are reported; an unlisted model gets TEE_NOT_SUPPORTED instead.
					issuesSet = getDeviceErrataFromXML(model, compatibilityMatrixWhiteList);

					issuesList.addAll(issuesSet);
					if (!issuesList.isEmpty()) {
						throw new DeviceErrataInternalException("SPD deployed device");
					}

					issuesList.add(TEEError.TEE_NOT_SUPPORTED);

					throw new DeviceErrataInternalException("No SPD done for this model");
				}

				// known issues of the TEE version
				issuesSet = getDeviceErrataFromXML(teeVersion, compatibilityMatrixTEEVersion);
				issuesList.addAll(issuesSet);
				if (!issuesList.isEmpty()) {
					throw new DeviceErrataInternalException("TEE version historical issues");
				}

				// check if mcRegistry files match expected permissions.
				registryIssuesSet = checkRegistryIssues();
				issuesList.addAll(registryIssuesSet);
				if (!issuesList.isEmpty()) {
					throw new DeviceErrataInternalException("can't access mcRegistry");
				}

			} catch (UnsatisfiedLinkError e) {
				issuesList.add(TEEError.TEE_NOT_SUPPORTED);
				Log.e(LOG_TAG, e.getMessage());
			} catch (NoClassDefFoundError e) {
				issuesList.add(TEEError.TEE_NOT_SUPPORTED);
				Log.e(LOG_TAG, e.getMessage());
			} catch (ExceptionInInitializerError e) {
				issuesList.add(TEEError.TEE_NOT_SUPPORTED);
				Log.e(LOG_TAG, e.getMessage());
			} catch (DeviceErrataInternalException e) {
				// We dont care if its internal exception, just print it.
				Log.d(LOG_TAG, e.getMessage());
			}
		} catch (Throwable th) {
			// Catches everything else, such as an unknown issue name in a matrix; it is only
			// logged, and issues collected earlier are kept.
			Log.e(LOG_TAG, "Device errata checks failed", th);
		}

		// Any TEE_NOT_SUPPORTED result replaces the whole list. For example, on API 14 the list
		// [TEE_NOT_SUPPORTED] is cleared and filled with the model's need-update issues, or
		// FIRMWARE_UPDATE_REQUIRED when the firmware suffix is below the reference, or else
		// TEE_NOT_SUPPORTED again.
		if (issuesList.contains(TEEError.TEE_NOT_SUPPORTED)) {

			issuesSet = EnumSet.noneOf(TEEError.class);
			issuesSet.add(TEEError.TEE_NOT_SUPPORTED);
			issuesList.clear();
			// Check 1: model exists in needFWupdate.xml or not.
			// Check 2: device firmware version Vs Ref Version
			issuesList.addAll(getActualIssueAfterChecking(issuesSet));

		}

		return issuesList;

	}

	/**
	 * Each helper builds a new validator on every call, so nothing is cached between checks.
	 */
	private boolean isRegistryAccessible() {
		return (new FilesValidator()).hasValidMcRegistryPermissions();
	}

	private boolean isMcSocketAvailable() {
		return (new FilesValidator()).hasValidMcSocketsPermissions();
	}

	private boolean getEnforcingMode() {
		return (new SELinuxValidator()).hasSELinuxEnforcing();
	}

	private boolean isRootPaAvailable() {
		return (new FilesValidator()).hasValidRootPA();
	}

	/**
	 * Method to verify availability of TUI on the device.
	 * 
	 * @return boolean True if TUI is present and false otherwise
	 */
	public boolean isTuiAvailable() {
		// Unlike the errata checks, this only asks the file validator and does not read any
		// compatibility matrix.
		return (new FilesValidator()).hasTUI();
	}

}
