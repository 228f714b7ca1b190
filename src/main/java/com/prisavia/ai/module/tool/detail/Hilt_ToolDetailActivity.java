package com.prisavia.ai.module.tool.detail;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.prisavia.ai.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import u697.u2bc_2;
import u697.u2bf_2;

abstract class Hilt_ToolDetailActivity<T extends u1d52.u2bb_2> extends BaseActivity<T>
        implements u2bc_2 {

    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public Hilt_ToolDetailActivity() {
        registerContextListener();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories
                .getActivityFactory(
                        this,
                        super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object ms_ʻ() {
        return ms_ʿ().ms_ʻ();
    }

    public final void registerContextListener() {
        addOnContextAvailableListener(
                new u141d.u2bb_2() {
                    @Override
                    public void ms_ˏ(Context context) {
                        inject();
                    }
                });
    }

    /**
     * Returns the component manager for this Activity, creating it on first use.
     */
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

    /**
     * Creates the component manager for this Activity.
     *
     * <p>Override this method to provide your own {@link ActivityComponentManager}.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((ToolDetailActivityInjector) ms_ʻ())
                    .inject((ToolDetailActivity) u2bf_2.ms_ˏ(this));
        }
    }
}
