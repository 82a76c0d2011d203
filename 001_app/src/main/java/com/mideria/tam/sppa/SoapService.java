/*
 * Client for three SOAP operations. Each is callable synchronously (initialiseDelete,
 * initialiseInstall, process) or through an Async method that wraps the same call in a task on
 * AsyncTask.THREAD_POOL_EXECUTOR. Every synchronous call goes through invoke: open a transport to
 * endpointUrl, build the envelope from a SoapRequest, send it with the shared cookies list, log
 * the exchange when logging is on, then throw a fault or parse the body. sslConnector is reused
 * across calls unless a call forces a new one. The Async methods report through eventListener,
 * which only the one-argument constructor sets.
 */
package com.mideria.tam.sppa;

import android.os.AsyncTask;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

/// The SPPA Web Service
final class SoapService implements ISoap {

    /**
     * Sixty seconds, passed to both the HTTPS and the plain transport.
     */
    int timeoutMillis = 60000;
    REGIServiceEvents eventListener;
    /// The endpoint URL of the SPPA Web Service
    String endpointUrl = ByteDecoder.decodeBytes2(ProvisioningFsm.encodedKey);
    /**
     * Passed to every send, and null unless a caller assigns it.
     */
    public List<a.a.a_2> cookies = null;
    public boolean logging = false;
    SecureTransportFactory sslConnector = null;

    public SoapService(REGIServiceEvents l) {
        super();
        this.eventListener = l;
    }

    public SoapService() {
        super();
    }

    @Override
    public AsyncTask InitialiseDeleteAsync(String SUID, String appID, String receipt, Integer clientVersion) {
        // runAsync returns a task that has already been started, so callers must not execute it
        // again.
        return runAsync(new InitialiseDeleteTask(this, SUID, appID, receipt, clientVersion));
    }

    @Override
    public AsyncTask InitialiseInstallAsync(String SUID, String appID, String version, String custRef, String receipt, Integer clientVersion) {
        return runAsync(new InitialiseInstallTask(this, SUID, appID, version, custRef, receipt, clientVersion));
    }

    @Override
    public AsyncTask ProcessAsync(String TaskNumber, String Stage, String ResponseData) {
        return runAsync(new ProcessTask(this, TaskNumber, Stage, ResponseData));
    }

    // Open a connection suitable for the endpoint URL.  If the URL is HTTPS then a secure transport is created
    // when forced or when none exists yet, otherwise the existing instance is reused.  If opening the transport
    // fails, the call is retried once with a new instance.
    protected a.a.b.g openConnection(boolean forceNew) throws Exception {
        a.a.b.b connection = null;
        URI url;
        // The port is fixed at 443 and only the host and path are taken from the URL, so any port
        // or query in endpointUrl is ignored.
        try {
            url = new URI(this.endpointUrl);
            if (url.getScheme().equalsIgnoreCase("https")) {
                try {
                    if (forceNew || sslConnector == null) {
                        sslConnector = new SecureTransportFactory();
                    }
                    connection = sslConnector.openSecureTransport(url.getHost(), 443, url.getPath(), timeoutMillis);
                } catch (Exception ex) {
                    // If the retry also fails, its exception propagates out of openConnection.
                    sslConnector = new SecureTransportFactory();
                    connection = sslConnector.openSecureTransport(url.getHost(), 443, url.getPath(), timeoutMillis);
                }
            } else {
                // A non-HTTPS endpoint is passed as the whole URL string with the same timeout.
                connection = new a.a.b.b(this.endpointUrl, timeoutMillis);
            }
        } catch (URISyntaxException ex) {
        }

        // A URISyntaxException is swallowed, leaving connection null, and null is returned.
        return connection;
    }

