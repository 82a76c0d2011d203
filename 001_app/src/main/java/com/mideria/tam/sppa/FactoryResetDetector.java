package com.mideria.tam.sppa;

import android.os.Build;
import android.os.RemoteException;

import com.rootpa.provisioning.service.cmp.CmpCommand;
import com.rootpa.provisioning.service.cmp.CmpResponse;
import com.rootpa.provisioning.service.cmp.CommandResult;
import com.rootpa.provisioning.service.cmp.RootPaService;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Detects a factory reset by performing a CMP inquiry for the root container and, when it is missing, informs the
 * SE that the Container was not found.
 */
final class FactoryResetDetector
{
  protected final String baseUrl;
  protected final String suid;
  protected final RootPaService rootPaService;

  /**
   * PEM text of the only CA accepted for SE connections. openConnection builds a trust store
   * holding just this certificate, so the platform's default CAs are not used.
   */
  protected final String caCertificate = "-----BEGIN CERTIFICATE-----\nMIIDcjCCAlqgAwIBAgIEEjRWADANBgkqhkiG9w0BAQsFADA/MQswCQYDVQQGEwJVSzEaMBgGA1UECgwRVHJ1c3RvbmljIExpbWl0ZWQxFDASBgNVBAMMC1RMUyBSb290IENBMB4XDTEzMDIyNzE2MzY1MVoXDTM4MDIyMTE2MzY1MVowPzELMAkGA1UEBhMCVUsxGjAYBgNVBAoMEVRydXN0b25pYyBMaW1pdGVkMRQwEgYDVQQDDAtUTFMgUm9vdCBDQTCCASIwDQYJKoZIhvcNAQEBBQADggEPADCCAQoCggEBAMaJYI6y7hxdxBoInTkiYhL2qhBtD0Kcmfx+NTiUUkO+9u9qSyzbsN7kfgpsLO8Eq3AGg72zEjayXDfzmlHW1CnO/0nWDiM4b4hDhpJRspE2BCnKvAHAvcQeGpzX5hhZLYh51Zrn/pOLCvoR9XV1inlw6M0+M9A5n11l6tEEWGbgWRnna+LJFX+bSGnihP1Be2nHsVnqcIDMo/hzCj2ZX2G95e+UVPIc9JK/SVqFzYHltNjUyOFG7jGOncDhdG9vgHUoiikr6ZF7NHaovqxhIOiiK2tDVos//3/PgjrVwPkAJlVenMLpfEdxCtwyHO2frQpmkHc1eWFD5NGd8vzh2qECAwEAAaN2MHQwHQYDVR0OBBYEFE9Csq2lSvztAMSjVdll4sxTPwvbMB8GA1UdIwQYMBaAFE9Csq2lSvztAMSjVdll4sxTPwvbMA8GA1UdEwEB/wQFMAMBAf8wDgYDVR0PAQH/BAQDAgIEMBEGCWCGSAGG+EIBAQQEAwICBDANBgkqhkiG9w0BAQsFAAOCAQEAQrnIh4jpJtNf6hqnCpmwmQFD4456gFh0B3cmQnVvkfDCApJ+9G3xSsaL8LJRvK6c/pAV9p+0pvh3ftV4MFSw9AytZrihsrVykxlI1UGRHJmDO1hRh5QlfbMVfstHI0W8ec2Al41g3C9pM+FgBBKIoG6ewpDlaUbMXk8033jf/OIyF5HTeQYqr788/ykFY32Mz0lpC2GdIeRThlK4ka63WuffdtKAayyPcitMeZtajJpa7s02MZF9Dd5shISypnUvXAN/BZXIwQXSAOqajTGEv3X/wLyasm3nkEX29IgDvknLBoqnTS9rD2LQ4BnqNQubr5XROBOlwdkrHTveN4Y9pA==\n-----END CERTIFICATE-----";

  protected Proxy proxy = null;

