/*
 * A ProxySelector that answers NO_PROXY for every URI, so the connections it governs go direct.
 */
package network;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

/** Connects directly, whatever proxy the system sets. */
public class CustomProxySelector extends ProxySelector {
    @Override
    public List<Proxy> select(URI uri) {
        return Collections.singletonList(Proxy.NO_PROXY);
    }

    /**
     * No proxy is ever chosen, so there is nothing to mark as failed and failures are ignored.
     */
    @Override
    public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
    }
}
