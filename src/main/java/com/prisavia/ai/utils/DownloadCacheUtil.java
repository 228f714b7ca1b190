/*
 * Downloads a file described by an update record into the app's external cache directory, then
 * hands it to another app through an intent once it is ready. downloadFile gets a task from the
 * injected DownloadManager and opens the file at once if the task's success LiveData already
 * passes BooleanUtils.isTrue. Otherwise observeDownload attaches one forever-observer per task and
 * records it in pendingCallbacks. When the LiveData emits, onFileReady opens the file on a true
 * result and detaches and forgets the observer either way, so the same task can be observed again
 * later.
 */
package com.prisavia.ai.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;

import java.io.File;
import java.util.HashMap;

import app.AppContext;
import app.text.StringResolver;
import models.AppUpdateInfo;

public class DownloadCacheUtil {
    /**
     * Resolved once, when the class is first loaded, through the Hilt entry point below, so
     * AppContext must already hold the application before any member of this class is used.
     */
    public static final DownloadManager service = dagger.hilt.android.EntryPointAccessors.fromApplication(AppContext.getApplication(), ServiceProvider.class).getService();

    /**
     * At most one observer per task, added by observeDownload and removed by onFileReady; a plain
     * HashMap with no locking, while LiveData delivers observer callbacks on the main thread.
     */
    public static final HashMap<DownloadManager.DownloadTask, Observer<Boolean>> pendingCallbacks = new HashMap<>();


    /**
     * 文件下载成功后的处理流程
     */
    public static void onFileReady(DownloadManager.DownloadTask task, Boolean success) {
        // Only a true result opens the file; a false one just ends the observation below.
        if (success) {
            openFile(task.getResultFile());
        }
        // done or failed, the download's observer goes
        task.getSuccessLiveData().removeObserver(pendingCallbacks.remove(task));
    }

    /**
     * 观察文件下载的任务和结果
     */
    public static void observeDownload(DownloadManager.DownloadTask task) {
        // Keeps a second forever-observer from stacking up when downloadFile is called again for a
        // task that is still waiting.
        if (pendingCallbacks.get(task) != null) {
            return;
        }

        // The lambda captures the task so onFileReady knows which map entry and which LiveData to
        // detach from.
        Observer<Boolean> observer = isSuccess -> onFileReady(task, isSuccess);
        pendingCallbacks.put(task, observer);
        // observeForever has no lifecycle owner, so the observer stays attached until onFileReady
        // removes it; a value the LiveData already holds is delivered right away.
        task.getSuccessLiveData().observeForever(observer);
    }

    /**
     * 请求下载并缓存文件
     *
     * @param request 下载的原始数据
     * @return 下载的结果
     */
    public static DownloadManager.DownloadTask downloadFile(AppUpdateInfo request) {
        // A null request starts nothing and returns null.
        if (request == null) {
            return null;
        }

        DownloadManager.DownloadTask task = service.getOrCreateTask(request.getUrl(), AppContext.getApplication().getExternalCacheDir(), request.getFileName());
        if (BooleanUtils.isTrue(task.getSuccessLiveData().getValue())) {
            openFile(task.getResultFile());
        } else {
            observeDownload(task);
        }
        // The same task is returned whether the file opened immediately or is still being
        // observed.
        return task;
    }

    /**
     * 打开文件
     */
    public static void openFile(File file) {
        // This is an app-wide context, not an Activity, which is why FLAG_ACTIVITY_NEW_TASK is
        // added before startActivity.
        Context mContext = AppContext.getContext();

        try {
            Intent intent = new Intent(StringResolver.resolve("", ""));
            Uri data;
            String type;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                data = FileProvider.getUriForFile(mContext, mContext.getPackageName() + StringResolver.resolve("", ""), file);
                type = StringResolver.resolve("", "");
            } else {
                // Older releases accept a plain file URI, so no grant flag is needed here.
                data = Uri.fromFile(file);
                type = StringResolver.resolve("", "");
            }
            intent.setDataAndType(data, type);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hilt entry point that lets this static, non-injected class pull the DownloadManager from the
     * singleton component.
     */
    @dagger.hilt.EntryPoint
    @dagger.hilt.InstallIn(dagger.hilt.components.SingletonComponent.class)
    public interface ServiceProvider {
        DownloadManager getService();
    }
}
