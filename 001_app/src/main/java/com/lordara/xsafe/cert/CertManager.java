/*
 * Scans candidate directories for certificate files and keeps a summary of each one it can load as
 * a CertInfo entry. User certificates go into certList and the others into caCertList. Both
 * constructors run init first, which fills cert_oid from a bundled properties resource. They then
 * run a user-certificate loader and loadCACert. The order matters because createCertInfo calls
 * getCertType, which reads cert_oid. Every literal the class needs (property keys, directory and
 * file names, separators, date format, charset names) comes from decode over STRING_DATA, not from
 * string constants. getCertSearchPaths supplies the candidate directories, keeping only those that
 * exist.
 */
package com.lordara.xsafe.cert;

import com.lordara.core.x509.x509CertificateInfo;
import com.lordara.xsafe.INISAFEXSAFE;
import com.lordara.xsafe.util.mlog.IniSafeLog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Properties;

public class CertManager
{
  // Encoded string table read by decode(); must be initialized before the filters below.
  private static final short[] STRING_DATA = {34, -101, -19, 15, -1419, -1461, -1445, -1471, -1458, -1451, -1454, -1461, -1458,
      -1415, -1461, -1458, -1466, -1458, -1449, -1499, -1422, -1443, -1454, -1437, -1464, -1463, -1447, -1469,
      -1496, -1454, -1443, -1454, -1458, -1446, -1474, -1455, -1443, -1476, -1442, -1456, -1466, -1458, -1449,
      -1446, -1456, -1454, -1472, -1443, -1509, -1462, -1461, -1478, -1390, -1454, -1459, -1455, -1467, -1443,
      -1454, -1467, -1460, -1442, -1404, -1450, -1480, -1450, -1512, -1452, -1525, -1392, -1469, -1444, -1464,
      -1458, -1462, -1458, -1458, -1470, -1443, -1524, -1398, -1449, -1458, -1464, -1436, -1454, -1453, -1453,
      -1463, -1511, -1387, -1470, -1445, -1471, -1439, -1473, -1437, -1461, -1453, -1445, -1473, -1445, -1505,
      -1457, -1470, -1513, -1445, -1422, -1443, -1454, -1492, -1425, -1459, -1459, -1462, -1434, -1447, -1467,
      -1438, -1456, -1521, -1447, -1467, -1438, -1456, -1522, -4372, 15960, -15960, -907, -3633, -1447, -1461,
      -1458, -1422, -1459, -1464, -1445, -1473, -1444, -1495, -1421, -1453, -1463, -1442, -1470, -1451, -1466,
      -1451, -1447, -1427, -1463, -1440, -1473, -1439, -1449, -1438, -1451, -1467, -1458, -1438, -1434, -1458,
      -1449, -1422, -1443, -1454, -1467, -1459, -1453, -1462, -1458, -1437, -1471, -1434, -1458, -1449, -1499,
      -1422, -1443, -1454, -1451, -1466, -1455, -1437, -1515, -1453, -1468, -1458, -1445, -1456, -1453, -1448,
      -1454, -1443, -1454, -1467, -1459, -1453, -1462, -1458, -1437, -1471, -1474, -1409, -1459, -1452, -1456,
      -1504, -1422, -1443, -1454, -1454, -1443, -1465, -1451, -1465, -1467, -1496, -1451, -1461, -1445, -1471,
      -1458, -1451, -1451, -1461, -1446, -1474, -1451, -1457, -1438, -1474, -1459, -1522, -1370, -1520, -1422,
      -1469, -1455, -1457, -1443, -1469, -1447, -1467, -1454, -1442, -1462, -1436, -1426, -1470, -1443, -1503,
      -1422, -1443, -1454, -1470, -1441, -1437, -1464, -1463, -1447, -1469, -1457, -1495, -1456, -1459, -1452,
      -1418, -1502, -1458, -1470, -1443, -1430, -1436, -1510, -1412, -1457, -1450, -1475, -1448, -1451, -1465,
      -1443, -1422, -1443, -1454, -1492, -1425, -1459, -1459, -1462, -1434, -1499, -1417, -1464, -1409, -1465,
      -1456, -1532, -1420, -1446, -1476, -1482, -1426, -1473, -1453, -1455, -1474, -1434, -1458, -1449, -1458,
      -1470, -1443, -1509, -1409, -1456, -1460, -1459, -1462, -1458, -1437, -1467, -1450, -1457, -1534, -1420,
      -1427, -1437, -1475, -1434, -1458, -1449, -1491, -1420, -1453, -1469, -1460, -1456, -1456, -1456, -1532,
      -1424, -1456, -1488, -1401, -1456, -1399, -1449, -1458, -1464, -1510, -1400, -1447, -1461, -1458, -1456,
      -1461, -1458, -1448, -1376, -1520, -1458, -1469, -1446, -1465, -1510, -1401, -1437, -1475};

