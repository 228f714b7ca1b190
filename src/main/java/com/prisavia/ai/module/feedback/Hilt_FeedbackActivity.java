/*
 * Base for FeedbackActivity that connects it to Hilt. The constructor registers a listener that
 * injects the activity's fields once it has a Context. Injection goes through a component manager
 * that is created on first use and then reused. The default view model factory is replaced with
 * one that lets Hilt create @HiltViewModel classes.
 */
package com.prisavia.ai.module.feedback;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.prisavia.ai.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_FeedbackActivity<T extends androidx.viewbinding.ViewBinding> extends BaseActivity<T> implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Volatile so the double-checked locking in componentManager sees a fully built manager from
     * any thread.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Guards inject, so a second context-available callback does not inject again.
     */
    public boolean injected = false;

    public Hilt_FeedbackActivity() {
        registerInjectListener();
    }

    /**
     * get default view model provider factory by hilt dagger
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory: Hilt view models come from Hilt, and other classes fall back
        // to the wrapped factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final void registerInjectListener() {
        // Register a callback that will be called when this Activity has access to a Context.
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Checked again inside the lock, because another thread may have created the
                // manager while this one waited.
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
            ((FeedbackActivityInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
        }
    }
}
