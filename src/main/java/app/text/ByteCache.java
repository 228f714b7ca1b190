/*
 * Caches byte arrays under integer keys in two layers: a size-bounded in-memory LruCache and files
 * in a subdirectory of the app cache dir. saveBytes puts data into memory at once and writes the
 * file in the background through RxUtils. loadBytes reads from memory, and on a miss the cache's
 * create hook reads the file named after the key. Keys travel as decimal strings and must parse as
 * ints.
 */
package app.text;

import android.content.Context;
import android.text.TextUtils;
import android.util.LruCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import app.AppContext;
import app.text.StringResolver;
import rx.RxUtils;

public class ByteCache {
    public static final String FILE_PREFIX = "";

    /**
     * Capacity is 10,485,760 (1024*1024*10), counted in bytes because sizeOf returns the array
     * length. create returns null for a missing file or a directory, and LruCache then stores
     * nothing.
     */
    public static final LruCache<Integer, byte[]> memoryCache = new LruCache<Integer, byte[]>(1024 * 1024 * 10) {
        @Override
        public byte[] create(Integer key) {
            File file = cacheFile(String.valueOf(key));
            if (file.exists()) {
                if (file.isDirectory()) {
                    return null;
                }
            }else {
                return null;
            }
            return readFile(file);
        }

        @Override
        public int sizeOf(Integer key, byte[] value) {
            return value.length;
        }
    };

    public static File cacheFile(String name) {
        return resolveCacheFile(name);
    }

    public static byte[] readFile(File file) {
        return readBytes(file);
    }

    /**
     * Returns the String hashCode of path joined with index as a signed decimal: path "a" with
     * index 1 hashes "a1" to 97*31+49 = 3056, giving "3056".
     */
    public static String hashKey(String path, int index) {
        int suffix = (path + index).hashCode();
        return String.valueOf(suffix);
    }

    public static void writeFile(String name, byte[] input) {
        File file = resolveCacheFile(name);

        if (file.exists()) {
            // If the old file can't be deleted, the new bytes are not written; write errors are
            // only printed.
            if (file.delete() == false) {
                return;
            }
        }
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(input);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static byte[] readBytes(File file) {
        try (FileInputStream fis = new FileInputStream(file)) {
            // The buffer is sized from available(). An empty file, a read at end of stream and any
            // exception all yield null.
            final byte[] buffer = new byte[fis.available()];
            if (fis.available() == 0) {
                return null;
            }

            if (fis.read(buffer) == -1) {
                return null;
            }
            StringResolver.resolve("", "");
            return buffer;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public static void clearTemp() throws Throwable {

    }

    public static void saveBytes(String hash, byte[] input) {
        if (TextUtils.isEmpty(hash) || input == null || input.length == 0) {
            return;
        }

        // A hash that isn't an int string throws NumberFormatException; "007" is stored as key 7,
        // but its file is named "007", while create looks for "7".
        memoryCache.put(Integer.parseInt(hash), input);
        writeFileAsync(hash, input);
    }

    public static void writeFileAsync(String hash, byte[] input) {
        RxUtils.execute(() -> {
            writeFile(hash, input);
        }, () -> clearTemp());
    }

    public static byte[] loadBytes(String hash) {
        int key = Integer.parseInt(hash);
        byte[] bytes = memoryCache.get(key);
        if (bytes == null) {
            return bytes;
        } else {
            // A zero-length entry is evicted but still returned, so the next call runs create and
            // reads from disk again.
            if(bytes.length == 0){
                memoryCache.remove(key);
            }
        }
        StringResolver.resolve("", "");
        return bytes;
    }

    public static File resolveCacheFile(String name) {
        Context context = AppContext.get();
        File file = context.getCacheDir();
        File cache = new File(file, StringResolver.resolve("", ""));
        if (!cache.exists() || !cache.isDirectory()) {
            cache.mkdir();
        }
        return new File(cache, StringResolver.resolve("", "") + name);
    }
}