  /**
   * Passed to listFiles wherever certificate files are collected; the accepted extensions are
   * three decoded strings.
   */
  public static final FileFilter PUBLIC_CERT_FILTER = new InnerExtensionFilter(new String[] { decode(153, 67, 2), decode(330, 68, 2), decode(336, 67, 3) });

  /**
   * Used only by createCertInfo to pick a key file from the certificate's own directory.
   */
  public static final FileFilter PUBLIC_KEY_FILTER = new InnerExtensionFilter(new String[] { decode(118, 75, 2) });

  public static INISAFEXSAFE xsafe_logger = new INISAFEXSAFE();
  /**
   * Seven decoded subdirectory names; each is tried as one level of the user-certificate layout by
   * loadAllUserCert and loadUserCert.
   */
  private String[] userDirNames;
  public Properties prop;
  /**
   * Raw count text read by init; it is parsed with Integer.parseInt, so it must be a plain decimal
   * number.
   */
  private String oidCount;
  /**
   * Each entry holds an OID, a one-character separator, a type name and one trailing character
   * that getCertType drops; stays null unless init reads a count above zero.
   */
  public String[] cert_oid;
  /**
   * init appends a decoded character and a 1-based index to this prefix to form each OID property
   * key.
   */
  private String oidKeyPrefix;
  public String base_path;
  /**
   * Raw lists of CertInfo; entries are appended in scan order, so their order follows the
   * search-path and directory listing order.
   */
  public ArrayList certList;
  public ArrayList caCertList;

  /**
   * Scans every search path for user certificates. init must come first because building each
   * CertInfo looks up the certificate type in cert_oid.
   */
  public CertManager()
  {
    this.userDirNames = new String[] { decode(161, STRING_DATA[0] + 1, STRING_DATA[0] >>> 2), decode(292, 43, 3), decode(333, 43, 3), decode(207, 46, 6), decode(STRING_DATA[0], STRING_DATA[0] | 0x11, 168 & 0x1E), decode(61, 52, 168 & 0x1E), decode(328, 89, 6) };

    this.prop = null;
    this.oidCount = null;
    this.cert_oid = null;
    this.oidKeyPrefix = decode(258, STRING_DATA[0] + 1, 9);

    this.base_path = "";
    this.certList = new ArrayList();
    this.caCertList = new ArrayList();

    init();
    loadAllUserCert();

    loadCACert();
  }

  /**
   * Loads user certificates only from under basePath. CA certificates are still taken from the
   * shared search paths by loadCACert.
   */
  public CertManager(String basePath)
  {
    this.userDirNames = new String[] { decode(161, STRING_DATA[0] + 1, STRING_DATA[0] >>> 2), decode(292, 43, 3), decode(333, 43, 3), decode(207, 46, 6), decode(STRING_DATA[0], STRING_DATA[0] | 0x11, 168 & 0x1E), decode(61, 52, 168 & 0x1E), decode(328, 89, 6) };

    this.prop = null;
    this.oidCount = null;
    this.cert_oid = null;
    this.oidKeyPrefix = decode(258, STRING_DATA[0] + 1, 9);

    this.base_path = "";

    this.base_path = basePath;
    this.certList = new ArrayList();
    this.caCertList = new ArrayList();

    init();

    loadUserCert(basePath);

    loadCACert();
  }

