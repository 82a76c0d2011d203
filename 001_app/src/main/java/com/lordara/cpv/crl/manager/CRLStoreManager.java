/*
 * Caches X.509 CRLs on disk, and optionally in memory, keyed by the string form of each
 * distribution point name resolved from a CRLDPEntry. getInstance builds one shared instance from
 * a properties file and settles memory caching, the store directory, the digest algorithm and the
 * debug and auto-clear flags from its settings. loadCRL looks each resolved name up through
 * loadCachedCRL; when nothing is found or the CRL is past its next update, it calls storeCRL to
 * fetch through CRLFetcher, write the encoded bytes and refill the cache, then reads again. On
 * disk each CRL sits in a subdirectory named by the hex digest of the name, in a file whose name
 * differs for delta and full CRLs. Keys, property names, file names and messages are all produced
 * by decodeString.
 */
package com.lordara.cpv.crl.manager;

import com.lordara.asn1.useful.GeneralName;
import com.lordara.asn1.useful.GeneralNames;
import com.lordara.asn1.useful.Name;
import com.lordara.asn1.useful.RDN;
import com.lordara.core.wrapper.util.Hex;
import com.lordara.cpv.crl.CRLAutoClear;
import com.lordara.cpv.crl.CRLDPEntry;
import com.lordara.cpv.crl.fetcher.CRLFetcher;
import com.lordara.cpv.crl.fetcher.TransportException;
import com.lordara.cpv.util.Debug;
import com.lordara.cpv.util.PropertyUtil;
import com.lordara.x509.CRLs;
import com.lordara.x509.extensions.DistPoint;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

public class CRLStoreManager {
	public static final String PATH_CRL_STORE = "crl.store.path";
	public static final String PATH_CRL_STORE_SF = "CRLStorePath";
	public static final String HASH_ALGORITHM = "default.hashAlg";
	public static final String HASH_ALGORITHM_SF = "HashAlgorithm";
	public static final String USE_MEMORY_CACHE = "memory.cache.use";
	public static final String USE_MEMORY_CACHE_SF = "MemoryCacheUse";

	/**
	 * Maps a name string to its X509CRL, with a decoded string appended to the key for delta CRLs
	 * so both kinds can coexist. It is read and written only when memoryCacheEnabled is true, and
	 * Hashtable rejects null keys and values.
	 */
	private Hashtable memoryCache;
	/**
	 * Path of the properties file loaded into settings, not the CRL directory itself; the
	 * directory is read from settings.
	 */
	private String storePath;
	public static final String DEFAULT_PATH_CRL_STORE_SF = "acme_crl";
	public static final String CRL_AUTO_CLEAR = "CRLAutoClear";
	public static final String CRL_ERROR_DEBUG = "CRLErrorDebug";

	/**
	 * Loaded from the file at storePath; getInstance may add the store directory entries when they
	 * are absent.
	 */
	private Properties settings;

	/**
	 * Set once in getInstance; loadCachedCRL and storeCRL must digest with the same algorithm or
	 * their subdirectory names will not match.
	 */
	private String hashAlgorithmName;
	private boolean memoryCacheEnabled;

	/**
	 * Created on the first getInstance call under the class lock; later calls return it and ignore
	 * their argument.
	 */
	private static CRLStoreManager instance;

	/**
	 * Leaves storePath null and settings empty, so every setting falls back to the defaults chosen
	 * in getInstance.
	 */
	private CRLStoreManager() {
		memoryCache = new Hashtable();
		settings = new Properties();
		memoryCacheEnabled = false;
	}

