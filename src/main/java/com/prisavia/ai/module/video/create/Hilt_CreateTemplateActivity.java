package com.prisavia.ai.module.video.create;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.prisavia.ai.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import u697.u2bf_2;

abstract class Hilt_CreateTemplateActivity<T extends u1d52.u2bb_2> extends BaseActivity<T> implements u697.u2bc_2 {

    public volatile dagger.hilt.android.internal.managers.u2cf_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_CreateTemplateActivity() {
        registerInjectionListener();
    }

    @Override
    public final Object ms_ʻ() {
        return ms_ʿ().ms_ʻ();
    }

    public final void registerInjectionListener() {
        addOnContextAvailableListener(new u141d.u2bb_2() {
            @Override
            public void ms_ˏ(Context context) {
                inject();
            }
        });
    }

    @Override
    public final dagger.hilt.android.internal.managers.u2cf_2 ms_ʿ() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public dagger.hilt.android.internal.managers.u2cf_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.u2cf_2(this);
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((CreateTemplateActivity_GeneratedInjector) ms_ʻ()).injectActivity(u2bf_2.ms_ˏ(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
