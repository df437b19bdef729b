// Stand-in for the launcher app's network library (com.lib.net, served by no registry): only the members its callers use.
package com.lib.net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import ssl.TrustManagerWrapper;

public class HttpManager {
    public static HttpManager instance;

    /** A TLS socket factory over the wrapped trust manager and the given key managers. */
    public static class SslConfig extends SSLSocketFactory {
        private final SSLSocketFactory factory;

        public SslConfig(TrustManagerWrapper trust, KeyManager[] keys) {
            try {
                SSLContext ssl = SSLContext.getInstance("TLS");
                ssl.init(keys, new TrustManager[]{trust.manager}, null);
                factory = ssl.getSocketFactory();
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override public String[] getDefaultCipherSuites() { return factory.getDefaultCipherSuites(); }
        @Override public String[] getSupportedCipherSuites() { return factory.getSupportedCipherSuites(); }
        @Override public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException { return factory.createSocket(s, host, port, autoClose); }
        @Override public Socket createSocket(String host, int port) throws IOException { return factory.createSocket(host, port); }
        @Override public Socket createSocket(String host, int port, InetAddress local, int localPort) throws IOException { return factory.createSocket(host, port, local, localPort); }
        @Override public Socket createSocket(InetAddress host, int port) throws IOException { return factory.createSocket(host, port); }
        @Override public Socket createSocket(InetAddress host, int port, InetAddress local, int localPort) throws IOException { return factory.createSocket(host, port, local, localPort); }
    }
}