  /**
   * @param baseUrl       SE URL; a trailing slash is appended if missing
   * @param suid          SUID appended to the SE URL for enrollment
   * @param rootPaService Root.PA service interface used for CMP commands
   */
  public FactoryResetDetector(final String baseUrl, final String suid, final RootPaService rootPaService)
      throws URISyntaxException
  {
    if (baseUrl == null) {
      throw new IllegalArgumentException("SE URL must be specified");
    }

    if (suid == null) {
      throw new IllegalArgumentException("SUID must be specified");
    }

    if (rootPaService == null) {
      throw new IllegalArgumentException("Root.PA service interface must be specified");
    }

    this.baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
    this.suid = suid;
    this.rootPaService = rootPaService;

    final ProxySelector defaultProxySelector = ProxySelector.getDefault();

    if (defaultProxySelector != null) {
      // A malformed base URL raises URISyntaxException here, which fails construction. Only the
      // first proxy returned is used. An empty list leaves proxy null, which means a direct
      // connection.
      final List<Proxy> proxyList = defaultProxySelector.select(new URI(this.baseUrl));

      if (proxyList.size() > 0) {
        this.proxy = proxyList.get(0);
        Logger2.debug("Using proxy " + this.proxy);
      }
    }

    disableKeepAliveOnOldSdk();
  }

  /**
   * Disables HTTP keep-alive on SDK levels below Froyo.
   */
  private void disableKeepAliveOnOldSdk()
  {
    final boolean isOldSdk = Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.FROYO;

    if (isOldSdk) {
      // This is a process-wide system property, so it affects every URL connection in the app.
      System.setProperty("http.keepAlive", "false");
    }
  }

  /**
   * Opens an HTTPS connection that trusts only the given PEM CA, writes content for POST, and
   * returns after a response code has been read. Content must be non-null exactly when the method
   * is POST. The caller owns the returned connection and disconnects it.
   */
  protected HttpsURLConnection openConnection(final String certificate, final String method, final URL url,
                                            final byte[] content)
      throws IOException
  {
    // If this isn't a POST, but we've got content to pass we have a problem
    if (!method.equals("POST") && content != null) {
      throw new IllegalArgumentException("Can't send content to a non-POST resource");
    }

    // Likewise, if this is a POST and there's no content this is also wrong
    if (method.equals("POST") && content == null) {
      throw new IllegalArgumentException("Must supply content for a POST resource");
    }

    Logger2.debug("Making URL connection for " + method + " to " + url.toString());

    // Load the X.509 CA certificate from its PEM text
    Certificate ca = null;
    try {
      final CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
      // Certificate, keystore and TLS setup failures are thrown as RuntimeException before the
      // retry loop starts, so they are never retried.
      ca = certificateFactory.generateCertificate(new ByteArrayInputStream(certificate.getBytes()));
    } catch (final GeneralSecurityException e) {
      throw new RuntimeException("Failed to load CA certificate", e);
    }

    // Create a KeyStore containing our trusted CAs
    final String keyStoreType = KeyStore.getDefaultType();

    KeyStore keyStore = null;
    try {
      keyStore = KeyStore.getInstance(keyStoreType);
      // Loading with null creates an empty in-memory keystore; setCertificateEntry fails on an
      // unloaded one.
      keyStore.load(null, null);
      keyStore.setCertificateEntry("ca", ca);
    } catch (final GeneralSecurityException e) {
      throw new RuntimeException("Failed to initialize in-memory keystore", e);
    } catch (final IOException e) {
      throw new RuntimeException("Failed to initialize in-memory keystore", e);
    }

    // Create a TrustManager that trusts the CAs in our KeyStore
    final String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
    TrustManagerFactory tmf = null;
    try {
      tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
      tmf.init(keyStore);
    } catch (final GeneralSecurityException e) {
      throw new RuntimeException("Failed to initialize trust manager", e);
    }

    // Create an SSLContext that uses our TrustManager
    SSLContext context = null;
    try {
      context = SSLContext.getInstance("TLS");
      context.init(null, tmf.getTrustManagers(), null);
    } catch (final GeneralSecurityException e) {
      throw new RuntimeException("Failed to initialize TLS context", e);
    }

    IOException connectionException = null;

    final long startTime = System.currentTimeMillis();
    // Each attempt can block for up to 58 s to connect plus 58 s to read, and elapsed time is
    // checked only after a failure. So one slow attempt can run well past 58 s in total.
    final int maxAttempts = 30;
    int attempt;
    // Write the request content to the connection, but contend with transient connection errors and retry up to 30
    // times within 58 seconds if necessary.
    for (attempt = 1; attempt <= maxAttempts; ++attempt) {
      Logger2.verbose("Making URL connection: attempt " + attempt + " of " + maxAttempts);
      HttpsURLConnection connection = null;
      try {
        if (null == proxy) {
          connection = (HttpsURLConnection) url.openConnection();
        } else {
          connection = (HttpsURLConnection) url.openConnection(proxy);
        }

        // This must be set before connect() so that the handshake uses the single-CA trust store.
        connection.setSSLSocketFactory(context.getSocketFactory());

        // If we're being POSTed, then indicate that there is output
        if (method.equals("POST")) {
          // setDoOutput must come before connect(); otherwise getOutputStream fails.
          connection.setDoOutput(true);
        }

        // Set the connect & read timeout to just under a minute
        final int timeout = 58000;
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);

        // Identify ourselves
        connection.setRequestProperty("Content-Type", "application/vnd.mcorecm+xml;v=1.0");
        connection.setRequestProperty("Accept", "application/vnd.mcorecm+xml;v=1.0");
        connection.setRequestProperty("User-Agent", "rpa/1.0");

        // set out request method type
        connection.setRequestMethod(method);

        // Connect up
        connection.connect();

        // If it is a POST then write the content
        if (method.equals("POST")) {
          Logger2.debug("Writing Container not found request");
          final OutputStream out = new BufferedOutputStream(connection.getOutputStream());
          out.write(content);
          out.flush();
        }

        // Reading the response code forces the exchange to complete. An IOException here triggers
        // another attempt, which re-sends the whole POST body.
        connection.getResponseCode();

        return connection;
      } catch (final IOException ex) {
        connectionException = ex; // keep track of the last exception thrown, as it may need to be re-thrown
        if (connection != null) {
          connection.disconnect();
        }
        Logger2.warn("Failure to connect (attempt " + attempt + "): " + connectionException.getMessage());

        // If we've taken more than the maximum connection time, bomb out
        if (System.currentTimeMillis() - startTime >= (long) 58000.) {
          Logger2.warn("Exceeded maximum connection timeout (" + 58000 + "ms) after " +
              (System.currentTimeMillis() - startTime) + "ms");
          break;
        }
      }
    }