	/**
	 * A missing or unreadable file is only passed to Debug.handleException; the instance is still
	 * built and keeps empty settings.
	 */
	private CRLStoreManager(String storePath) {
		this();
		this.storePath = storePath;
		FileInputStream in = null;
		try {
			in = new FileInputStream(this.storePath);
			settings.load(in);
		} catch (Exception e) {
			Debug.handleException(e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Assigned once in the static initializer from two decoded strings placed around the value of
	 * a system property.
	 */
	public static final String DEFAULT_PATH_CRL_STORE;
	// encoded string data read by decodeString
	private static final byte[] stringTable = {24, 91, 44, -98, 10, 6, 15, -38, 4, -12, 14, 1, -6, -16, 5, -8, -16, 5, 6, -46, -1,
			2, -4, 45, -34, 2, -20, 13, 7, -9, -3, -4, -8, 74, -54, 1, -3, -6, 2, 54, -72, 1, 13, -4, -4, 6, 54, -70,
			13, -12, 14, -18, 16, -20, 4, -4, 12, -13, 7, 18, -20, -8, 10, -20, 10, -14, 16, 16, -28, 43, -16, 5, 2,
			-43, -1, -3, 15, -14, 81, -71, -4, 3, -8, 7, 67, -68, 1, -14, -1, -2, -6, 83, -67, -4, 68, -71, -10, -7, 6,
			9, 53, 13, -42, -44, 83, -78, -9, 1, -2, 83, -67, -4, 68, -81, -3, 12, -15, 13, -10, -7, 83, -88, 14, 2,
			-10, 77, -71, -16, 8, -1, 29, -20, -13, 7, 68, -71, -4, 3, -8, 7, 67, -80, 1, 3, -12, 14, 0, 53, -2, -2, 4,
			-21, 8, -9, 69, -59, 6, -19, 10, 38, -44, 4, -6, 4, -12, 14, 1, -6, 8, -22, 20, 50, -60, -7, 64, -71, 6, -4,
			11, -6, -10, 26, -2, -8, -9, 18, -35, -14, -3, 10, 2, -4, 5, 1, -20, 14, 68, -74, -11, -1, -3, 15, -14, 81,
			-79, 12, -13, 7, 68, -74, -11, 82, -79, -8, 8, -1, 61, 16, 5, 2, -43, -1, -3, 15, -14, 81, -74, -11, 82,
			-79, -8, 8, -1, 61, -26, -19, 10, 38, -44, 4, -9, -4, 8, -12, 11, -6, 41, -8, 4, -10, -54, 20, -9, -4, 10,
			-2, -11, 6, 68, -36, -16, 5, 43, -68, 1, -14, -1, -2, -6, 83, -67, -4, 68, -71, -10, -7, 6, 9, 53, 7, 2,
			-16, -25, -9, -3, -4, -8, 53, -31, -3, -6, 2, 15, -31, 13, -16, 5, 61, -70, -2, 4, -4, 12, 54, -67, 14, -20,
			11, 1, 13, -14, 67, -59, -8, 1, 7, 0, 13, 13, -6, 4, -12, 14, 1, -6, 8, -5, -16, 5, -16, 5, -8, -34, 4, -4,
			12, 20, -18, -20, 11, 86, -38, -38, 4, -12, 14, 1, -6, 20, 10, -13, -1, 3, -3, -30, -1, -6, 35, -18, -20,
			11, -22, -3, -14, -3, 20, -6, -2, -8, -9, 18, 50, -54, -16, 5, -16, 5, 10, -53, 0, 4, 43, -42, 6, 3, -18,
			12, -13, 7, 18, -20, -8, 10, -20, 10, -14, 16, 16, -28, 43, -16, 5, 2, -43, -1, -3, 15, -14, 81, -74, -11,
			82, -79, -8, 8, -1, 61, 16, 5, 2, -43, -1, -3, 15, -14, 81, -68, -13, 0, -7, 18, -9, -6, -6, 82, -80, 0, 1,
			-14, 88, -80, 0, 8, 68, -69, -6, -11, -2, 10, -6, 6, -15, 11, -11, 10, 2, 0, 67, -79, 12, -13, 7, 68, -88,
			14, 2, -10, 77, -86, 1, 13, 68, -79, 12, -13, 7, 18, -20, -8, 10, -20, 10, -14, 16, 16, -28, 43, -16, 5, 2,
			-43, -1, -3, 15, -14, 67, -3, -14, -3, 69, -54, -16, 5, 16, 5, 2, -43, -1, -3, 15, -14, 81, -78, -9, 1, -2,
			83, -67, -4, 68, -66, 64, -69, -6, -10, 12, 1, -18, 4, -4, -8, 88, -79, 12, -13, 7, 68, -88, 14, 2, -10, 77,
			-86, 1, 13, 68, -79, 12, -13, 7, 18, -20, -8, 10, -20, 10, -14, 16, 16, -28, 43, -16, 5, 2, -43, -1, -3, 15,
			-14, 67};
	/**
	 * Combined with & and | to form seeds and offsets for decodeString, so changing it shifts
	 * every lookup that uses it.
	 */
	private static int flagMask = 159;

	/**
	 * Decodes a string of length + 1 characters from the string table, each
	 * character derived from the previous one and the next table entry.
	 */
	private static String decodeString(int seed, int offset, int length) {
		// The result has length + 1 characters. The first byte is 123 - seed and each later byte
		// is the previous one minus the next table entry minus 1, starting at index 503 - offset;
		// for example a previous byte of 100 and an entry of 3 give 96. The offset and length must
		// keep every index inside the table, or an ArrayIndexOutOfBoundsException is thrown.
		int size = length + 1;
		byte[] table = stringTable;
		int value = 123 - seed;
		int index = 503 - offset;
		byte[] bytes = new byte[size];
		int last = size - 1;
		int pos;
		if (table == null) {
			pos = -1;
			index++;
			value = last - value - 1;
		} else {
			pos = -1;
		}
		while (true) {
			pos++;
			bytes[pos] = (byte) value;
			if (pos == last) {
				// The hibyte constructor with 0 maps each byte to the character (b & 0xff), so
				// negative bytes become characters 128 to 255.
				return new String(bytes, 0);
			}
			byte delta = table[index];
			index++;
			value = value - delta - 1;
		}
	}

	static {
		DEFAULT_PATH_CRL_STORE =
			decodeString(stringTable[59], 341, stringTable[5])
			+ System.getProperty(decodeString(-stringTable[151], 460, stringTable[27]))
			+ decodeString(stringTable[0], 490, stringTable[81]);
	}

	/**
	 * Checks the memory cache first; a missing entry or a null value falls through to the disk
	 * copy.
	 */
	private X509CRL loadCachedCRL(String directoryName, boolean deltaCRL) throws CRLManagerException {
		X509CRL crl = null;
		if (memoryCacheEnabled) {
			String key;
			if (deltaCRL) {
				key = directoryName + decodeString(-stringTable[68], 322, stringTable[14]);
			} else {
				key = directoryName;
			}

			if (memoryCache.containsKey(key)) {
				crl = (X509CRL) memoryCache.get(key);
				if (crl != null) {
					return crl;
				}
			}
		}

		// The directory comes from one settings key, or from a second key when the first is
		// absent; getInstance sets the first key when both were missing.
		File storePath = null;
		String property = settings.getProperty(decodeString(stringTable[0], 208, stringTable[27]));
		if (property != null) {
			storePath = new File(property);
		} else {
			property = settings.getProperty(decodeString(56, 174, stringTable[178]));
			storePath = new File(property);
		}

		String prefix = null;

		try {
			// The hex digest of the name bytes, encoded with a decoded charset, names the
			// subdirectory; storeCRL computes the same value, so the two must stay in step. A
			// missing algorithm or provider becomes a CRLManagerException.
			MessageDigest m = MessageDigest.getInstance(hashAlgorithmName,
			                                            com.lordara.core.INISAFECore.getProviderName());
			m.update(directoryName.getBytes(decodeString(stringTable[159], 187, stringTable[81])));
			prefix = Hex.dumpHex(m.digest());
		} catch (Exception e) {
			Debug.handleException(e);
			throw new CRLManagerException(e);
		}

		String suffix = null;

		// Delta and full CRLs for one name share a subdirectory and differ only in file name.
		if (deltaCRL) {
			suffix = decodeString(stringTable[0], flagMask & 0x3ed, stringTable[27]);
		} else {
			suffix = decodeString(stringTable[0], stringTable[28], stringTable[28]);
		}

		File subDir = new File(storePath, prefix);
		File file = new File(subDir, suffix);

		// Returning null makes loadCRL fetch and store the CRL.
		if (!subDir.exists() || !file.exists()) {
			return null;
		}

		FileInputStream in = null;
		try {
			in = new FileInputStream(file);
			// The factory type is decoded and the provider is taken from INISAFECore, matching the
			// digest provider.
			CertificateFactory cf = CertificateFactory.getInstance(decodeString(stringTable[357], 257, stringTable[8]),
			                                                       com.lordara.core.INISAFECore.getProviderName());
			crl = (X509CRL) cf.generateCRL(in);

			// Fills the memory cache with the same key form used in the lookup above, so the next
			// call skips the disk.
			if (memoryCacheEnabled) {
				memoryCache.put(deltaCRL
						? directoryName + decodeString(-stringTable[68], 322, stringTable[14])
						: directoryName, crl);
			}

			return crl;
		} catch (Exception e) {
			// Parse or read failures are logged and the method returns null, which callers treat
			// like a cache miss.
			Debug.handleException(e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
		}

		return null;
	}

	/**
	 * returns a list of directory containing cached CRLs
	 */
	private Enumeration listCachedDirectories() {
		// With memory caching on, this yields the cache keys, which are name strings. Otherwise it
		// yields the names of the store's subdirectories. A missing or unreadable directory gives
		// an empty enumeration.
		if (memoryCacheEnabled && memoryCache.keys() != null) {
			return memoryCache.keys();
		} else {
			Vector list = new Vector();

			File storePath = null;

			String property = settings.getProperty(decodeString(stringTable[0], 208, stringTable[27]));
			if (property != null) {
				storePath = new File(property);
			} else {
				property = settings.getProperty(decodeString(56, 174, stringTable[178]));
				storePath = new File(property);
			}

			File[] listFiles = storePath.listFiles();

			if (listFiles != null) {
				for (int i = 0; i < listFiles.length; i++) {
					if (listFiles[i].isDirectory()) {
						list.add(listFiles[i].getName());
					}
				}
			}

			return list.elements();
		}
	}

	/**
	 * Handles three cases. When a full name is present, every one of its names is used. When only
	 * a relative RDN is present, the RDN is appended to the single cRLIssuer directory name, or to
	 * the certificate issuer name when there is no cRLIssuer. When neither is present, every
	 * cRLIssuer name is used, and an empty list is an error.
	 */
	private static GeneralName[] resolveGeneralNames(DistPoint dp, Name issuerName) throws CRLManagerException {
		ArrayList list = new ArrayList();
		if (dp.containsFullName() || dp.getRDN() != null) {
			GeneralNames names = dp.getFullName();
			if (names != null && names.size() > 0) {
				Enumeration elements = names.elements();
				while (elements.hasMoreElements()) {
					GeneralName gen = (GeneralName) elements.nextElement();
					list.add(gen);
				}
			} else {
				if (dp.getRDN() != null) {
					RDN rdn = dp.getRDN();

					GeneralNames crlIssuerNames = dp.getIssuer();
					if (crlIssuerNames != null && crlIssuerNames.size() > 0) {
						// A relative name needs exactly one base, so several cRLIssuer names, or a
						// null one, are rejected.
						if (crlIssuerNames.size() != 1) {
							throw new CRLManagerException(decodeString(stringTable[0], stringTable[340],
							                                           -stringTable[204]));
						}
						GeneralName crlIssuerName =
							(GeneralName) crlIssuerNames.elementAt(0);
						if (crlIssuerName.isNullName()) {
							throw new CRLManagerException(
								decodeString(stringTable[0], stringTable[340], -stringTable[204]));
						}
						// Tag 4 is the directoryName choice of an X.509 GeneralName; only a
						// directory name can take an extra RDN.
						if (crlIssuerName.getType() != 4) {
							throw new CRLManagerException(
								decodeString(stringTable[0], stringTable[146], stringTable[84]));
						} else {
							if (rdn.isNull()) {
								throw new CRLManagerException(
									decodeString(stringTable[27], 117, -stringTable[288]));
							}
							// The name is cloned so that adding the RDN does not change the
							// cRLIssuer held by the distribution point.
							Name tempName =
								(Name) ((Name) crlIssuerName.getGeneralNameInterface()).clone();
							tempName.add(rdn);
							list.add(new GeneralName(tempName));
						}

					} else {
						if (issuerName == null || issuerName.isNullDN()) {
							throw new CRLManagerException(
								decodeString(56, 317, -stringTable[288]));
						}
						// The clone keeps the caller's issuer name unchanged.
						Name tempName = (Name) issuerName.clone();
						tempName.add(rdn);
						list.add(new GeneralName(tempName));
					}
				} else {
					// Reached when the distribution point has no usable full name and no RDN.
					throw new CRLManagerException(decodeString(stringTable[27], stringTable[27] | 0x1b2,
					                                           stringTable[1] + 1));
				}
			}
		} else {
			GeneralNames cRLIssuers = dp.getIssuer();
			if (cRLIssuers != null && cRLIssuers.size() > 0) {
				Enumeration elements = cRLIssuers.elements();
				while (elements.hasMoreElements()) {
					list.add((GeneralName) elements.nextElement());
				}
			} else {
				throw new CRLManagerException(decodeString(stringTable[0], stringTable[0] | 0x106,
				                                           flagMask & 0x71));
			}
		}

		GeneralName[] resolvedNames =
				(GeneralName[]) list.toArray(new GeneralName[0]);

		return resolvedNames;
	}

	/**
	 * singleton pattern.
	 */
	synchronized public static CRLStoreManager getInstance(String PATH_CRL_STORE) {
		// Only the first call reads settings and decides the flags below; later calls return the
		// same object unchanged.
		if (instance == null) {
			if (PATH_CRL_STORE != null) {
				instance = new CRLStoreManager(PATH_CRL_STORE);
			} else {
				instance = new CRLStoreManager();
			}
			int tempInt = 0;
			// Memory caching is enabled by a boolean setting or, if that is false, by a nonzero
			// integer under a second key. For example, a value of 0 keeps caching off and a value
			// of 1 turns it on.
			instance.memoryCacheEnabled =
					PropertyUtil.getBoolean(instance.settings, decodeString(stringTable[10],
																				475, stringTable[6]),
									false);
			if (!instance.memoryCacheEnabled) {
				tempInt = PropertyUtil.getInt(instance.settings, decodeString(-stringTable[19], 221, stringTable[27]),
												0) ;
				if(tempInt == 0) {
						instance.memoryCacheEnabled = false;
				} else {
					instance.memoryCacheEnabled = true;
				} 
			}
			
			String path_crl = "";
			// When neither directory key is set, the first key is set to the concatenation of two
			// system property values and DEFAULT_PATH_CRL_STORE.
			if (instance.settings.getProperty(decodeString(stringTable[0], 208, stringTable[27])) == null
					&& instance.settings.getProperty(decodeString(56, 174, stringTable[178])) ==
					null) {
				instance.settings.setProperty(decodeString(stringTable[0], 208, stringTable[27]),
																	System.getProperty(decodeString(stringTable[5], 195, stringTable[128])) +
																	System.getProperty(decodeString(-stringTable[151], 460, stringTable[27])) +
																	DEFAULT_PATH_CRL_STORE);
			}
			String tempString = instance.settings.getProperty(decodeString(56, 174, stringTable[178]));
			// When the second key contains a decoded marker, it is replaced by a path built from
			// system properties. path_crl is non-empty only in this case and is the path later
			// handed to CRLAutoClear.
			if(tempString != null && tempString.indexOf(decodeString(stringTable[146], stringTable[146] | 0xa3,
			                                                         -stringTable[169])) >= 0) {
				 path_crl = System.getProperty(decodeString(flagMask & 0x71, 335, stringTable[27])) +
																	System.getProperty(decodeString(-stringTable[151], 460, stringTable[27])) +
																	DEFAULT_PATH_CRL_STORE;
				instance.settings.setProperty(decodeString(56, 174, stringTable[178]), path_crl);
			}

			// Uses the first key, falling back to a decoded default; if the result still equals
			// that default, a second key is tried with the same default.
			instance.hashAlgorithmName =
					instance.settings.getProperty(decodeString(flagMask & 0x77, 355, stringTable[10]),
																  decodeString(stringTable[246] - 1, 499, stringTable[81]));
			
			if(instance.hashAlgorithmName.equals(decodeString(stringTable[246] - 1, 499, stringTable[81]))) {
				instance.hashAlgorithmName =
					instance.settings.getProperty(decodeString(stringTable[171] + 1, 269, stringTable[56]),
											decodeString(stringTable[246] - 1, 499, stringTable[81]));
			}

			// The default differs from the compared string only by seed + 1, which makes the first
			// byte, and therefore every byte, one lower. An absent setting never matches, so the
			// flag is off unless it is set explicitly.
			if (instance.settings.getProperty(decodeString(56, flagMask & 0x3e0, stringTable[178]),
																				decodeString(stringTable[33] + 1, flagMask | 0x120, stringTable[146])).trim().
					equals(decodeString(stringTable[33], flagMask | 0x120, stringTable[146]))) {
				CRLAutoClear.startClear(path_crl);
			}
			if (instance.settings.getProperty(decodeString(56, 487, stringTable[56]),
																				decodeString(stringTable[33] + 1, flagMask | 0x120, stringTable[146])).trim().
					equals(decodeString(stringTable[33], flagMask | 0x120, stringTable[146]))) {
				// Debug.debug is static, so this setting affects the whole process.
				Debug.debug = true;
			}else {
				Debug.debug = false;
			}
		}

		return instance;
	}

	/**
	 * Tries the resolved names in order and stops at the first that yields a CRL. A stale or
	 * missing copy triggers storeCRL for the whole entry, and the copy is then read back from the
	 * cache.
	 */
	protected X509CRL loadCRL(CRLDPEntry dpEntry) throws CRLManagerException {
		X509CRL crl = null;
		GeneralName[] distributionPoints =
				resolveGeneralNames(dpEntry.getDp(), dpEntry.getIssuerName());
		for (int i = 0; i < distributionPoints.length; i++) {
			String directoryName = distributionPoints[i].toString().toLowerCase();
				if (directoryName.startsWith(decodeString(stringTable[6], 224, stringTable[81]))) {
					directoryName =
							distributionPoints[i].toString(true);
				}

				directoryName = distributionPoints[i].toString();

				crl =
						loadCachedCRL(directoryName, dpEntry.isForDeltaCRL());
				// A CRL whose next update is earlier than now counts as expired and is fetched
				// again.
				if (crl == null || crl.getNextUpdate().before(new Date())) {
					storeCRL(dpEntry);
					crl =
							loadCachedCRL(directoryName, dpEntry.isForDeltaCRL());
				}

				if (crl != null) {
					break;
				}
		}

		// Thrown when no name produced a CRL, even after fetching.
		if (crl == null) {
			throw new CRLManagerException(decodeString(58, 253, stringTable[130]));
		}

		return crl;
	}

	/**
	 * Adds whatever loadCachedCRL returns for each listed entry, including null for entries that
	 * could not be read.
	 */
	protected CRLs loadCachedCRLs() throws CRLManagerException {
		CRLs crls;
		crls = new CRLs();

		Enumeration e = listCachedDirectories();

		while (e.hasMoreElements()) {
			crls.add(loadCachedCRL((String) e.nextElement(), false));
		}

		return crls;
	}

	/**
	 * load all cached CRLs matching the issuer specified
	 *
	 * @param issuerName
	 * @throws CRLManagerException
	 */
	protected CRLs loadCachedCRLs(Name issuerName) throws CRLManagerException {
		// Keeps only entries whose name equals the decimal string of issuerName.hashCode().
		String hashCode = Integer.toString(issuerName.hashCode());
		CRLs crls;
		crls = new CRLs();

		Enumeration e = listCachedDirectories();

		while (e.hasMoreElements()) {
			String crlEntry = (String) e.nextElement();
			if (crlEntry.equals(hashCode)) {
				crls.add(loadCachedCRL(crlEntry, false));
			}
		}

		return crls;
	}

	/**
	 * Fetches and stores a CRL for every resolved name; unlike loadCRL, it does not stop after the
	 * first success.
	 */
	protected void storeCRL(CRLDPEntry dpEntry) throws CRLManagerException {
		GeneralName[] distributionPoints =
				resolveGeneralNames(dpEntry.getDp(), dpEntry.getIssuerName());
		X509CRL crl = null;

		String directoryName = null;
		for (int i = 0; i < distributionPoints.length; i++) {
			try {
				GeneralName distPoint = (GeneralName) distributionPoints[i];

				directoryName = distPoint.toString().toLowerCase();

					if (directoryName.startsWith(decodeString(stringTable[6], 224, stringTable[81]))) {
						directoryName = distPoint.toString(true);
					}

				directoryName = distPoint.toString();

				// Directory names are looked up through the entry's default directory server; any
				// other name kind is fetched by its string form.
				if (distPoint.getType() == 4) {
					crl =
							CRLFetcher.getCRLByDirectoryName(directoryName, dpEntry.getDefaultDirectoryServer(),
																							  dpEntry.isForDeltaCRL());
				} else {
					crl =
							CRLFetcher.getCRL(directoryName, dpEntry.isForDeltaCRL());

				}

				// A successful fetch is cached in memory, using the key forms of loadCachedCRL,
				// and then written to disk.
				if (directoryName != null && crl != null) {
					boolean savingDeltaCRL = dpEntry.isForDeltaCRL();

						if (memoryCacheEnabled) {
							if (savingDeltaCRL) {
								memoryCache.put(directoryName + decodeString(-stringTable[68], 322, stringTable[14]), crl);
							} else {
								memoryCache.put(directoryName, crl);
							}
						}

					File storePath = null;

					String property = settings.getProperty(decodeString(stringTable[0], 208, stringTable[27]));
					if (property != null) {
						storePath = new File(property);
					} else {
						property = settings.getProperty(decodeString(56, 174, stringTable[178]));
						storePath = new File(property);
					}

					String prefix = null;

					try {
						MessageDigest m = MessageDigest.getInstance(hashAlgorithmName,
						                                            com.lordara.core.INISAFECore.getProviderName());
						m.update(directoryName.getBytes(decodeString(stringTable[159], 187, stringTable[81])));
						prefix = Hex.dumpHex(m.digest());
					} catch (Exception e) {
						Debug.handleException(e);
						throw new CRLManagerException(e);
					}

					String suffix = null;

					if (savingDeltaCRL) {
						suffix = decodeString(stringTable[0], flagMask & 0x3ed, stringTable[27]);
					} else {
						suffix = decodeString(stringTable[0], stringTable[28], stringTable[28]);
					}

					File subDir = new File(storePath, prefix);
					File file = new File(subDir, suffix);
					// The result of mkdirs is not checked; a directory that could not be created
					// shows up as a failure to open the file, which is wrapped in
					// CRLManagerException.
					if (!subDir.exists()) {
						subDir.mkdirs();
					}

					FileOutputStream out = null;
					try {
						// Any existing file for this name and CRL kind is overwritten.
						out = new FileOutputStream(file);
						out.write(crl.getEncoded());
						out.flush();
					} catch (Exception e) {
						Debug.handleException(e);
						throw new CRLManagerException(e);
					} finally {
						if (out != null) {
							try {
								out.close();
							} catch (Exception e) {
							}
						}
					}

				}
			} catch (TransportException tpe) {
				// A transport failure for one name is logged and the loop moves on to the next
				// name; other failures end the method.
				Debug.handleException(tpe);
			}
		}

		// crl holds the result of the most recent fetch that returned, so this throws when that
		// result is null or when no name was resolved.
		if (directoryName == null || crl == null) {
			throw new CRLManagerException(decodeString(58, 253, stringTable[130]));
		}
	}
}
