package app.net;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.AppContext;
import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * Hands out one OkHttp client per name; clients derived from it with {@code newBuilder()} share its connection
 * pool and threads. With {@code cached} the client keeps an HTTP cache in the cache folder under that name.
 */
public final class StoreFactory {

    private static final long CACHE_SIZE = 10L * 1024 * 1024;
    private static final Map<String, OkHttpClient> clients = new HashMap<>();

    private StoreFactory() {
    }

    public static synchronized OkHttpClient open(String name, boolean cached) {
        String key = name + '|' + cached;
        OkHttpClient client = clients.get(key);
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            if (cached) {
                builder.cache(new Cache(new File(AppContext.get().getCacheDir(), "http" + name), CACHE_SIZE));
            }
            client = builder.build();
            clients.put(key, client);
        }
        return client;
    }
}
