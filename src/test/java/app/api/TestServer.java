package app.api;

import com.blankj.utilcode.util.SPUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import server.AppServer;

/**
 * Each test against the server stand-in: a prepared device with no stored preferences (blankj's
 * SPUtils keeps them across tests) and the server on 127.0.0.1:8787; afterwards the server stops and
 * the API client keeps only its main host among the backup hosts (failed requests add others).
 */
public final class TestServer extends ExternalResource {
    private HttpServer answering;

    /** In place of the stand-in, a server that answers every path with this code and no result. */
    public void answerAllWith(int code) throws IOException {
        AppServer.stop();
        // Uses the same address as AppServer, so that server must stop first or the bind fails.
        answering = HttpServer.create(new InetSocketAddress("127.0.0.1", 8787), 0);
        answering.createContext("/", ex -> {
            // A 200 reply whose JSON code carries the outcome, with no result field.
            byte[] body = ("{\"code\":" + code + ",\"message\":\"busy\"}").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        answering.start();
    }

    @Override
    protected void before() throws Throwable {
        TestDevice.prepare();
        // Clears right away (true), so no host or token from an earlier test survives.
        SPUtils.getInstance().clear(true);
        AppServer.start(8787);
    }

    @Override
    protected void after() {
        AppServer.stop();
        if (answering != null) {
            answering.stop(0);
        }
        ApiClient.backupHosts.clear();
        // Leaves only the current main host, as the next test expects.
        ApiClient.backupHosts.add(ApiClient.baseUrl);
    }
}
