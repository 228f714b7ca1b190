/*
 * Base class that wires MyVideoDetailActivity into Hilt. The constructor registers a listener that
 * injects fields, the component manager is created lazily on first use, and the default view model
 * factory is wrapped with Hilt's activity factory. Injection casts the generated component to
 * MyVideoDetailActivitySubcomponent and runs at most once per instance.
 */
package com.prisavia.ai.module.video.myvideo.detail;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.prisavia.ai.base.BaseActivity;

import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_MyVideoDetailActivity<T extends androidx.viewbinding.ViewBinding> extends BaseActivity<T> implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Volatile so the unsynchronized null check in componentManager sees a fully published
     * manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set before the injection call, so any later inject call does nothing.
     */
    public boolean injected = false;

    public Hilt_MyVideoDetailActivity() {
        _initHiltInternal();
    }

    // Returns the generated component held by the component manager.
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final void _initHiltInternal() {
        // Defers injection until the activity's context is available, which ComponentActivity
        // signals during onCreate, so fields are ready once super.onCreate returns.
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_MyVideoDetailActivity.this.inject();
            }
        });
    }

    // Lazily creates the component manager once, guarded by double-checked locking.
    @Override
    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited factory so Hilt view models come from Hilt's map and others fall
        // back to the default factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((MyVideoDetailActivitySubcomponent) generatedComponent()).injectMyVideoDetailActivity((MyVideoDetailActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
