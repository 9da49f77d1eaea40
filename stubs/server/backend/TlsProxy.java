// Stands in for outside https hosts that the app names in full (the card-BIN lookup
// ccdcapi.alipay.com), which can't be reached here: an HTTP CONNECT proxy on loopback that the JVM's
// https.proxyHost/https.proxyPort point at. It ends TLS itself with the certificate in
// stubs/server/outside-hosts.p12 (made once with keytool, SAN dns:ccdcapi.alipay.com; the phone's
// trust store here, see BackendServer.start) and hands the plain requests to the backend
// replacement, which answers them from its store.
package backend;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

class TlsProxy {
    static final String KEYSTORE = "stubs/server/outside-hosts.p12", PASSWORD = "dlapp-stub";
    static final String[] HOSTS = {"ccdcapi.alipay.com"};

    private final ServerSocket mServer;
    private final SSLContext mTls;
    private final int mBackendPort;

    private TlsProxy(int backendPort) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        mTls = SSLContext.getInstance("TLS");
        mTls.init(kmf.getKeyManagers(), null, null);
        mBackendPort = backendPort;
        mServer = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    }

    static TlsProxy start(int backendPort) throws IOException {
        TlsProxy p;
        try {
            p = new TlsProxy(backendPort);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
        daemon(() -> {
            while (true) {
                Socket s = p.mServer.accept();
                daemon(() -> p.tunnel(s));
            }
        });
        return p;
    }

    int port() {
        return mServer.getLocalPort();
    }

    /** "CONNECT host:443": 200, then TLS as that host, then the plain bytes to and from the backend. */
    private void tunnel(Socket s) throws IOException {
        String head = readHead(s.getInputStream());
        String[] line = head.split("\r\n", 2)[0].split(" ");
        String host = line.length > 1 ? line[1].replaceFirst(":\\d+$", "") : "";
        if (!line[0].equals("CONNECT") || !java.util.Arrays.asList(HOSTS).contains(host)) {
            s.getOutputStream().write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            s.close();
            return;
        }
        s.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
        SSLSocket tls = (SSLSocket) mTls.getSocketFactory().createSocket(s, host, s.getPort(), true);
        tls.setUseClientMode(false);
        tls.startHandshake();
        Socket plain = new Socket(InetAddress.getLoopbackAddress(), mBackendPort);
        daemon(() -> pipe(plain.getInputStream(), tls.getOutputStream(), tls, plain));
        pipe(tls.getInputStream(), plain.getOutputStream(), tls, plain);
    }

    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) >= 0) {
            b.write(c);
            if (b.toString(StandardCharsets.US_ASCII).endsWith("\r\n\r\n")) break;
        }
        return b.toString(StandardCharsets.US_ASCII);
    }

    private static void pipe(InputStream in, OutputStream out, Socket a, Socket b) throws IOException {
        try {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) >= 0; out.flush()) out.write(buf, 0, n);
        } finally {
            a.close();
            b.close();
        }
    }

    private interface Task {
        void run() throws IOException;
    }

    private static void daemon(Task task) {
        Thread t = new Thread(() -> {
            try {
                task.run();
            } catch (IOException ignored) {
                // the other side went away
            }
        }, "tls-proxy");
        t.setDaemon(true);
        t.start();
    }
}