  /**
   * Returns null when the certificate file cannot be parsed; every caller skips null results, so
   * one bad file does not stop a scan.
   */
  private CertInfo createCertInfo(int index, String certPath)
  {
    System.getProperty(decode(279, 70, 13));

    String separator = decode(289, 6, 0);
    X509Certificate certificate = null;
    String keyPath = null;
    try {
      certificate = x509CertificateInfo.loadCertificateFromFile(certPath);
    } catch (Exception ex) {
      ex.printStackTrace();
      return null;
    }

    // Uses getCNfromSubjectDN for the subject and getOValue for one issuer attribute. Both cut
    // text up to a decoded delimiter, so each depends on that delimiter following the attribute.
    String subjectCN = getCNfromSubjectDN(certificate);
    String issuerDN = certificate.getIssuerDN().toString();
    String issuerO = getOValue(decode(162, 47, 1), issuerDN);

    String certType = getCertType(certificate);

    SimpleDateFormat dateFormat = new SimpleDateFormat(decode(26, 89, 9));
    String notAfter = ""; String validity = "";
    // Only the expiry date is formatted; the decoded pattern decides its layout.
    notAfter = dateFormat.format(certificate.getNotAfter());

    // validity is one of two decoded strings, chosen by whether checkValidity passes at the
    // current time.
    if (CertValidateCheck(certificate)) validity = decode(279, 16, 0); else {
      validity = decode(266, 17, 0);
    }

    StringBuilder description = new StringBuilder();
    description.append(decode(16 | 0xA8, 73, 5));
    description.append(index).append(separator);
    description.append(decode(53, 85, 4)).append(subjectCN).append(separator);
    description.append(decode(322, 73, 6)).append(issuerO).append(separator);

    int halfSeed = 168 >>> 1;
    description.append(decode(150, halfSeed, halfSeed & 0xF)).append(certType).append(separator);
    description.append(decode(342, 69, 6)).append(notAfter).append(separator);
    description.append(decode(107, 69, 7)).append(validity);

    // The key file is looked for beside the certificate. The File API gives no listing order, so
    // with several matches, which one becomes keyPath is unspecified; with none, keyPath stays
    // null.
    File certDir = new File(certPath).getParentFile();
    File[] keyFiles = certDir.listFiles(PUBLIC_KEY_FILTER);
    if ((keyFiles.length > 0) && (keyFiles[0].exists())) {
      keyPath = keyFiles[0].getAbsolutePath();
    }

    // The CertInfo records the certificate's directory as an absolute path, next to the
    // certificate path and the optional key path.
    return new CertInfo(index, subjectCN, issuerO, certType, validity, certDir.getAbsolutePath(), certPath, keyPath);
  }

  // Rebuilds a string from STRING_DATA: each further character is the previous one plus a stored delta.
  private static String decode(int position, int firstChar, int extraLength)
  {
    short[] data = STRING_DATA;
    // Positions are counted back from table index 365, so a larger position starts reading earlier
    // in STRING_DATA.
    int dataIndex = 365 - position;
    // The result always has extraLength + 1 characters; with extraLength 0 one character is
    // returned and no table entry is read.
    int length = extraLength + 1;
    // The first character needs no table entry: it is firstChar shifted up by 32.
    int value = firstChar + 32;
    int charIndex = 0;
    char[] chars = new char[length];
    int lastIndex = length - 1;
    if (data == null) {
      value = dataIndex + value + 1456;
      dataIndex++;
    }
    while (true) {
      chars[charIndex] = (char) value;
      if (charIndex == lastIndex) {
        return new String(chars);
      }
      charIndex++;
      // Each stored entry is a delta biased by -1456, so the next code is previous + entry + 1456;
      // for example previous 100 and entry -1450 give 106.
      value = data[dataIndex] + value + 1456;
      dataIndex++;
    }
  }

