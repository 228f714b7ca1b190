package cache;

import java.io.File;

import app.AppContext;

/** Empties the app's cache folders (internal and external): downloads, pictures and other files kept for reuse. */
public final class CacheManager {

    private CacheManager() {
    }

    public static void clearCache() {
        deleteContents(AppContext.getContext().getCacheDir());
        deleteContents(AppContext.getContext().getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
