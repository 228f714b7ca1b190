/*
 * Downloads a file through ApiService into a subfolder of the app cache, copies it into the task's
 * own folder and keeps it only if its content hash equals the task's file name. Each DownloadTask
 * is kept in the tasks map under an id built from its url, folder and name, so asking again for
 * the same three reuses the running or finished task. Progress is posted to the task's LiveData,
 * from 0 to 0.8 while downloading and from 0.8 to 1 while copying, and success or failure is
 * posted to a second LiveData.
 */
package com.prisavia.ai.utils;

import androidx.lifecycle.LiveData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;

import androidx.annotation.NonNull;
import app.api.ApiService;
import app.AppContext;
import javax.inject.Inject;
import javax.inject.Singleton;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import okhttp3.ResponseBody;
import io.reactivex.rxjava3.core.MaybeObserver;
import rx.RxUtils;
import app.text.StringResolver;

@Singleton
public class DownloadManager {

    /**
     * Holds one download's inputs and its observable outcome; resultFile stays null until the
     * copied file passes the hash check.
     */
    public static class DownloadTask {

        public final int taskId;
        public final String url;
        public final File cacheDir;
        public final String fileName;
        public final androidx.lifecycle.MutableLiveData<Float> progressLiveData = new androidx.lifecycle.MutableLiveData<>();
        public final androidx.lifecycle.MutableLiveData<Boolean> successLiveData = new androidx.lifecycle.MutableLiveData<>();
        public File resultFile;

        public LiveData<Boolean> getSuccessLiveData() {
            return successLiveData;
        }

        public LiveData<Float> getProgressLiveData() {
            return progressLiveData;
        }

        public File getResultFile() {
            return resultFile;
        }

        public DownloadTask(int id, String url, File cacheDir, String fileName) {
            this.taskId = id;
            this.url = url;
            this.cacheDir = cacheDir;
            this.fileName = fileName;
        }
    }

    public static final String CACHE_DIR_NAME = StringResolver.resolve("", "");

    /**
     * Keyed by taskId. A failed task is removed, so a later getOrCreateTask call starts a new
     * download, while a successful task stays and is returned as it is.
     */
    public final HashMap<Integer, DownloadTask> tasks = new HashMap<>();
    public final ApiService service;
    /**
     * Holds every download subscription so that cancelAll can dispose of them together.
     */
    public final CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Shared by all tasks, so the 16 ms throttle in updateProgress applies across every download
     * at once, not to each task separately.
     */
    public long lastProgressTime;

    @Inject
    public DownloadManager(ApiService service) {
        this.service = service;
    }

    public final void startTask(DownloadTask task) {
        // Runs download, copy and hash check as one chain after the RxUtils.SchedulerProvider.io()
        // transformer. An exception in any step reaches onError, and a failed check leaves the
        // Maybe empty, so onComplete runs.
        service.download(task.url)
                .compose(RxUtils.SchedulerProvider.io())
                .map(source -> downloadToFile(task, source))
                .map(file -> prepareFile(task, file))
                .filter(file -> verifyFile(task, file))
                .subscribe(new MaybeObserver<File>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onSuccess(@NonNull File file) {
                        task.resultFile = file;
                        // Posted directly rather than through updateProgress, so the throttle can
                        // never drop the final value.
                        task.progressLiveData.postValue(1f);
                        task.successLiveData.postValue(true);
                    }

                    @Override
                    public void onComplete() {
                        // the file's hash did not match: the download failed
                        onError(new IllegalStateException("hash mismatch: " + task.fileName));
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        // Removing the task lets the same url, folder and name be downloaded again
                        // on the next request.
                        tasks.remove(task.taskId);
                        task.successLiveData.postValue(false);
                    }
                });
    }


    public final File downloadToFile(DownloadTask task, ResponseBody source) throws Exception {
        // An earlier file of the same name in the download folder is replaced rather than written
        // over in place.
        File file = new File(getDownloadDir(), task.fileName);
        if (file.exists() == true) {
            file.delete();
        }
        file.createNewFile();
        try (InputStream mInput = source.byteStream()) {
            try (FileOutputStream fos = new FileOutputStream(file)) {
                long totalLength = source.contentLength();
                byte[] data = new byte[1024];
                int count;
                long total = 0;
                while ((count = mInput.read(data)) != -1) {
                    fos.write(data, 0, count);
                    total += count;
                    // Example: after 512 of 2048 bytes, progress is 0.25 and 0.25 * 0.8 = 0.2 is
                    // reported.
                    float progress = total / (float) totalLength;
                    // downloading covers the first 80% of the reported progress
                    updateProgress(task, progress * 0.8f);
                    fos.flush();
                }
            }
        }
        return file;
    }

    private File prepareFile(DownloadTask task, File file) throws Throwable {
        return moveToCache(task, file);
    }

    private boolean verifyFile(DownloadTask task, File file) throws Throwable {
        // the task's file name is the expected hash of its content
        String hash = task.fileName;
        return checkHash(file, hash);
    }

    public DownloadTask getOrCreateTask(@NonNull String url, @NonNull File cacheDir, @NonNull String fileName) {
        // Example: the same url, cacheDir path and fileName always give the same id, so a second
        // call returns the first task without starting another download.
        int taskId = (url + cacheDir.getPath() + fileName).hashCode();
        DownloadTask task = tasks.get(taskId);
        if (task != null) {
            return task;
        }
        task = new DownloadTask(taskId, url, cacheDir, fileName);
        tasks.put(taskId, task);
        startTask(task);
        return task;
    }

    public final File getDownloadDir() {
        File dir = new File(AppContext.getContext().getCacheDir(), CACHE_DIR_NAME);
        if (dir.exists() == false || dir.isDirectory() == false) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * True only when FileHashUtils gives exactly the expected string; a null result from it gives
     * false.
     */
    public final boolean checkHash(File file, String hash) {
        return hash.equals(FileHashUtils.getFileHash(file));
    }

    public void cancelAll() {
        // Disposing stops the running chains, so their observers post neither success nor failure.
        disposable.clear();
        // a cancelled download starts again when it is asked for next
        tasks.values().removeIf(task -> !BooleanUtils.isTrue(task.successLiveData.getValue()));
    }

    public final void updateProgress(DownloadTask task, float progress) {
        long currentTime = System.currentTimeMillis();
        // Example: with lastProgressTime at 1000, a call at 1010 is dropped, while a call at 1016
        // is posted and becomes the new mark.
        if (currentTime - lastProgressTime >= 16) {
            task.progressLiveData.postValue(progress);
            lastProgressTime = currentTime;
        }
    }

    public final File moveToCache(DownloadTask task, File file) throws Exception {
        File cacheFile = new File(task.cacheDir, task.fileName);
        // A regular file of that name is replaced.
        if (cacheFile.exists() == true && cacheFile.isDirectory() == false) {
            cacheFile.delete();
        }
        cacheFile.createNewFile();
        long progress = 0;
        try (FileInputStream fis = new FileInputStream(file)) {
            try (FileOutputStream fos = new FileOutputStream(cacheFile)) {
                byte[] buffer = new byte[1024];
                int length = 0;
                long fileLength = file.length();
                while ((length = fis.read(buffer)) != -1) {
                    fos.write(buffer, 0, length);
                    progress = progress + length;
                    // copying covers the remaining 20% of the reported progress
                    updateProgress(task, (progress / (float) fileLength) * 0.2f + 0.8f);
                    fos.flush();
                }
                // The copy in the download folder is deleted only after the loop finishes, so a
                // failed copy leaves it in place.
                file.delete();
            }
        }
        return cacheFile;
    }

}