  // Collects the existing directories that may hold certificates, depending on the platform.
  private static ArrayList getCertSearchPaths()
  {
    // The prefix of one decoded system property picks one of three fixed candidate lists. Each
    // candidate is added only if it is an existing directory, in the order written, so the loaders
    // scan them in that order.
    ArrayList paths = new ArrayList();
    String typeProperty = System.getProperty(decode(298, 79, 6));

    if (typeProperty.startsWith(decode(209, 55, 2)))
    {
      // Two locations in the first branch come from getWindowsEnvironmentValue, which returns null
      // when the lookup fails or the name is absent.
      String envDir = getWindowsEnvironmentValue(decode(231, 48, 11));
      String rootPath = System.getProperty(decode(289, 85, 168 & 0x1E));
      String separator = System.getProperty(decode(279, 70, 13));
      String otherEnvDir = getWindowsEnvironmentValue(decode(220, 87, 5));

      // Each candidate is built by joining a base (environment value, root property path or
      // decoded literal) with decoded names through the platform separator.
      File dir = new File(envDir + separator + decode(355, 46, 3));
      if (dir.isDirectory()) {
        paths.add(dir.getAbsolutePath());
      }
      dir = new File(envDir + decode(5, 0, 5) + separator + decode(355, 46, 3));
      if (dir.isDirectory()) {
        paths.add(dir.getAbsolutePath());
      }
      dir = new File(rootPath + decode(49, 33, STRING_DATA[3]) + separator + decode(179, 76, 7) + separator + decode(355, 46, 3));
      if (dir.isDirectory()) {
        paths.add(dir.getAbsolutePath());
      }
      dir = new File(decode(151, STRING_DATA[0] + 1, (STRING_DATA[0] + 1) & 0x5) + separator + decode(352, 39, 3) + separator + decode(201, STRING_DATA[0] + 1, 10) + separator + decode(244, 67, 5));
      if (dir.isDirectory()) {
        paths.add(dir.getAbsolutePath());
      }
      dir = new File(decode(151, STRING_DATA[0] + 1, (STRING_DATA[0] + 1) & 0x5) + separator + decode(352, 39, 3) + separator + decode(201, STRING_DATA[0] + 1, 10) + separator + decode(168 | 0x51, 67, 5));
      if (dir.isDirectory()) {
        paths.add(dir.getAbsolutePath());
      }
      dir = new File(rootPath + separator + decode(352, 39, 3) + separator + decode(201, STRING_DATA[0] + 1, 10) + separator + decode(244, 67, 5));
      if (dir.isDirectory()) {
        paths.add(dir.getAbsolutePath());
      }
      dir = new File(rootPath + separator + decode(352, 39, 3) + separator + decode(201, STRING_DATA[0] + 1, 10) + separator + decode(168 | 0x51, 67, 5));
      if (dir.isDirectory()) {
        paths.add(dir.getAbsolutePath());
      }
      dir = new File(envDir + separator + decode(168 & 0x1E, 48, 3) + separator + decode(146, 73, 6));
      if (dir.isDirectory()) {
        paths.add(dir.getAbsolutePath());
      }
      dir = new File(envDir + decode(5, 0, 5) + separator + decode(168 & 0x1E, 48, 3) + separator + decode(146, 73, 6));
      if (dir.isDirectory()) {
        paths.add(dir.getAbsolutePath());
      }
      dir = new File(rootPath + separator + decode(49, 33, STRING_DATA[3]) + separator + decode(179, 76, 7) + separator + decode(168 & 0x1E, 48, 3) + separator + decode(146, 73, 6));
      if (dir.isDirectory()) {
        paths.add(dir.getAbsolutePath());
      }
      dir = new File(otherEnvDir + separator + decode(49, 33, STRING_DATA[3]) + separator + decode(146, 73, 6) + separator + decode(92, 43, 11) + separator + decode(116, 53, 7));
      if (dir.isDirectory()) {
        paths.add(dir.getAbsolutePath());
      }
      dir = new File(rootPath + separator + decode(49, 33, STRING_DATA[3]) + separator + decode(179, 76, 7) + separator + decode(146, 73, 6) + separator + decode(140, 73, 12) + separator + decode(49, 33, STRING_DATA[3]) + separator + decode(146, 73, 6) + separator + decode(92, 43, 11) + separator + decode(116, 53, 7));
      if (dir.isDirectory()) {
        paths.add(dir.getAbsolutePath());
      }
    } else if (typeProperty.startsWith(decode(281, 45, 2))) {
      String rootPath = System.getProperty(decode(289, 85, 168 & 0x1E));
      String separator = System.getProperty(decode(279, 70, 13));
      // The second branch builds all four candidates under the same root property path and two
      // shared decoded subdirectories.
      File dir = new File(rootPath + separator + decode(215, 44, 6) + separator + decode(168 & 0x3C0, 48, 10) + separator + decode(355, 46, 3));

      if (dir.isDirectory()) {
        paths.add(dir.getAbsolutePath());
      }
      dir = new File(rootPath + separator + decode(215, 44, 6) + separator + decode(168 & 0x3C0, 48, 10) + separator + decode(168 & 0x1E, 48, 3));
      if (dir.isDirectory()) {
        paths.add(dir.getAbsolutePath());
      }
      dir = new File(rootPath + separator + decode(215, 44, 6) + separator + decode(168 & 0x3C0, 48, 10) + separator + decode(168 | 0x42, 71, 3) + separator + decode(168 + 4, 67, 10) + separator + decode(244, 67, 5));
      if (dir.isDirectory()) {
        paths.add(dir.getAbsolutePath());
      }
      dir = new File(rootPath + separator + decode(215, 44, 6) + separator + decode(168 & 0x3C0, 48, 10) + separator + decode(168 | 0x42, 71, 3) + separator + decode(168 + 4, 67, 10) + separator + decode(168 | 0x51, 67, 5));
      if (dir.isDirectory()) {
        paths.add(dir.getAbsolutePath());
      }
    } else {
      String rootPath = System.getProperty(decode(289, 85, 168 & 0x1E));
      String separator = System.getProperty(decode(279, 70, 13));

      // The remaining branch checks two subdirectories of the root property path and two absolute
      // locations built from decoded names.
      File dir = new File(rootPath + separator + decode(355, 46, 3));
      if (dir.isDirectory()) {
        paths.add(dir.getAbsolutePath());
      }

      dir = new File(decode(17, STRING_DATA[3], STRING_DATA[3] & 0x39) + separator + decode(168 + 4, 67, 10) + separator + decode(244, 67, 5));
      if (dir.isDirectory()) {
        paths.add(dir.getAbsolutePath());
      }

      dir = new File(decode(17, STRING_DATA[3], STRING_DATA[3] & 0x39) + separator + decode(168 + 4, 67, 10) + separator + decode(168 | 0x51, 67, 5));
      if (dir.isDirectory()) {
        paths.add(dir.getAbsolutePath());
      }

      dir = new File(rootPath + separator + decode(168 & 0x1E, 48, 3));
      if (dir.isDirectory()) {
        paths.add(dir.getAbsolutePath());
      }
    }

    return paths;
  }

