/*
 * An X509TrustManager that hands client and server certificate checks to the platform's default
 * trust manager, which is looked up anew on each check. getAcceptedIssuers reports no issuers. A
 * static factory builds an SSL socket factory around this manager.
 */
package cn.ellenor.os.util;

import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TrustAllManager implements X509TrustManager {

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        defaultTrustManager().checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        defaultTrustManager().checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }

    // platform trust manager that the certificate checks are handed to
    private static X509TrustManager defaultTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system's default trust store.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) return (X509TrustManager) manager;
            }
        } catch (GeneralSecurityException e) {
            // Lookup errors are wrapped as CertificateException so they fit the checkClientTrusted
            // and checkServerTrusted signatures and fail the check.
            throw new CertificateException(e);
        }
        throw new CertificateException("no default X509TrustManager");
    }

    public static SSLSocketFactory createSocketFactory() throws NoSuchAlgorithmException, NoSuchProviderException, KeyManagementException {
        TrustManager[] tm = { new TrustAllManager() };
        // The context is requested from a named provider; if that provider is not installed,
        // NoSuchProviderException reaches the caller.
        SSLContext context = SSLContext.getInstance("SSL", "SunJSSE");
        // Null key managers mean no client certificate is offered; only the trust managers in tm
        // are used.
        context.init(null, tm, new SecureRandom());
        return context.getSocketFactory();
    }
}
