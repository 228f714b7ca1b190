/*
 * Downloads a pack for a key through the API service, moves it into the task's output directory,
 * checks its hash and unpacks it there, reporting progress and completion through LiveData.
 * getOrCreateTask keeps tasks in a map, so callers asking for the same key, directory and strategy
 * share one task and one download. The Rx chain runs on the io scheduler: the response is streamed
 * to a temp file in the cache directory, copied to the output directory, filtered on its checksum,
 * then extracted. On failure or mismatch the task is removed from the map, so a later request
 * starts over.
 */
package app.download;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.ResponseBody;

import androidx.annotation.NonNull;

import app.api.ApiService2;

import io.reactivex.rxjava3.core.MaybeObserver;

import app.AppContext;

import rx.RxUtils;

import app.text.StringResolver;

import io.reactivex.rxjava3.disposables.Disposable;

import com.prisavia.ai.utils.FileHashUtils.FileHashUtil;

@Singleton
public class DownloadManager {
    public static final String tag = DownloadManager.class.getSimpleName();

    // 本地缓存文件夹的名称
    public static final String cacheDirName = StringResolver.resolve("", "");

    /**
     * Keyed by taskId and guarded by this manager's monitor: getOrCreateTask is synchronized and
     * the error path locks the same object.
     */
    public final HashMap<Integer, DownloadTask> tasks = new HashMap<>();
    public final ApiService2 context;
    /**
     * One timestamp for every task, so concurrent downloads throttle each other's progress
     * updates.
     */
    public long lastProgressTime = 0;

    @Inject
    public DownloadManager(ApiService2 context) {
        this.context = context;
    }

    public synchronized DownloadTask getOrCreateTask(@NonNull String key, @NonNull File outputDirFile, @NonNull String strategyId){
        // 日志信息只被拼接，不会输出
        new StringBuilder()
                .append(StringResolver.resolve("", ""))
                .append(key).append(StringResolver.resolve("", "")).append(outputDirFile)
                .append(StringResolver.resolve("", "")).append(strategyId)
                .append(StringResolver.resolve("", ""));
        // The same key, directory and strategy always hash to the same id, so a repeat call
        // returns the existing task instead of fetching again.
        int taskId = (key + outputDirFile.getPath() +strategyId).hashCode();
        DownloadTask task = tasks.get(taskId);
        if (task == null){
            new StringBuilder()
                    .append(StringResolver.resolve("", "")).append(key).append(StringResolver.resolve("", ""))
                    .append(outputDirFile).append(StringResolver.resolve("", "")).append(strategyId)
                    .append(StringResolver.resolve("", ""));
            task = new DownloadTask(taskId, key, outputDirFile, strategyId);
            tasks.put(taskId, task);
            // The task is in the map before the download starts, and both happen inside the lock,
            // so a concurrent caller with the same inputs finds it rather than starting a
            // duplicate.
            startDownload(task);
        }
        return task;
    }

