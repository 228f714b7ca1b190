/*
 * Adds Hilt injection to the template detail activity. It creates one ActivityComponentManager on
 * first use, injects fields once when the activity's context becomes available, and routes default
 * ViewModel creation through Hilt's factory. That routing lets getViewModelProvider hand out Hilt
 * view models.
 */
package com.prisavia.ai.module.tool2.detail;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.prisavia.ai.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_TemplateDetailActivity<T extends androidx.viewbinding.ViewBinding> extends BaseActivity<T> implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * volatile so the double-checked creation in componentManager sees a fully built manager from
     * any thread.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards inject so that a repeated context-available callback does not inject the activity
     * twice.
     */
    public boolean injected = false;

    public Hilt_TemplateDetailActivity() {
        super();
        // The listener is registered in the constructor, so injection happens during
        // super.onCreate, before the subclass uses injected fields such as historyStore.
        registerInjectListener();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the base factory, so classes Hilt does not know still fall back to the default
        // factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final void registerInjectListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_TemplateDetailActivity.this.inject();
            }
        });
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Checking once outside the lock and again inside it lets calls after the first skip
        // locking while still creating only one manager.
        if (this.componentManager == null) {
            synchronized(this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            // The flag is set before injecting. The cast assumes this instance is a
            // TemplateDetailActivity, the only subclass this base expects.
            injected = true;
            ((TemplateDetailActivityInjector)generatedComponent()).injectActivity((TemplateDetailActivity)UnsafeCasts.unsafeCast(this));
        }
    }
}