    // If we get here it's because we didn't manage to connect to our server
    Logger2.error("Failed to connect after " + attempt + " attempt(s)");

    // If we stored an exception rethrow it now
    if (connectionException != null) {
      throw connectionException;
    } else {
      // No exception, and no connection, so throw an unknown error
      throw new InternalError("Unknown error");
    }
  }


  /**
   * Perform the detection of whether a factory reset has occurred or not.
   * @throws IllegalStateException if the CMP inquiry returns an unexpected error
   * @throws TamException if the device is not found by the SE
   */
  public void detectFactoryReset()
      throws IOException, IllegalStateException, RemoteException, TamException
  {
    Logger2.debug("Detecting Factory Reset...");
   // perform a CMP inquiry to see if the RootCont is present
    if (!isRootContPresent()) {
      // The RootCont is missing - Post Container not found to the SE.
      try {
        // The disconnect message is logged even when deleting the device throws, and the exception
        // still propagates.
        logFactoryResetDetected();
        logConnectingToSe();
        deleteEnrolledDevice();
      } finally {
        logDisconnectedFromSe();
      }
    } else {
      Logger2.debug("Factory Reset not detected");
    }

    Logger2.debug("Factory Reset detection completed");
  }


  protected boolean isRootContPresent()
      throws IllegalStateException, RemoteException
  {
    // Does the RootCont exist?  If not, then send a Container not found message to the SE.

    final List<CmpCommand> invalidObjects = new ArrayList<CmpCommand>();
    invalidObjects.add(new CmpCommand(new byte[]{1, 0, 0, 0, 12, 0, 0, 0, 0, 0, 0, 0}));
    final ArrayList<CmpResponse> sharedBuffer = new ArrayList<CmpResponse>();

    // Perform a BeginRootAuth inquiry to see if the Root container still exists
    invalidObjects.get(0).prepare();
    invalidObjects.get(0).setOptional(false);
    Logger2.debug("Sending CMP command");
    final CommandResult CMPResult = rootPaService.executeCmpCommands(0, invalidObjects, sharedBuffer);
    Logger2.debug("CMP command complete");

    boolean isRootContPresent;
    // Only success and error code 11 map to a result; any other code throws, so the caller never
    // sees an ambiguous false.
    if (CMPResult.isSuccess()) {
      // Worked - RootContainer is present.
      isRootContPresent = true;
      Logger2.debug("RootCont present");
    } else if (CMPResult.getErrorCode() == 11) {
      // Error code 11 means the RootCont is missing
      isRootContPresent = false;
      Logger2.debug("RootCont not present");
    } else {
      // Got some other error - something must have gone wrong
      throw new IllegalStateException("Unexpected error (" + CMPResult.getErrorCode() +
          ") returned from CMP BeginRootAuth inquiry");
    }
    return isRootContPresent;
  }


  protected void deleteEnrolledDevice()
      throws IOException, RuntimeException, RemoteException, TamException
  {
      // Make the DELETE request to the enrollment endpoint URL.
      Logger2.debug("Connecting enrollment URL");
      // The DELETE has no body and targets baseUrl + suid.
      HttpsURLConnection connection = openConnection(caCertificate, "DELETE", new URL(baseUrl + suid), null);

      // A 404 becomes a TamException so callers can tell "device unknown" apart from transport
      // errors. Only a 204 goes on to the Link handling.
      if (404 == connection.getResponseCode())
      {
          Logger2.error("Device not found by SE");
          connection.disconnect();
          throw new TamException("Device not found by SE");
      }
      else if (connection.getResponseCode() != 204)
      {
          final int code = connection.getResponseCode();
          connection.disconnect();
          throw new IOException("Return code (" + code + ") from enrollment not expected");
      }

      String link = connection.getHeaderField("Link");

      // Without a Link header the device is treated as brand new, so the second HTTP request is skipped.
      if (link == null) {
          Logger2.debug("No Link header in response - presuming the device is brand new");
          connection.disconnect();
      } else {
          // Make the POST request against the URL in the link header, sending an XML document that reports the
          // Container as not available.
          link = link.substring(link.indexOf("<") + 1, link.indexOf(">"));
          Logger2.debug("Disconnecting URL");
          // The DELETE connection is closed before the POST connection is opened.
          connection.disconnect();
          Logger2.debug("Connecting linked URL");
          // Reports command id 4 as REGISTRY_OBJECT_NOT_AVAILABLE. The text is ASCII, so the
          // default charset in getBytes does not change the bytes.
          String content = "<ContentManagementResponse xmlns=\"http://www.mcore.gi-de.com/2012/04/schema/EnrollmentService\">\n" +
              "                <commandResultList>\n" +
              "                                <commandResult id=\"4\">\n" +
              "                                                <resultError errorCode=\"REGISTRY_OBJECT_NOT_AVAILABLE\" errorDetail=\"-536870832\">\n" +
              "                                                </resultError>\n" +
              "                                </commandResult>\n" +
              "                </commandResultList>\n" +
              "</ContentManagementResponse>";
          connection = openConnection(caCertificate, "POST", new URL(link), content.getBytes());

          final int responseCode = connection.getResponseCode();

          // Any response other than 204 counts as failure, including other 2xx codes.
          if (204 != responseCode) {
              connection.disconnect();
              throw new IOException("Unexpected HTTP response code (" + responseCode +
                  ") from missing Container POST");
          }

          // All done here, disconnect and we're finished
          Logger2.debug("Disconnecting URL");
          connection.disconnect();
      }

  }


  protected void logFactoryResetDetected()
  {
    Logger2.info("Factory Reset detected.");
  }


  protected void logConnectingToSe()
  {
    Logger2.info("Connecting to SE for purpose of informing Factory Reset.");
  }


  protected void logDisconnectedFromSe()
  {
    Logger2.info("Disconnected from SE for purpose of informing Factory Reset.");
  }

}
