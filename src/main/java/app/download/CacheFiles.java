/*
 * Maps a receiver id and a strategy id to per-item directories and files under the app's private
 * files directory, and creates the base directory on demand. Every path helper builds on
 * getCacheDir, so each returned file sits inside that id pair's directory. createTask hands that
 * same directory to DownloadManager as the download's output location, where the pack is copied
 * and unpacked.
 */
package app.download;

import java.io.File;

import app.AppContext;

import androidx.annotation.NonNull;

import app.text.StringResolver;

/**
 * 文件存储的管理类
 */
public class CacheFiles {

    // 本地存储根目录的名称
    public static final String cacheDirName = StringResolver.resolve("", "");

    // ================== 下载源码读取 ================ //
    public static File getNumberedFile(long recvId, int type, String strategyId){
        // The name is a fixed prefix, then the numeric type, then a fixed suffix; only the path is
        // built and no file is created.
        return new File(getCacheDir(recvId,strategyId), StringResolver.resolve("", "") + type + StringResolver.resolve("", ""));
    }
    public static File getIndexedFile(long recvId, int type, String strategyId){
        return new File(getCacheDir(recvId,strategyId), StringResolver.resolve("", "") + type + StringResolver.resolve("", ""));
    }
    public static File getRootDir(long recvId, String strategyId){
        return new File(getCacheDir(recvId,strategyId), StringResolver.resolve("", ""));
    }
    /**
     * Counts as populated only when the directory lists more than one entry; list() returns null
     * for a missing or unreadable directory, which the null check covers.
     */
    public static boolean hasEntries(long recvId, String strategyId){
        final File cacheDir = getCacheDir(recvId, strategyId);
        final String[] list = cacheDir.list();
        return cacheDir.exists() && cacheDir.isDirectory() && list != null && list.length > 1;
    }
    public static DownloadManager.DownloadTask createTask(long recvId, String strategyId, String key, DownloadManager downloadManager){
        // strategyId becomes the task's third argument, which DownloadManager uses both as the
        // copied file's name and as the expected hash.
        return downloadManager.getOrCreateTask(key, getCacheDir(recvId,strategyId), strategyId);
    }
    public static File getDirectory(long itemId, String strategyId) {
        final File cacheDir = getCacheDir(itemId, strategyId);
        return new File(cacheDir, StringResolver.resolve("", ""));
    }

    // ================ 文件存储 ================ //
    @NonNull
    public static File getCacheDir(long recvId, String strategyId){
        // The path is filesDir/cacheDirName/recvId/strategyId, so ids 7 and "a" give .../7/a;
        // mkdirs also creates any missing parent folders.
        File file = new File(AppContext.getContext().getFilesDir(),
                cacheDirName + File.separator + recvId + File.separator + strategyId);
        if (!file.exists() || !file.isDirectory()){
            file.mkdirs();
        }
        return file;
    }
    public static File getOutputDir(long recvId, String strategyId){
        return new File(getCacheDir(recvId,strategyId), StringResolver.resolve("", ""));
    }
    public static File getTempDir(long recvId, String strategyId){
        return new File(getCacheDir(recvId,strategyId), StringResolver.resolve("", ""));
    }
}