  public static String getOValue(String key, String dn)
  {
    // Takes the text from two characters past where key starts up to the next delimiter,
    // upper-cased. For example, key at index 10 and delimiter at index 20 give substring(12, 20),
    // 8 characters. If no delimiter follows, end is -1 and substring throws.
    String delimiter = decode(281, 12, 0);
    int start = dn.indexOf(key);
    int end = dn.indexOf(delimiter, start);
    key = dn.substring(start + 2, end);
    key = key.toUpperCase();
    return key;
  }

  /**
   * Runs an external command built from three decoded arguments and parses its standard output as
   * a Properties file. Keys are upper-cased on both storing and lookup, so the match ignores case.
   * Any failure returns null.
   */
  public static String getWindowsEnvironmentValue(String name)
  {
    Properties envProperties = new Properties();
    Runtime runtime = Runtime.getRuntime();
    InputStream inputStream = null;
    try {
      inputStream = runtime.exec(new String[] { decode(0, 67, 6), decode(303, STRING_DATA[3], STRING_DATA[3] & 0x1), decode(109, 83, 2) }).getInputStream();
      StringBuffer output = new StringBuffer();

      int ch;

      // Output is read one byte at a time and each byte becomes one char.
      while ((ch = inputStream.read()) >= 0) {
        output.append((char)ch);

        // backslashes are doubled so that Properties.load keeps them
        if ((char)ch == '\\') output.append((char)ch);
      }

      // getBytes uses the platform default charset, while Properties.load(InputStream) reads ISO
      // 8859-1, so non-ASCII output may not survive the round trip.
      ByteArrayInputStream outputStream = new ByteArrayInputStream(output.toString().getBytes());
      Properties rawProperties = new Properties();
      rawProperties.load(outputStream);
      outputStream.close();

      Properties upperCaseProperties = new Properties();
      Enumeration keys = rawProperties.keys();
      while (keys.hasMoreElements()) {
        String key = (String)keys.nextElement();
        // Where two keys differ only in case, whichever is enumerated later overwrites the other.
        upperCaseProperties.setProperty(key.toUpperCase(), rawProperties.getProperty(key));
      }

      envProperties = upperCaseProperties;
    } catch (Exception ex) {
      ex.printStackTrace();
      return null;
    }
    finally
    {
      // The process stream is closed in every case; errors on close are ignored so they cannot
      // hide the result.
      if (inputStream != null) try { inputStream.close(); } catch (Exception ignored) {
      }
    }

    return envProperties.getProperty(name.toUpperCase());
  }
  public static void main(String[] args) throws Exception { }

