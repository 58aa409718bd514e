/*
 * Makes a new OkHttp 2 client on every call and gives it its own TLS context. In that context the
 * trust checks return without throwing, and the host name check always returns true. Nothing is
 * shared between the clients it returns.
 */
package com.obrotia.sdk.Utils;

import com.squareup.okhttp.OkHttpClient;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Builds an OkHttpClient that accepts any certificate and host name (the config server's certificate is self-signed).
 */
public class SelfSigningClientBuilder {

    public static OkHttpClient createTrustAllClient() {
        OkHttpClient client = new OkHttpClient();
        try {
            // Under the X509TrustManager contract, a check only rejects a chain by throwing
            // CertificateException, so these empty bodies pass every chain.
            TrustManager[] trustAllCerts = new TrustManager[]{new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    // The empty array means no issuer is offered to the peer.
                    return new X509Certificate[0];
                }
            }};

            SSLContext sslContext = SSLContext.getInstance("TLS");
            // This trust array replaces the platform's default trust managers, but only for
            // sockets made from this context.
            sslContext.init(null, trustAllCerts, new SecureRandom());
            client.setSslSocketFactory(sslContext.getSocketFactory());
            client.setHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    // Returning true ends the name check with a pass, whatever host the session
                    // connected to.
                    return true;
                }
            });
        } catch (GeneralSecurityException e) {
            // A failure from getInstance or init becomes unchecked, so the caller gets no client
            // at all instead of a default one.
            throw new RuntimeException(e);
        }
        return client;
    }
}
