/*
 * Supplies Hilt dependency injection to the manuscript detail screen through a generic class that
 * sits between BaseActivity and the concrete activity. The constructor registers a
 * context-available listener, so inject runs once the activity's context is attached during
 * onCreate. The component manager is created lazily and shared by generatedComponent and inject.
 * The default view-model factory is wrapped so view models marked for Hilt can be built with their
 * dependencies.
 */
package com.prisavia.ai.module.video.manuscript.detail;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.prisavia.ai.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

abstract class Hilt_ManuscriptDetailActivity<T extends androidx.viewbinding.ViewBinding> extends BaseActivity<T> implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Volatile so the double-checked locking in componentManager publishes a fully built manager
     * to every thread.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set before the inject call, so a repeated context-available callback does not inject a
     * second time.
     */
    public boolean injected = false;

    public Hilt_ManuscriptDetailActivity() {
        registerOnContextAvailableListener();
    }

    public final void registerOnContextAvailableListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The unlocked read skips the lock after the first creation, and the second read inside
        // the lock stops two threads from each building a manager.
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
            ((ManuscriptDetailActivityInjector) this.generatedComponent()).inject(((ManuscriptDetailActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
        }
    }
}