  /**
   * checkValidity compares against the current time. Expired and not-yet-valid certificates both
   * give false and are logged as errors rather than thrown.
   */
  public boolean CertValidateCheck(X509Certificate certificate)
  {
    boolean valid = false;

    try
    {
      certificate.checkValidity();
      valid = true;
    }
    catch (CertificateExpiredException expiredException)
    {
      IniSafeLog.error(expiredException.toString());
    } catch (CertificateNotYetValidException notYetValidException) {
      IniSafeLog.error(notYetValidException.toString());
    }

    return valid;
  }

  /**
   * Tries four decoded attribute markers in a fixed order and keeps the first one found. The value
   * runs from three characters past the marker to the next delimiter, so a marker at 0 with the
   * delimiter at 9 gives substring(3, 9). If no marker is present, the whole DN string is
   * returned.
   */
  public String getCNfromSubjectDN(X509Certificate certificate)
  {
    String subjectDN = certificate.getSubjectDN().toString();
    IniSafeLog.debug(decode(69, 38, 168 & 0x1E) + subjectDN);

    int start = subjectDN.indexOf(decode(266, STRING_DATA[0] + 1, (STRING_DATA[0] + 1) & 0xE));
    String value;
    if (start != -1) {
      int end = subjectDN.indexOf(decode(281, 12, 0), start);
      value = subjectDN.substring(start + 3, end);
      subjectDN = value;
    }
    else {
      start = subjectDN.indexOf(decode(264, 67, 2));
      if (start != -1) {
        int end = subjectDN.indexOf(decode(281, 12, 0), start);
        value = subjectDN.substring(start + 3, end);
        subjectDN = value;
      }
      else {
        start = subjectDN.indexOf(decode(302, 47, 2));
        if (start != -1) {
          int end = subjectDN.indexOf(decode(281, 12, 0), start);
          value = subjectDN.substring(start + 3, end);
          subjectDN = value;
        }
        else {
          start = subjectDN.indexOf(decode(300, 79, 2));
          if (start != -1) {
            int end = subjectDN.indexOf(decode(281, 12, 0), start);
            value = subjectDN.substring(start + 3, end);
            subjectDN = value;
          }
        }
      }
    }

    return subjectDN;
  }

  public ArrayList getCaCertList() { return this.caCertList; }

  public ArrayList getCertList()
  {
    return this.certList;
  }

  /**
   * Needs init to have filled cert_oid; when it is null the loop throws. Each entry is split at
   * the first decoded separator. For example, length 12 with the separator at 5 gives an OID from
   * characters 0–4 and a name from 6–10, dropping the last character. If no OID matches, a decoded
   * default name is returned.
   */
  public String getCertType(X509Certificate certificate)
  {
    String certOID = x509CertificateInfo.getCertOID(certificate);

    for (int i = 0; i < this.cert_oid.length; i++) {
      int split = this.cert_oid[i].indexOf(decode(168 & 0x3C0, 59, 0));
      String oid = this.cert_oid[i].substring(0, split);
      String typeName = this.cert_oid[i].substring(split + 1, this.cert_oid[i].length() - 1);
      try
      {
        // Reinterprets the name's bytes from one decoded charset as another; an unsupported
        // charset is logged and the name is kept as read.
        typeName = new String(typeName.getBytes(decode(100, 24, 5)), decode(262, 85, 4));
      } catch (UnsupportedEncodingException encodingException) {
        IniSafeLog.error(encodingException.toString(), encodingException);
      }

      if (oid.equals(certOID)) {
        return typeName;
      }
    }
    return decode(168 | 0x47, -14500, 5);
  }

  /**
   * Loads the bundled properties resource and reads a count, with a decoded default if the key is
   * missing. It then reads that many OID entries under keys numbered from 1. Only IOException is
   * caught, so a non-numeric count propagates as NumberFormatException.
   */
  public void init()
  {
    this.prop = new Properties();
    InputStream resourceStream = CertificateManager.class.getResourceAsStream(decode(316, 47, 13));
    try {
      this.prop.load(resourceStream);
      this.oidCount = this.prop.getProperty(decode(81, STRING_DATA[0] + 1, 12), decode(279, 16, 0));

      int count = Integer.parseInt(this.oidCount);
      if (count > 0) {
        this.cert_oid = new String[count];
        for (int j = 0; j < count; j++) {
          // A missing numbered key leaves a null entry, which getCertType would not handle.
          this.cert_oid[j] = this.prop.getProperty(this.oidKeyPrefix + decode(281, STRING_DATA[3] - 1, 0) + (j + 1));
        }
      }
      // The stream is closed only on the success path, after all entries are read.
      resourceStream.close();
    } catch (IOException ioException) {
      IniSafeLog.error(ioException.toString(), ioException);
    }
  }

