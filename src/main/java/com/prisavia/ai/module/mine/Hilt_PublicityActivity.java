/*
 * Base for the publicity activity that performs Hilt injection and supplies Hilt's view-model
 * factory. The constructor registers a context-available listener, so inject() runs once the
 * activity has a context. inject() asks the lazily built component manager for its component,
 * casts it to PublicityActivityInjector and injects this activity. The injected flag stops a
 * second injection.
 */
package com.prisavia.ai.module.mine;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.prisavia.ai.base.BaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import androidx.viewbinding.ViewBinding;

abstract class Hilt_PublicityActivity<T extends ViewBinding> extends BaseActivity<T> implements GeneratedComponentManagerHolder {
    /**
     * Double-checked locking: volatile makes a manager built on one thread visible to other
     * threads, and componentLock lets only one thread create it.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Set before injecting, so a repeated inject() call does nothing.
     */
    public boolean injected = false;

    public Hilt_PublicityActivity() {
        super();
        addInjectListener();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited factory so Hilt view models are created by Hilt, and other requests
        // fall back to the wrapped factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    public final void addInjectListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_PublicityActivity.this.inject();
            }
        });
    }

    @Override
    public final ActivityComponentManager componentManager() {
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

    public void inject() {
        if (!injected) {
            injected = true;
            ((PublicityActivityInjector) generatedComponent()).injectPublicityActivity(UnsafeCasts.unsafeCast(this));
        }
    }
}
