/*
 * Works out where each media item's cache lives under the app's private files directory and names
 * the files kept inside it. Every accessor first calls getMediaDir, which builds a
 * root/mediaId/key path and creates any missing folders, so calling any method here also makes
 * sure the folder exists. isCached decides readiness by counting the folder's entries.
 * createSession hands the same folder to the download manager as the target for the media's
 * download task.
 */
package app.player;

import java.io.File;

import androidx.annotation.NonNull;

import app.download.DownloadManager;

import app.AppContext;

import media.MediaKey;

import app.text.StringResolver;

public class MediaCacheFiles {
    public static final String cacheRootDir = StringResolver.resolve("", "");

    // A media folder counts as cached once it holds more than one entry.
    public static boolean isCached(MediaKey mediaKey) {
        File cacheFolder = getMediaDir(mediaKey);
        String[] files = cacheFolder.list();
        // File.list returns null when the path is not a readable directory, and the null check
        // covers that case; a folder holding a single entry still gives false.
        return cacheFolder.exists() && cacheFolder.isDirectory() && files != null && files.length > 1;
    }

    public static DownloadManager.DownloadTask createSession(MediaKey mediaKey, DownloadManager cacheFactory) {
        File mediaDir = getMediaDir(mediaKey);
        // The task is keyed by the media's name, its folder and its key, so the download writes
        // into the same directory that the file accessors point at.
        return cacheFactory.getOrCreateTask(mediaKey.getName(), mediaDir, mediaKey.getKey());
    }


    public static File getTempFile(MediaKey mediaKey) {
        File mediaDir = getMediaDir(mediaKey);
        String index = StringResolver.resolve("", "");
        return new File(mediaDir, index);
    }



    public static File getCacheFile(MediaKey mediaKey) {
        File mediaDir = getMediaDir(mediaKey);
        String index = StringResolver.resolve("", "");
        return new File(mediaDir, index);
    }

    public static File getSegmentFile(MediaKey mediaKey, int index) {
        File mediaDir = getMediaDir(mediaKey);
        // The name is a prefix, then the index in decimal, then a suffix, so index 3 gives prefix
        // + "3" + suffix.
        String seg = StringResolver.resolve("", "") + index + StringResolver.resolve("", "");
        return new File(mediaDir, seg);
    }

    public static File getPartFile(MediaKey mediaKey, int index) {
        File mediaDir = getMediaDir(mediaKey);
        // Built the same way as segment names, but with its own prefix and suffix, so part and
        // segment files for the same index do not collide.
        String part = StringResolver.resolve("", "") + index + StringResolver.resolve("", "");
        return new File(mediaDir, part);
    }

    public static File getIndexFile(MediaKey mediaKey) {
        File mediaDir = getMediaDir(mediaKey);
        String index = StringResolver.resolve("", "");
        return new File(mediaDir, index);
    }

    @NonNull
    public static File getMediaDir(MediaKey mediaKey) {
        // This needs AppContext to hold a context before any method here runs.
        File appFileDir = AppContext.getContext().getFilesDir();
        String dirName = File.separator;
        // For mediaId 7 and key k the result is <filesDir>/<root>/7/k, so different keys of one
        // media item get sibling folders.
        File targetDir = new File(appFileDir, cacheRootDir + dirName + mediaKey.getMediaId() + dirName + mediaKey.getKey());
        if (!targetDir.exists() || !targetDir.isDirectory()) {
            // mkdirs also creates the root and media-id levels; its result is not checked.
            targetDir.mkdirs();
        }
        return targetDir;
    }
    public static File getLockFile(MediaKey key) {
        File mediaDir = getMediaDir(key);
        String lockName = StringResolver.resolve("", "");
        return new File(mediaDir, lockName);
    }

}