  /**
   * Appends to certList without clearing it. The layout is chosen by which decoded marker the
   * search path contains. The first layout is path/userDir/<fixed>/<subdir>/files and the second
   * is path/<entry>/<fixed>/<subdir>/files. index advances only when a CertInfo is added, so
   * indexes run 0, 1, 2… across all paths.
   */
  public void loadAllUserCert()
  {
    ArrayList searchPaths = getCertSearchPaths();

    String separator = System.getProperty(decode(279, 70, 13));
    int index = 0;
    for (int j = 0; j < searchPaths.size(); j++)
    {
      String searchPath = (String)searchPaths.get(j);
      if (searchPath.indexOf(decode(355, 46, 3)) != -1)
      {
        for (int k = 0; k < this.userDirNames.length; k++) {
          String certRootPath = searchPath + separator + this.userDirNames[k] + separator + decode(95, 53, 3);
          File certRoot = new File(certRootPath);

          if ((certRoot.isDirectory()) && (certRoot.exists()))
          {
            File[] subDirs = new File(certRootPath).listFiles();
            for (int m = 0; m < subDirs.length; m++) {
              if (subDirs[m].isDirectory())
              {
                File[] certFiles = subDirs[m].listFiles(PUBLIC_CERT_FILTER);
                for (int n = 0; n < certFiles.length; n++) {
                  String certPath = certFiles[n].getAbsolutePath();

                  // Only files whose absolute path contains one of two decoded markers past
                  // position 0 are kept; other filtered files are ignored.
                  if ((certPath.indexOf(decode(349, 83, 7)) > 0) || (certPath.indexOf(decode(168 | 0x17, (168 | 0x17) & 0x73, 7)) > 0))
                  {
                    CertInfo certInfo = createCertInfo(index, certPath);
                    if (certInfo != null) {
                      this.certList.add(certInfo);
                      index++;
                    }
                  }
                }
              }
            }
          }
        }
      }
      else if (searchPath.indexOf(decode(168 & 0x1E, 48, 3)) != -1) {
        File[] entries = new File(searchPath).listFiles();
        for (int k = 0; k < entries.length; k++) {
          File certRoot = new File(entries[k].getAbsolutePath() + separator + decode(95, 53, 3));

          if (certRoot.isDirectory()) {
            File[] subDirs = certRoot.listFiles();
            for (int m = 0; m < subDirs.length; m++) {
              File[] certFiles = subDirs[m].listFiles(PUBLIC_CERT_FILTER);
              // A listed entry that is a plain file gives null from listFiles and is skipped.
              if (certFiles == null) continue;
              for (int n = 0; n < certFiles.length; n++) {
                String certPath = certFiles[n].getAbsolutePath();

                if ((certPath.indexOf(decode(349, 83, 7)) > 0) || (certPath.indexOf(decode(168 | 0x17, (168 | 0x17) & 0x73, 7)) > 0))
                {
                  CertInfo certInfo = createCertInfo(index, certPath);
                  if (certInfo != null) {
                    this.certList.add(certInfo);
                    index++;
                  }
                }
              }
            }
          }
        }
      } else if (searchPath.indexOf(decode(116, 53, 7)) != -1);
    }
  }

