/*
 * Base that wires MyVideoActivity into Hilt: once the activity's context becomes available, the
 * listener gets MyVideoActivityInjector from the activity component and injects the subclass's
 * fields. The component manager is created lazily and shared, and both generatedComponent() and
 * inject() go through it. The default view-model factory is swapped for Hilt's, so view models
 * created through it receive their constructor injections.
 */
package com.prisavia.ai.module.video.myvideo;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.prisavia.ai.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_MyVideoActivity<T extends ViewBinding> extends BaseActivity<T> implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    Hilt_MyVideoActivity() {
        super();
        // Context-available listeners fire while the activity is being created, so fields are
        // already injected once super.onCreate returns in the subclass.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the volatile field lets the first check skip the lock once it is
        // set, and the second check under the lock stops two threads from building two managers.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    protected void inject() {
        // The flag makes injection happen at most once per instance, even if inject() is called
        // again.
        if (!injected) {
            injected = true;
            ((MyVideoActivityInjector) generatedComponent()).inject(UnsafeCasts.<MyVideoActivity>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
