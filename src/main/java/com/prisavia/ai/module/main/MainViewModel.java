/*
 * Shared main-screen model that starts its loads as soon as it is constructed: a version check, a
 * tips refresh and a launch-time tips check. The version result, whether success or failure,
 * always leads to loadReminder. loadReminder picks either a reminder or an upgrade event, so at
 * most one of the two is emitted per load. Results reach MainActivity through four SingleLiveEvent
 * fields exposed read-only as LiveData, and each Rx subscription is handed to addDisposable.
 */
package com.prisavia.ai.module.main;

import androidx.lifecycle.LiveData;

import repository.AppRepository;
import app.chat.repository.MemberRepository;
import repository.TipsRepository;

import features.FeatureGate;

import com.prisavia.ai.utils.DailyLimiter;

import prefs.SharedPrefsHolder;

import javax.inject.Inject;

import app.text.StringResolver;

import com.prisavia.ai.base.BaseViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import io.reactivex.rxjava3.annotations.NonNull;

import io.reactivex.rxjava3.core.SingleObserver;

import io.reactivex.rxjava3.disposables.Disposable;

import event.SingleLiveEvent;

import reminders.Reminder;

import models.AppUpdateInfo;
import model.Membership;
import models.VersionResponse;

/**
 * 主模块的公用ViewModel
 */
@HiltViewModel
public class MainViewModel extends BaseViewModel {
    public final AppRepository upgradeRepository;
    public final MemberRepository reminderRepository;
    public TipsRepository tipsRepository;
    /**
     * Preference key read by showTipsOnLaunch and written by setReminderShown; when absent it
     * reads as true.
     */
    public final String reminderShownKey = StringResolver.resolve("", "");
    public final SingleLiveEvent<AppUpdateInfo> appUpdateLiveData = new SingleLiveEvent<>();
    public final SingleLiveEvent<Membership> upgradeLiveData = new SingleLiveEvent<>();
    public final SingleLiveEvent<Membership> importantTipsLiveData = new SingleLiveEvent<>();
    public final SingleLiveEvent<Reminder> reminderLiveData = new SingleLiveEvent<>();

    @Inject
    public MainViewModel(AppRepository upgradeRepository, MemberRepository reminderRepository, TipsRepository tipsRepository) {
        this.upgradeRepository = upgradeRepository;
        this.reminderRepository = reminderRepository;
        this.tipsRepository = tipsRepository;
        loadUpgradeInfo();
        loadTips();
        showTipsOnLaunch();
    }

    /**
     * Static accessors the anonymous observers below use to reach this model's members.
     */
    public static void forwardUpgradeError(MainViewModel model, Disposable error) {
        model.addDisposable(error);
    }

    public static SingleLiveEvent liveDataOfAppUpdate(MainViewModel model) {
        return model.appUpdateLiveData;
    }

    public static void forwardTipsError(MainViewModel model, Disposable error) {
        model.addDisposable(error);
    }

    public static SingleLiveEvent liveDataOfReminder(MainViewModel model) {
        return model.reminderLiveData;
    }

    public static SingleLiveEvent liveDataOfUpgrade(MainViewModel model) {
        return model.upgradeLiveData;
    }

    public void loadTips() {
        tipsRepository.refresh();
    }


    public void loadUpgradeInfo() {
        upgradeRepository.checkVersion().subscribe(new SingleObserver<VersionResponse>() {
            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                // A failed version check still goes on to load the reminder.
                loadReminder();
            }

            @Override
            public void onSuccess(@NonNull VersionResponse versionResponse) {
                loadReminder();
                if (versionResponse == null) {
                    return;
                }

                AppUpdateInfo updateInfo = versionResponse.getUpdateInfo();
                if (updateInfo == null) {
                    return;
                }

                //版本号大于251时提示更新
                int versionCode = updateInfo.getVersionCode();
                // Example: versionCode 252 emits the update event; 251 or lower emits nothing.
                if (versionCode > 251) {
                    MainViewModel.liveDataOfAppUpdate(MainViewModel.this).emit(updateInfo);
                }
            }

            @Override
            public void onSubscribe(@NonNull Disposable error) {
                MainViewModel.forwardUpgradeError(MainViewModel.this, error);
            }
        });
    }

    public void setReminderShown(boolean hidden) {
        // Only a true flag writes false, and nothing here sets the key back to true, so once
        // hidden the tips stay hidden on later launches.
        if (hidden) {
            SharedPrefsHolder.getInstance().putBoolean(reminderShownKey, false);
        }
    }

    public void loadReminder() {
        reminderRepository.loadBanners().subscribe(new SingleObserver<Reminder>() {
            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onSuccess(@NonNull Reminder reminder) {
                if (reminder == null) {
                    return;
                }

                Membership membership = reminder.getMembership();
                if (membership == null) {
                    return;
                }

                // Reminder case: the end is still ahead and the remaining time is under
                // remindDuration. For example, end 1000, current 900 and duration 200 give 100 <
                // 200, a reminder; duration 50, or an end at or before current, falls to the
                // upgrade event. Each branch emits only when DailyLimiter.tryAcquire with its own
                // key and argument 1 returns true.
                if (reminder.getEndTime() > reminder.getCurrentTime() && reminder.getEndTime() - reminder.getCurrentTime() < reminder.getRemindDuration()) {
                    if (DailyLimiter.tryAcquire(StringResolver.resolve("", ""), 1)) {
                        MainViewModel.liveDataOfReminder(MainViewModel.this).emit(reminder);
                    }
                } else {
                    if (DailyLimiter.tryAcquire(StringResolver.resolve("", ""), 1)) {
                        MainViewModel.liveDataOfUpgrade(MainViewModel.this).emit(membership);
                    }
                }
            }

            @Override
            public void onSubscribe(@NonNull Disposable error) {
                MainViewModel.forwardTipsError(MainViewModel.this, error);
            }
        });
    }

    public final void showTipsOnLaunch() {
        if (!FeatureGate.isEnabled(StringResolver.resolve("", ""))) {
            return;
        }
        // Defaults to true, so the tips show on launch until setReminderShown has stored false;
        // the feature flag is checked first.
        boolean reminderShown = SharedPrefsHolder.getInstance().getBoolean(reminderShownKey, true);
        if (reminderShown) {
            importantTipsLiveData.call();
        }
    }

    /**
     * These getters return the events as LiveData, so the activity can only observe them, not
     * emit.
     */
    public LiveData<AppUpdateInfo> getAppUpdateLiveData() {
        return appUpdateLiveData;
    }


    public LiveData<Membership> getImportantTipsLiveData() {
        return importantTipsLiveData;
    }

    public LiveData<Reminder> getReminderLiveData() {
        return reminderLiveData;
    }

    public LiveData<Membership> getUpgradeLiveData() {
        return upgradeLiveData;
    }
}
