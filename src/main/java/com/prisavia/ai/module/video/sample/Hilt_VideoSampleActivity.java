/*
 * Injects dependencies into the video sample screen through Dagger Hilt. The constructor registers
 * a context-available listener that calls inject(), which lazily builds one
 * ActivityComponentManager and asks its component to inject this activity. The default view-model
 * factory is wrapped so view models are also created through that component.
 */
package com.prisavia.ai.module.video.sample;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.prisavia.ai.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import androidx.viewbinding.ViewBinding;

abstract class Hilt_VideoSampleActivity<T extends ViewBinding> extends BaseActivity<T> implements GeneratedComponentManagerHolder {

    /**
     * Built at most once by componentManager(); it is volatile so the unlocked null check sees a
     * fully published instance.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public Hilt_VideoSampleActivity() {
        super();
        registerContextListener();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // This fires during super.onCreate, so injected fields are set before a subclass's
                // onCreate body uses them.
                inject();
            }
        });
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the lock is only taken while the manager is still null.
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

    public void inject() {
        // The flag turns later calls into no-ops, so injection happens once per activity instance.
        if (!injected) {
            injected = true;
            ((VideoSampleComponent) generatedComponent()).inject(((VideoSampleActivity) UnsafeCasts.<VideoSampleActivity>unsafeCast(this)));
        }
    }
}