  /**
   * For each existing search path with a known marker, takes every filtered file in each direct
   * subdirectory. Unlike the user loaders, it applies no path-marker check. index is shared across
   * all paths and counts only added entries.
   */
  public void loadCACert() {
    ArrayList searchPaths = getCertSearchPaths();

    int index = 0;
    for (int j = 0; j < searchPaths.size(); j++) {
      String searchPath = (String)searchPaths.get(j);
      File searchDir = new File(searchPath);

      if (searchDir.isDirectory()) {
        if (searchPath.indexOf(decode(355, 46, 3)) != -1) {
          File[] entries = new File(searchPath).listFiles();
          for (int k = 0; k < entries.length; k++) {
            if (entries[k].isDirectory()) {
              File[] certFiles = entries[k].listFiles(PUBLIC_CERT_FILTER);

              for (int m = 0; m < certFiles.length; m++) {
                String certPath = certFiles[m].getAbsolutePath();
                CertInfo certInfo = createCertInfo(index, certPath);
                if (certInfo != null) {
                  this.caCertList.add(certInfo);
                  index++;
                }
              }
            }
          }
        }
        else if (searchPath.indexOf(decode(168 & 0x1E, 48, 3)) != -1) {
          File sameDir = new File(searchPath);
          if (sameDir.isDirectory()) {
            File[] entries = new File(searchPath).listFiles();
            File[] certFiles;
            for (int k = 0; k < entries.length; k++) {
              if (entries[k].isDirectory()) {
                certFiles = entries[k].listFiles(PUBLIC_CERT_FILTER);

                for (int m = 0; m < certFiles.length; m++) {
                  String certPath = certFiles[m].getAbsolutePath();
                  CertInfo certInfo = createCertInfo(index, certPath);
                  if (certInfo != null) {
                    this.caCertList.add(certInfo);
                    index++;
                  }
                }
              }
            }
          }
        } else if (searchPath.indexOf(decode(116, 53, 7)) != -1);
      }
    }
  }

  /**
   * Clears certList first, so repeated calls replace the previous result. index advances for every
   * filtered file, whether it is kept or not, so indexes follow listing position and can skip
   * numbers.
   */
  public void loadUserCert(String basePath) {
    this.certList.clear();
    String separator = System.getProperty(decode(279, 70, 13));

    int index = 0;

    for (int j = 0; j < this.userDirNames.length; j++) {
      // The user layout under basePath is basePath/<marker>/userDir/<fixed>/<subdir>/files, the
      // same shape loadAllUserCert scans under each search path.
      File certRoot = new File(basePath + separator + decode(355, 46, 3) + separator + this.userDirNames[j] + separator + decode(95, 53, 3));

      if ((certRoot.exists()) && (certRoot.isDirectory())) {
        File[] entries = new File(basePath + separator + decode(355, 46, 3) + separator + this.userDirNames[j] + separator + decode(95, 53, 3)).listFiles();

        for (int k = 0; k < entries.length; k++) {
          File entry = entries[k];

          if (entry.isDirectory()) {
            File[] certFiles = entries[k].listFiles(PUBLIC_CERT_FILTER);

            for (int m = 0; m < certFiles.length; m++) {
              String certPath = certFiles[m].getAbsolutePath();

              if ((certPath.indexOf(decode(349, 83, 7)) > 0) || (certPath.indexOf(decode(168 | 0x17, (168 | 0x17) & 0x73, 7)) > 0))
              {
                CertInfo certInfo = createCertInfo(index, certPath);
                if (certInfo != null) this.certList.add(certInfo);
              }
              index++;
            }
          }
        }
      }
    }
    // A second root is formed by appending decoded names to basePath; its entries use the
    // entry/<fixed>/<subdir>/files layout.
    String otherRootPath = basePath + decode(168 & 0x1E, 48, 3) + separator + decode(361, 41, 6);

    File otherRoot = new File(otherRootPath);

    if ((otherRoot.exists()) && (otherRoot.isDirectory())) {
      File[] entries = new File(otherRootPath).listFiles();
      for (int k = 0; k < entries.length; k++)
        if (entries[k].isDirectory()) {
          File certRoot = new File(entries[k].getAbsolutePath() + separator + decode(95, 53, 3));

          File[] subDirs = certRoot.listFiles();
          // listFiles returns null when the fixed subdirectory is absent, so that entry is
          // skipped.
          if (subDirs == null) continue;
          for (int m = 0; m < subDirs.length; m++) {
            File[] certFiles = subDirs[m].listFiles(PUBLIC_CERT_FILTER);
            if (certFiles == null) continue;
            for (int n = 0; n < certFiles.length; n++) {
              String certPath = certFiles[n].getAbsolutePath();
              if ((certPath.indexOf(decode(349, 83, 7)) > 0) || (certPath.indexOf(decode(168 | 0x17, (168 | 0x17) & 0x73, 7)) > 0))
              {
                CertInfo certInfo = createCertInfo(index, certPath);
                if (certInfo != null) this.certList.add(certInfo);
              }
              index++;
            }
          }
        }
    }
  }
}