    protected <T> AsyncTask runAsync(REGFunctions.IFunc<T> run) {
        return new SoapAsyncTask<T>(this, run).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    public REGInitialiseDeleteResponse initialiseDelete(String SUID, String appID, String receipt, Integer clientVersion)
            throws Exception {
        return (REGInitialiseDeleteResponse) invoke(new InitialiseDeleteRequest(this, SUID, appID, receipt, clientVersion),
                "https://www.provisioning.example/sppa-v2_0/InitialiseDelete", true);
    }


    public REGInitialiseInstallResponse initialiseInstall(String SUID, String appID, String version, String custRef, String receipt, Integer clientVersion)
            throws Exception {
        return (REGInitialiseInstallResponse) invoke(new InitialiseInstallRequest(this, SUID, appID, version, custRef, receipt, clientVersion),
                "https://www.provisioning.example/sppa-v2_0/InitialiseInstall", true);
    }


    public REGProcessResponse process(String TaskNumber, String Stage, String ResponseData)
            throws Exception {
        return (REGProcessResponse) invoke(new ProcessRequest(this, TaskNumber, Stage, ResponseData),
                "https://www.provisioning.example/sppa-v2_0/Process", false);
    }


    protected SoapEnvelope newEnvelope() {
        return new SoapEnvelope();
    }


    Exception buildFault(a.a.c fault, SoapEnvelope env) {
        // The fault becomes a plain Exception whose message is fault.b.
        return new Exception(fault.b);
    }


    protected Object invoke(SoapRequest req, String action, boolean sessionEnabled) throws Exception {
        Object result;
        // sessionEnabled is passed as forceNew. InitialiseInstall and InitialiseDelete pass true,
        // so each gets a new SecureTransportFactory. Process passes false and reuses the one left
        // by the previous call.
        a.a.b.g transport = openConnection(sessionEnabled);
        transport.g = logging;
        SoapEnvelope env = req.newEnvelope();
        try {
            send(action, env, transport);
        } finally {
            // Log the request and response, if any
            if (transport.g) {
                if (transport.h != null) {
                    Logger2.verbose("SOAP Request:");
                    Logger2.verbose(transport.h);
                }

                if (transport.i != null) {
                    Logger2.verbose("SOAP Response:");
                    Logger2.verbose(transport.i);
                }
            }
        }
        // The body is read only after send returns normally, since a thrown send skips past here
        // after the finally block logs.
        result = env.body;
        if ((result instanceof a.a.c)) {
            // Something went wrong
            throw buildFault((a.a.c) result, env);
        } else {
            return req.parseResponse(env, result);
        }
    }


    Object extractResult(Class Class, Object result, String method, SoapEnvelope env) throws Exception {
        if ((result instanceof a.a.a.k)) {
            // A result of type a.a.a.k is converted only when its b() equals the method name;
            // otherwise control falls through to return null.
            if ((((a.a.a.k) (result)).b().equals(method))) {
                // returned the result as a simple value
                return env.convert(result, Class);
            }
        } else {
            // Any result that is not an a.a.a.k is cast to a.a.a.j, so another type throws
            // ClassCastException.
            a.a.a.j response = (a.a.a.j) result;
            // If response.b(method) holds, the value of response.a(method) is converted, and a
            // null value gives null. Failing that, a response whose a() equals the method name is
            // converted whole. Any other case returns null.
            if (response.b(method)) {
                Object mytamResponse = response.a(method);
                return mytamResponse == null ? null : env.convert(mytamResponse, Class);
            }
            if (response.a().equals(method)) {
                return env.convert(result, Class);
            }
        }
        return null;
    }


    protected void send(String action, SoapEnvelope env, a.a.b.g transport) throws Exception {
        // The cookies list goes along with every request.
        transport.a(action, env, this.cookies);
    }

    // Builds the request envelope and parses the response of one service call
    interface SoapRequest {
        /**
         * invoke calls newEnvelope after the transport is opened, and calls parseResponse only
         * when the body is not an a.a.c fault.
         */
        SoapEnvelope newEnvelope() throws Exception;

        Object parseResponse(SoapEnvelope env, Object result)
                throws Exception;
    }

}
