/*
 * Supplies one shared Conscrypt hostname verifier that ignores the certificate array and leaves
 * the hostname check to HttpsURLConnection's default verifier, using only the hostname and
 * session.
 */
package app.util3;

import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import org.conscrypt.ConscryptHostnameVerifier;

public final class PermissiveHostnameVerifier implements ConscryptHostnameVerifier {
    public static final PermissiveHostnameVerifier INSTANCE = new PermissiveHostnameVerifier();

    @Override
    public final boolean verify(X509Certificate[] certs, String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
