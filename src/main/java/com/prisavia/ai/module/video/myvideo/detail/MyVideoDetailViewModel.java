package com.prisavia.ai.module.video.myvideo.detail;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.u2ee_2;

import com.garnerix.pro.R;
import com.prisavia.ai.utils.EventReporter;
import com.prisavia.ai.utils.MediaStoreSaver;
import com.prisavia.ai.utils.ToastUtils;

import java.io.File;

import u30ce.u2cf_2;

import base.BaseViewModel;

import u453.u37a_2;

import u5e0.u2bb_2;
import u5e0.ufb39_2;

import u630.u2c8_2;

import livedata.SingleLiveEvent;

import model.VideoDetail;

import app.chat.repository.VideoRepository;

import app.AppContext;

import digest.FileHashUtil;

import app.text.StringResolver;

@u37a_2
public class MyVideoDetailViewModel extends BaseViewModel {

    public final VideoRepository repository;
    public final SingleLiveEvent<?> saveEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<?> dataChangedEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<?> closeEvent = new SingleLiveEvent<>();
    public final u2ee_2<String> title = new u2ee_2<>();
    public final u2ee_2<String> coverUrl = new u2ee_2<>();
    public final u2ee_2<VideoDetail> detail = new u2ee_2<>();
    public final SingleLiveEvent<VideoDetail> detailEvent = new SingleLiveEvent<>();

    public final SingleLiveEvent<?> reloadEvent = new SingleLiveEvent<>();

    @u2cf_2
    public MyVideoDetailViewModel(VideoRepository repository) {
        this.repository = repository;
        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }

    public void reload() {
        reloadEvent.call();
        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }

    public void requestSave() {
        saveEvent.call();
    }

    public LiveData<VideoDetail> getDetailEvent() {
        return detailEvent;
    }

    public LiveData<?> getDataChangedEvent() {
        return dataChangedEvent;
    }

    public LiveData<?> getCloseEvent() {
        return closeEvent;
    }

    public LiveData<?> getReloadEvent() {
        return reloadEvent;
    }

    public LiveData<?> getSaveEvent() {
        return saveEvent;
    }

    public LiveData<String> getTitle() {
        return title;
    }

    public LiveData<String> getCoverUrl() {
        return coverUrl;
    }

    public LiveData<VideoDetail> getDetail() {
        return detail;
    }

    public void requestClose() {
        closeEvent.call();
    }

    public void loadDetail(String videoId) {
        repository.fetchDetail(videoId)
                .ms_ᐝ(new ufb39_2<VideoDetail>() {
                    @Override
                    public void ms_ʻ(@u5df.u37a_2 u5e8.u37a_2 cd) {
                        handleError(cd);
                    }

                    @Override
                    public void onSuccess(@u5df.u37a_2 VideoDetail response) {
                        title.ms_ﹳ(response.getTitle());
                        detailEvent.ms_ﹳ(response);
                        coverUrl.ms_ﹳ(response.getCoverUrl());
                        detail.ms_ﹳ(response);
                    }

                    @Override
                    public void onError(@u5df.u37a_2 Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    public void deleteVideo(String id) {
        repository.delete(id)
                .ms_ᐝ(new ufb39_2<Object>() {
                    @Override
                    public void ms_ʻ(@u5df.u37a_2 u5e8.u37a_2 cd) {
                        handleError(cd);
                    }

                    @Override
                    public void onSuccess(@u5df.u37a_2 Object response) {
                        ToastUtils.showToast(AppContext.getInstance().getString(R.string.delete_success_text), 1);
                        dataChangedEvent.call();
                    }

                    @Override
                    public void onError(@u5df.u37a_2 Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    public void saveImage(File file) {
        u2bb_2.ms_ᒽ(() -> MyVideoDetailViewModel.saveToGallery(file))
                .ms_י(u2c8_2.u2bb_2.ms_ι())
                .ms_ᐝ(new u5e0.u37a_2() {
                    @Override
                    public void ms_ʻ(@u5df.u37a_2 u5e8.u37a_2 cd) {

                    }

                    @Override
                    public void onComplete() {
                        ToastUtils.showToastResource(R.string.activity_enlarge_save_success_text, 0);
                    }

                    @Override
                    public void onError(@u5df.u37a_2 Throwable e) {
                        ToastUtils.showToastResource(R.string.activity_enlarge_save_fail_text, 0);
                    }
                });
    }

    public void notifyDataChanged() {
        dataChangedEvent.call();
        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }

    // Stores the file under a name hashed from its original name and the current time
    public static void saveToGallery(File file) throws Throwable {
        String name = file.getName();
        String fileName = FileHashUtil.MD5.hash(name + System.currentTimeMillis()) + StringResolver.resolve("", "");
        MediaStoreSaver.saveFileToMediaStore(
                2, file, fileName
        );
    }
}
