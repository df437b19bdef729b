/*
 * Holds one X509TrustManager in a public final field.
 */
package ssl;

import javax.net.ssl.X509TrustManager;

public class TrustManagerWrapper {
    public final X509TrustManager manager;

    public TrustManagerWrapper(X509TrustManager manager) {
        this.manager = manager;
    }
}
