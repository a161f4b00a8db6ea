package internal.modules.sdk.network.gateway;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the billing SDK's gateway thread pool (part of the billing SDK, which no registry
 * serves): one shared background thread on which the gateway requests run in order.
 */
public final class GatewayExecutor {
    private static ExecutorService executor;

    private GatewayExecutor() {
    }

    public static synchronized ExecutorService getExecutor() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        return executor;
    }
}
