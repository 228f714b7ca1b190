package com.prisavia.ai.module.video.manuscript.detail;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.prisavia.ai.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

abstract class Hilt_ManuscriptDetailActivity<T extends u1d52.u2bb_2> extends BaseActivity<T> implements u697.u2bc_2 {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_ManuscriptDetailActivity() {
        registerOnContextAvailableListener();
    }

    public final void registerOnContextAvailableListener() {
        addOnContextAvailableListener(new u141d.u2bb_2() {
            @Override
            public void ms_ˏ(Context context) {
                inject();
            }
        });
    }

    @Override
    public final Object ms_ʻ() {
        return this.ms_ʿ().ms_ʻ();
    }

    @Override
    public final ActivityComponentManager ms_ʿ() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((ManuscriptDetailActivityInjector) this.ms_ʻ()).inject(((ManuscriptDetailActivity) u697.u2bf_2.ms_ˏ(this)));
        }
    }
}
