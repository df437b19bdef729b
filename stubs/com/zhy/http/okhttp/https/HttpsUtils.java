// Stand-in for okhttputils (com.zhy, served by no registry): only the members the launcher app calls.
package com.zhy.http.okhttp.https;

import java.io.InputStream;
import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class HttpsUtils {
    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
    }

    /** The platform's default TLS factory (no own certificates or key store given). */
    public static SSLParams getSslSocketFactory(InputStream[] certificates, InputStream bksFile, String password) {
        SSLParams params = new SSLParams();
        try {
            params.sSLSocketFactory = SSLContext.getDefault().getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        return params;
    }
}
