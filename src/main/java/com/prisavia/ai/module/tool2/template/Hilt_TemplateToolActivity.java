/*
 * Is the Hilt base class of TemplateToolActivity. Its constructor registers a context-available
 * callback, so injection happens when ComponentActivity reaches that point in onCreate, before the
 * subclass's onCreate body runs. The component manager is created lazily under a lock and then
 * reused. Injection is guarded by a flag, so it runs only once.
 */
package com.prisavia.ai.module.tool2.template;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.prisavia.ai.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/** Hilt's base of {@link TemplateToolActivity}: injects it once a context is there and gives it Hilt's view models. */
abstract class Hilt_TemplateToolActivity<T extends ViewBinding> extends BaseActivity<T>
        implements GeneratedComponentManagerHolder {
    /**
     * This field must be volatile for the double-checked creation in componentManager to publish a
     * fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    Hilt_TemplateToolActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that view models marked @HiltViewModel can be built with
        // their injected dependencies.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the first check skips the lock once the manager exists, and the
        // second keeps two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    public void inject() {
        // The flag is set before injecting, so a second call, even a nested one, does nothing.
        if (!injected) {
            injected = true;
            ((TemplateToolActivityInjector) generatedComponent())
                    .inject(UnsafeCasts.<TemplateToolActivity>unsafeCast(this));
        }
    }
}
