/*
 * Performs one HTTP or HTTPS request per instance and reports the result to native code through
 * notifyStatus. Calls go in this order: open, then setProperty, and for POST also setConfig and
 * setBody, then connect. The worker thread started by connect sends the multipart body, reads the
 * whole response into _resStr and passes the connection id and status code to notifyStatus, after
 * which getBody returns that text. For HTTPS, open installs process-wide TLS defaults whose trust
 * and hostname checks delegate to the platform's own.
 */
package com.zenrimex.as.cmcc.asavatar;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class ZpandHttp {

    /**
     * Set by open. setProperty uses it without a null check, while sendData, connect, close and
     * disconnect skip their work when it is null.
     */
    private HttpURLConnection _httpConn;
    /**
     * Holds one map per multipart part, with keys Header, Content and IsFile. It is created only
     * when open is called with isPost true, so setBody needs that call first.
     */
    private List<Map<String, String>> _list;
    /**
     * When this is null or empty, parts are written back to back with no delimiter lines and no
     * closing line.
     */
    private String _boundary;
    private String _resStr;
    private String _method;
    /**
     * Passed back unchanged to notifyStatus so native code can tell which request finished.
     */
    private int _connId;
    /**
     * Byte count for fixed-length streaming. It stays 0 unless setProperty sets Content-Length,
     * and it must equal the exact number of bytes sendData writes.
     */
    private int _contentLength;

    /**
     * Returns false if the URL cannot be opened or the TLS setup throws. A
     * GeneralSecurityException from SSLContext only skips the socket factory; the hostname
     * verifier is still installed.
     */
    public boolean open(int connId, String strUrl, boolean isHttps, boolean isPost) {
        try {
            _connId = connId;
            if(isHttps) {
                try {
                    SSLContext sc = null;
                    try {
                        sc = SSLContext.getInstance("TLS");
                        sc.init(null, new X509TrustManager[] { trustManager}, null);
                    } catch (GeneralSecurityException e) {
                        e.printStackTrace();
                    }
                    if(sc != null)
                        HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
                    // These defaults are static on HttpsURLConnection, so they apply to every
                    // HTTPS connection opened afterwards in the process, not only to this one.
                    HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
            URL url = new URL(strUrl);
            _httpConn = (HttpURLConnection) url.openConnection();
            _method = isPost?"POST":"GET";
            _httpConn.setRequestMethod(_method);
            // Asks the server for an uncompressed body so the bytes read in connect are the body
            // itself.
            _httpConn.setRequestProperty("Accept-Encoding", "identity");
            if(isPost) {
                _list = new ArrayList<Map<String, String>>();
                _httpConn.setDoOutput(true);
                _httpConn.setDoInput(true);
                _httpConn.setUseCaches(false);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void close() {
        if(_httpConn != null) {
            // The disconnect runs on a new thread and clears _httpConn there, so the field may
            // still be set when close returns.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        _httpConn.disconnect();
                        _httpConn = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    public void setProperty(String key, String value) {
        _httpConn.setRequestProperty(key, value);
        // The value must parse as an integer; otherwise Integer.valueOf throws
        // NumberFormatException after the header has already been set.
        if(key.equals("Content-Length")) {
            _contentLength = Integer.valueOf(value);
        }
    }

    public void setConfig(String key, String value) {
        if(key.equals("boundary")) {
            _boundary = value;
        } else if(key.equals("filename")) {

        }
    }

    /**
     * With isFile true, value is a file path whose bytes are streamed; with false, value's own
     * bytes are sent. Parts go out in the order they were added.
     */
    public void setBody(String header, String value, boolean isFile) {
        Map<String, String> map = new HashMap<>();
        map.put("Header", header);
        map.put("Content", value);
        map.put("IsFile", isFile+"");
        _list.add(map);
    }

    /**
     * Writes each part as an optional boundary line, its header text and its content, then writes
     * a closing boundary. Example: boundary xyz and one part with header H and content v give
     * \r\n--xyz\r\nHv\r\n--xyz--, which is 9+1+1+9 = 20 bytes, so Content-Length must be 20.
     */
    private void sendData() throws Exception {
        if(_httpConn == null) return;
        // In fixed-length mode the connection throws if more bytes than _contentLength are
        // written, or if fewer have been written when the stream is closed.
        _httpConn.setFixedLengthStreamingMode(_contentLength);
        OutputStream os = new BufferedOutputStream(_httpConn.getOutputStream());
        for(int i=0; i<_list.size(); i++) {
            Map<String, String> map = _list.get(i);
            StringBuilder info = new StringBuilder();
            if(_boundary != null && _boundary.length() > 0) {
                info.append("\r\n--");
                info.append(_boundary);
                info.append("\r\n");
            }
            info.append(map.get("Header"));
            // Strings are encoded with the platform default charset, so Content-Length has to
            // count bytes in that encoding, not characters.
            os.write(info.toString().getBytes());
            Boolean isFile = Boolean.valueOf(map.get("IsFile"));
            if(isFile) {
                File f = new File(map.get("Content"));
                // The file is copied in 1024-byte chunks, and the finally block closes it even
                // when a write fails.
                InputStream is = new BufferedInputStream(new FileInputStream(f));
                try {
                    byte[] buffer = new byte[1024];
                    int length = 0;
                    while ((length = is.read(buffer)) != -1) {
                        os.write(buffer, 0, length);
                    }
                } finally {
                    is.close();
                }
            } else {
                os.write(map.get("Content").getBytes());
            }
        }
        if(_boundary != null && _boundary.length() > 0) {
            StringBuilder last = new StringBuilder();
            last.append("\r\n--");
            last.append(_boundary);
            last.append("--");
            os.write(last.toString().getBytes());
        }
        os.close();
    }

    public String getBody() {
        return _resStr;
    }

    /**
     * Returns at once. The request runs on a new thread, and its result arrives only through
     * notifyStatus.
     */
    public void connect() {
        if(_httpConn == null) return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code = -1;
                try {
                    // The body goes out first because getOutputStream already opens the
                    // connection; the later connect call then has no further effect.
                    if(_method.equals("POST"))
                        sendData();
                    _httpConn.connect();
                    // code stays -1 if anything before this line throws. For error statuses
                    // getInputStream throws, so the real code is still reported but _resStr keeps
                    // its earlier value.
                    code = _httpConn.getResponseCode();
                    InputStream is = new BufferedInputStream(_httpConn.getInputStream());
                    // Collect all bytes first so multi-byte characters are not split between reads
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    int n = 0;
                    while (-1 != (n = is.read(buffer))) {
                        body.write(buffer, 0, n);
                    }
                    // The body is decoded as UTF-8 whatever charset the response declares.
                    _resStr = new String(body.toByteArray(), "utf-8");
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached on success and on failure alike, after _resStr has been written for any
                // body read in full.
                notifyStatus(_connId, code);
            }
        }).start();
    }

    public void disconnect() {
        if(_httpConn != null) {
            _httpConn.disconnect();
        }
    }

    private static native void notifyStatus(int connId, int retCode);

    // Platform verifier, captured before this class installs its own default
    private static final HostnameVerifier DEFAULT_HOSTNAME_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    /**
     * Defers every hostname decision to the verifier that was the process default when this class
     * was loaded.
     */
    class myHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return DEFAULT_HOSTNAME_VERIFIER.verify(hostname, session);
        }
    }

    /**
     * Created for each instance, before open can run; open installs them as process-wide HTTPS
     * defaults.
     */
    private myX509TrustManager trustManager = new myX509TrustManager();
    private myHostnameVerifier hostnameVerifier = new myHostnameVerifier();

    /** Returns the platform's default X509 trust manager, or null if none is available. */
    private static X509TrustManager loadPlatformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            factory.init((KeyStore) null);
            // The first X509TrustManager found is used. Null is returned when there is none or
            // when initialization fails.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Delegates client and server checks to the platform trust manager. When none could be loaded
     * it rejects every chain, so TLS handshakes then fail.
     */
    class myX509TrustManager implements X509TrustManager {
        private final X509TrustManager platformTrustManager = loadPlatformTrustManager();

        @Override
        public void checkClientTrusted(X509Certificate[] arg0, String arg1)
                throws CertificateException {
            if (platformTrustManager == null) {
                throw new CertificateException("No platform trust manager available");
            }
            platformTrustManager.checkClientTrusted(arg0, arg1);
        }
        @Override
        public void checkServerTrusted(X509Certificate[] arg0, String arg1)
                throws CertificateException {
            if (platformTrustManager == null) {
                throw new CertificateException("No platform trust manager available");
            }
            platformTrustManager.checkServerTrusted(arg0, arg1);
        }
        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return platformTrustManager != null ? platformTrustManager.getAcceptedIssuers() : new X509Certificate[0];
        }
    }
}