    public final void startDownload(DownloadTask task){
        // The stages run in order: streaming fills progress 0 to 0.8, copying fills 0.8 to 1.0,
        // then the file's hash is compared with the task name, and a mismatch makes filter finish
        // empty and skip the unzip.
        context.fetch(DownloadTask.getKey(task))
                .subscribeOn(RxUtils.Workers.io())
                .map(stream -> downloadStream(task, stream))
                .map(file -> copyFileForTask(task, file))
                .filter(file -> verifyChecksum(task, file))
                .map(DownloadManager::unzip)
                .subscribe(new MaybeObserver<File>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                    }

                    @Override
                    public void onSuccess(@NonNull File file) {
                        // Sets the final value to 1 because publishProgress may have dropped the
                        // last update inside its 16 ms window.
                        DownloadTask.getProgress(task).postValue(1F);
                        DownloadTask.getCompleted(task).postValue(true);
                    }

                    @Override
                    public void onComplete() {
                        // the pack's checksum did not match: the download failed
                        onError(new IllegalStateException("checksum mismatch: " + DownloadTask.getKey(task)));
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        t.printStackTrace();
                        // Locks the manager because the map is otherwise only changed under
                        // getOrCreateTask's lock; removing the task lets the next request with the
                        // same inputs retry.
                        synchronized (DownloadManager.this) {
                            getTasks(DownloadManager.this).remove(DownloadTask.getTaskId(task));
                        }
                        DownloadTask.getCompleted(task).postValue(false);
                    }
                });

    }

    /**
     * Per-download state; the static accessors return the same fields as direct access. name is
     * both the file name inside outputFile and the expected hash of the pack.
     */
    public static class DownloadTask{
        public final int taskId;
        public final String key;
        public final File outputFile;
        public final String name;
        /**
         * Set with postValue from the io thread, so observers get updates on the main thread.
         */
        public final MutableLiveData<Float> progress = new MutableLiveData<>();
        public final MutableLiveData<Boolean> completed = new MutableLiveData<>();

        public DownloadTask(int taskId, String key, File outputFile, String name) {
            this.taskId = taskId;
            this.key = key;
            this.outputFile = outputFile;
            this.name = name;
        }

        public LiveData<Float> getProgressData(){
            return progress;
        }

        public LiveData<Boolean> getCompletedData(){
            return completed;
        }
        public static String getKey(DownloadTask task) {
            return task.key;
        }
        public static MutableLiveData<Boolean> getCompleted(DownloadTask task) {
            return task.completed;
        }
        public static int getTaskId(DownloadTask task) {
            return task.taskId;
        }
        public static MutableLiveData<Float> getProgress(DownloadTask task) {
            return task.progress;
        }
        public static File getOutputFile(DownloadTask task) {
            return task.outputFile;
        }
        public static String getName(DownloadTask task) {
            return task.name;
        }
        @Override
        public String toString() {
            return StringResolver.resolve("", "") + key + "'" +
                    StringResolver.resolve("", "") + outputFile +
                    StringResolver.resolve("", "") + name + "'" +
                    StringResolver.resolve("", "") + progress +
                    "}";
        }
    }

    // ============ 输出文件的变换 ============= //
    private boolean verifyChecksum(DownloadTask task, File file) throws Throwable {
        return checksumMatches(file, DownloadTask.getName(task));
    }

    private File copyFileForTask(DownloadTask task, File sourceFile) throws Throwable {
        return copyToTaskDir(task, sourceFile);
    }

    public final File copyToTaskDir(DownloadTask task, File from) throws Exception {
        // The target is outputFile/name; an existing regular file there is deleted first, so the
        // copy starts from an empty file.
        final File to = new File(DownloadTask.getOutputFile(task), DownloadTask.getName(task));
        if (to.exists() && !to.isDirectory()){
            to.delete();
        }
        to.createNewFile();
        try (InputStream inputStream = new FileInputStream(from);
             OutputStream outputStream = new FileOutputStream(to)) {
            byte[] buffer = new byte[1024];
            int read = 0;
            final long sum = from.length();
            long count = 0;

            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
                count += read;
                // Maps the copy fraction into the last fifth of the bar: 500 of 1000 bytes gives
                // 500/1000*0.2+0.8 = 0.9.
                publishProgress(task, (float) count / sum * 0.2f + 0.8f);
                outputStream.flush();
            }
            // The temp source is deleted only after the loop has copied every byte; an exception
            // thrown while copying leaves it in place.
            from.delete();
        }
        return to;
    }

    /**
     * Extracts every entry into the archive's own parent directory and returns that directory; an
     * existing file with an entry's name is replaced, and the archive itself is kept.
     */
    public static File unzip(File file) throws Exception {
        try (ZipFile zipFile = new ZipFile(file)) {
            for (Enumeration<? extends ZipEntry> entries = zipFile.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = entries.nextElement();
                if (entry.isDirectory()) {
                    resolveEntry(file.getParent(), entry.getName()).mkdirs();
                } else {
                    File outFile = resolveEntry(file.getParent(), entry.getName());
                    if (outFile.exists()){
                        outFile.delete();
                    }
                    outFile.createNewFile();
                    try (InputStream inputStream = zipFile.getInputStream(entry);
                         OutputStream outputStream = new FileOutputStream(outFile)) {
                        byte[] buffer = new byte[1024];
                        int read = 0;

                        while ((read = inputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, read);
                            outputStream.flush();
                        }
                    }
                }
            }
        }
        return file.getParentFile();
    }

    private static File resolveEntry(String parent, String entryName) throws IOException {
        File baseDir = new File(parent == null ? "" : parent);
        File outFile = new File(parent, entryName);
        String basePath = baseDir.getCanonicalPath();
        String outPath = outFile.getCanonicalPath();
        // Compares canonical paths, so an entry such as ../x cannot land outside parent; the added
        // separator stops a sibling such as /d/abc from passing as inside /d/ab.
        if (!outPath.equals(basePath) && !outPath.startsWith(basePath + File.separator)) {
            throw new IOException("Zip entry is outside of the target directory: " + entryName);
        }
        return outFile;
    }

    public final boolean checksumMatches(File file, String checksum) {
        // The match is exact string equality, so the expected value must be in the same format as
        // the digest FileHashUtil returns.
        String fileHash = FileHashUtil.Digest.hash(file);
        return checksum.equals(fileHash);
    }

    // ============ 网络下载 ================ //
    private File downloadStream(DownloadTask task, ResponseBody downloadSource) throws Throwable {
        return download(task, downloadSource);
    }

    @NonNull
    public final File download(DownloadTask task, ResponseBody downloadSource) throws Exception {
        // The temp name comes from taskId, so running the same task again replaces its earlier
        // partial file.
        File outFile = new File(getCacheDir(), DownloadTask.getTaskId(task) + StringResolver.resolve("", ""));
        if (outFile.exists()){
            outFile.delete();
        }
        outFile.createNewFile();
        try (InputStream inputStream = downloadSource.byteStream();
             OutputStream outputStream = new FileOutputStream(outFile)) {
            final long sum = downloadSource.contentLength();
            long count = 0;
            int read;
            byte[] buffer = new byte[1024];
            while ((read = inputStream.read(buffer)) != -1){
                outputStream.write(buffer, 0, read);
                count += read;
                // Downloading fills 0 to 0.8 of the bar: 400 of 1000 bytes gives 400/1000*0.8 =
                // 0.32.
                publishProgress(task, (float)count / sum * 0.8f);
                outputStream.flush();
            }
        }
        return outFile;
    }

    // ================= 工具类 ================= //
    public static HashMap<Integer, DownloadTask> getTasks(DownloadManager downloadManager) {
        return downloadManager.tasks;
    }

    public final void publishProgress(DownloadTask task, float progress) {
        final long currentTime = System.currentTimeMillis();
        // An update less than 16 ms after the last published one is dropped, not queued.
        if (currentTime - lastProgressTime >= 16L){
            // 限制进度更新频率，至少间隔 16 ms
            DownloadTask.getProgress(task).postValue(progress);
            lastProgressTime = currentTime;
        }
    }

    public final File getCacheDir(){
        // Lives in the app cache directory, apart from the files directory that CacheFiles uses,
        // and holds each downloaded pack only until it is copied out.
        File file = new File(AppContext.getContext().getCacheDir(), cacheDirName);
        if (!file.exists() || !file.isDirectory()){
            file.mkdirs();
        }
        return file;
    }

}
