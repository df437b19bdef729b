package app.api;

import com.blankj.utilcode.util.SPUtils;

import org.junit.rules.ExternalResource;

import server.AppServer;

/**
 * Each test against the server stand-in: a prepared device with no stored preferences (blankj's
 * SPUtils keeps them across tests) and the server on 127.0.0.1:8787; afterwards the server stops and
 * the API client forgets the backup hosts that failed requests added.
 */
public final class TestServer extends ExternalResource {
    @Override
    protected void before() throws Throwable {
        TestDevice.prepare();
        SPUtils.getInstance().clear(true);
        AppServer.start(8787);
    }

    @Override
    protected void after() {
        AppServer.stop();
        ApiClient.backupHosts.clear();
    }
}
