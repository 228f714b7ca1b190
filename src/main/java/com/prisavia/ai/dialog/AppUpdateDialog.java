/*
 * Shows an app update prompt filled from an AppUpdateInfo. setUpdateInfo sets the content text
 * and, for a forced update, hides the close button and blocks cancelling. Update starts a download
 * through DownloadCacheUtil and binds the task's progress LiveData to the layout; close only
 * dismisses.
 */
package com.prisavia.ai.dialog;

import android.content.Context;
import android.view.View;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.DialogAppUpdateBinding;
import com.prisavia.ai.base.BaseDialog;
import com.prisavia.ai.utils.DownloadCacheUtil;
import com.prisavia.ai.utils.DownloadManager;

import androidx.annotation.NonNull;

import models.AppUpdateInfo;

@BaseDialog.Config(height = false)
public class AppUpdateDialog extends BaseDialog<DialogAppUpdateBinding> {

    /**
     * Stays null until setUpdateInfo receives a non-null value; onUpdateClick passes it to
     * downloadFile as is.
     */
    public AppUpdateInfo updateInfo;

    public AppUpdateDialog(@NonNull Context context) {
        super(context, R.style.Theme_Common_Dialog);
        binding.setOnCloseClickListener(this::onCloseClick);
        binding.setOnUpdateClickListener(this::onUpdateClick);
    }

    private void onUpdateClick(View view) {
        DownloadManager.DownloadTask downloadTask = DownloadCacheUtil.downloadFile(updateInfo);
        // A null task leaves any earlier progress binding in place.
        if (downloadTask != null) {
            binding.setProgressLiveData(downloadTask.getProgressLiveData());
        }
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    public AppUpdateDialog setUpdateInfo(AppUpdateInfo updateInfo) {
        // A null argument changes nothing and keeps the previous info and cancel settings.
        if (updateInfo == null) {
            return this;
        }
        binding.setContent(updateInfo.getContent());
        binding.setShowClose(!updateInfo.isForce());
        setCancelable(!updateInfo.isForce());
        this.updateInfo = updateInfo;
        
        return this;
    }

}
