// Stand-in for the https hosts the app names (e.g. m.videohost.example): an https proxy on 127.0.0.1
// that accepts CONNECT and hands the tunnel to a local HTTPS server answering like StandInServer.
// Its certificate (src/test/resources/standin-tls.jks, for *.example) is the one the test JVM
// trusts (Surefire's javax.net.ssl.trustStore); nothing reaches outside.
package com.privetix.standin;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

final class StandInTls {
    private static final char[] PASSWORD = "standin".toCharArray();

    private StandInTls() {
    }

    /**
     * Starts the HTTPS server and the CONNECT proxy in front of it; returns the proxy's port, or
     * -1 when the certificate is not on the class path.
     */
    static int start(HttpHandler handler) throws IOException {
        SSLContext context;
        try (InputStream in = StandInTls.class.getResourceAsStream("/standin-tls.jks")) {
            if (in == null) {
                return -1;
            }
            KeyStore keys = KeyStore.getInstance("JKS");
            keys.load(in, PASSWORD);
            KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            managers.init(keys, PASSWORD);
            context = SSLContext.getInstance("TLS");
            context.init(managers.getKeyManagers(), null, null);
        } catch (Exception e) {
            throw new IOException(e);
        }
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(context));
        https.createContext("/", handler);
        https.setExecutor(Executors.newCachedThreadPool());
        https.start();
        final int httpsPort = https.getAddress().getPort();
        final ServerSocket proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon(() -> {
            while (true) {
                try {
                    Socket client = proxy.accept();
                    daemon(() -> tunnel(client, httpsPort));
                } catch (IOException e) {
                    return;
                }
            }
        });
        return proxy.getLocalPort();
    }

    /** Reads the CONNECT request, answers it, and pipes the tunnel to the HTTPS server. */
    private static void tunnel(Socket client, int httpsPort) {
        try {
            InputStream in = client.getInputStream();
            int matched = 0;
            while (matched < 4) {
                int b = in.read();
                if (b < 0) {
                    client.close();
                    return;
                }
                matched = (b == (matched % 2 == 0 ? '\r' : '\n')) ? matched + 1 : (b == '\r' ? 1 : 0);
            }
            OutputStream out = client.getOutputStream();
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            out.flush();
            Socket server = new Socket(InetAddress.getLoopbackAddress(), httpsPort);
            daemon(() -> pipe(server, client));
            pipe(client, server);
        } catch (IOException e) {
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static void pipe(Socket from, Socket to) {
        byte[] buffer = new byte[8192];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            for (int n; (n = in.read(buffer)) >= 0; ) {
                out.write(buffer, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
        } finally {
            try {
                from.close();
                to.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static void daemon(Runnable work) {
        Thread thread = new Thread(work, "StandInTls");
        thread.setDaemon(true);
        thread.start();
    }
}
