// Stand-in for the launcher app's network library (com.lib.net, served by no registry): its trust manager, which accepts every certificate.
package com.lib.net;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public class X509Manager implements X509TrustManager {
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
