package com.prisavia.ai.module.video.manuscript.detail;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.garnerix.pro.R;
import com.prisavia.ai.utils.EventReporter;
import com.prisavia.ai.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import app.AppContext;
import app.AppSession;

import event.SingleLiveEvent;

import model.ManuscriptInfo;

import app.chat.repository.VideoRepository;

import app.text.StringResolver;

import u30ce.u2cf_2;

import u5e0.ufb39_2;

import viewmodel.BaseViewModel;

@u453.u37a_2
public class ManuscriptDetailViewModel extends BaseViewModel {
    @u2cf_2
    public ManuscriptDetailViewModel(VideoRepository repository) {
        this.repository = repository;
        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }

    public final VideoRepository repository;
    public final MutableLiveData<String> title = new MutableLiveData<>();
    public final MutableLiveData<Long> createdTime = new MutableLiveData<>();
    public final MutableLiveData<String> content = new MutableLiveData<>();
    public final MutableLiveData<String> cover = new MutableLiveData<>();
    public final MutableLiveData<Integer> status = new MutableLiveData<>();

    public final SingleLiveEvent<?> deleteDialogEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<?> deletedEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<?> editEvent = new SingleLiveEvent<>();

    public LiveData<String> getTitle() {
        return title;
    }

    public LiveData<Long> getCreatedTime() {
        return createdTime;
    }

    public LiveData<String> getContent() {
        return content;
    }

    public LiveData<String> getCover() {
        return cover;
    }

    public LiveData<Integer> getStatus() {
        return status;
    }

    public LiveData<?> getDeleteDialogEvent() {
        return deleteDialogEvent;
    }

    public LiveData<?> getDeletedEvent() {
        return deletedEvent;
    }

    public LiveData<?> getEditEvent() {
        return editEvent;
    }

    public void loadManuscript(long manuscriptId) {
        repository.getManuscript(manuscriptId).ms_ᐝ(new ufb39_2<ManuscriptInfo>() {
            @Override
            public void onSuccess(@u5df.u37a_2 ManuscriptInfo data) {
                title.ms_ﹳ(data.getTitle());
                createdTime.ms_ﹳ(data.getCreatedTime());
                content.ms_ﹳ(data.getContent());
                cover.ms_ﹳ(data.getCover());
                status.ms_ﹳ(data.getStatus());
            }

            @Override
            public void ms_ʻ(@u5df.u37a_2 u5e8.u37a_2 disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onError(@u5df.u37a_2 Throwable error) {
                error.printStackTrace();
            }
        });
    }

    public void requestEdit() {
        editEvent.call();
        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }

    public void requestDelete() {
        deleteDialogEvent.call();
        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }


    public void closePage() {
        AppSession.getCurrentActivity().finish();
        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }

    public void deleteManuscript(long id) {
        List<Long> idList = new ArrayList<>();
        idList.add(id);
        repository.deleteManuscripts(idList).ms_ᐝ(new ufb39_2<Object>() {
            @Override
            public void onSuccess(@u5df.u37a_2 Object data) {
                ToastUtils.showToast(AppContext.getInstance().getString(R.string.delete_success_text), 1);
                deletedEvent.call();
            }

            @Override
            public void ms_ʻ(@u5df.u37a_2 u5e8.u37a_2 disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onError(@u5df.u37a_2 Throwable error) {
                error.printStackTrace();
            }
        });
    }
}
