package com.prisavia.ai.module.feedback;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.prisavia.ai.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import u697.u2bf_2;

abstract class Hilt_FeedbackActivity<T extends u1d52.u2bb_2> extends BaseActivity<T> implements u697.u2bc_2 {
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_FeedbackActivity() {
        registerInjectListener();
    }

    /**
     * get default view model provider factory by hilt dagger
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object ms_ʻ() {
        return ms_ʿ().generatedComponent();
    }

    public final void registerInjectListener() {
        // Register a callback that will be called when this Activity has access to a Context.
        addOnContextAvailableListener(new u141d.u2bb_2() {
            @Override
            public void ms_ˏ(Context context) {
                inject();
            }
        });
    }

    @Override
    public final ActivityComponentManager ms_ʿ() {
        if (componentManager == null) {
            synchronized (componentLock) {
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

    /**
     * Inject the Hilt dependencies for this Activity, once, when the Context becomes available.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((FeedbackActivityInjector) ms_ʻ()).inject((FeedbackActivity) u2bf_2.ms_ˏ(this));
        }
    }
}
