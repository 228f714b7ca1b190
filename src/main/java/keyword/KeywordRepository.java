package keyword;

import com.prisavia.ai.data.api.request.BaseRequest;
import com.prisavia.ai.data.api.response.Response;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.api.ApiService;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import logging.ErrorLogger;

/**
 * The keyword links shown under chat answers ("learn more about ..."), one per key (the role the answer comes
 * from). They are fetched from the server the first time one is asked for; until they have arrived, and for a key
 * with no link, {@link #get(int)} gives null.
 */
@Singleton
public class KeywordRepository {

    private static final String TAG = "KeywordRepository";

    private final ApiService apiService;
    private final Map<Integer, KeywordLink> links = new ConcurrentHashMap<>();
    private volatile boolean loaded;
    private Disposable running;

    @Inject
    public KeywordRepository(ApiService apiService) {
        this.apiService = apiService;
    }

    /** The link for {@code key}, or null; starts fetching the links if they are not here yet. */
    public KeywordLink get(int key) {
        if (!loaded) {
            load();
        }
        return links.get(key);
    }

    private synchronized void load() {
        if (loaded || (running != null && !running.isDisposed())) {
            return;
        }
        running = apiService.fetchKeywordLinks(new BaseRequest())
                .subscribeOn(Schedulers.io())
                .subscribe(this::keep, error -> ErrorLogger.log(TAG, "keyword links failed: " + error.getMessage()));
    }

    private void keep(Response<List<KeywordLink>> response) {
        if (response.getCode() != 0) {
            ErrorLogger.log(TAG, "keyword links refused: " + response.getMessage());
            return;
        }
        if (response.getData() != null) {
            for (KeywordLink link : response.getData()) {
                links.put(link.key, link);
            }
        }
        loaded = true;
    }

    /** A link under an answer: the text {@code String.format(format, text)} whose {@code text} part opens {@code link}. */
    public static class KeywordLink {
        int key;
        String keyword;
        String link;
        int linkId;
        String format;
        String text;

        public String getKeyword() {
            return keyword;
        }

        public String getLink() {
            return link;
        }

        /** The link's id, reported when it is shown or opened. */
        public int getLinkId() {
            return linkId;
        }

        public String getFormat() {
            return format;
        }

        public String getText() {
            return text;
        }
    }
}
