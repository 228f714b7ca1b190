/*
 * Gives ToolDetailActivity Hilt field injection and a Hilt-aware ViewModel factory. A listener
 * registered in the constructor runs inject once a context is available, which ComponentActivity
 * signals from onCreate. As a result, ToolDetailActivity's @Inject fields are filled before its
 * own code after super.onCreate runs. inject gets the generated component from the lazily created
 * ActivityComponentManager and passes the activity to ToolDetailActivityInjector.
 */
package com.prisavia.ai.module.tool.detail;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.prisavia.ai.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_ToolDetailActivity<T extends androidx.viewbinding.ViewBinding> extends BaseActivity<T>
        implements GeneratedComponentManagerHolder {

    /**
     * Volatile so that the unlocked null check in componentManager sees a manager that another
     * thread has fully built.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Guards inject so a second context-available callback does not inject the fields again.
     */
    public boolean injected = false;

    public Hilt_ToolDetailActivity() {
        registerContextListener();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that ViewModels bound through Hilt, such as
        // ToolDetailViewModel, are created with their injected dependencies.
        return DefaultViewModelFactories
                .getActivityFactory(
                        this,
                        super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final void registerContextListener() {
        addOnContextAvailableListener(
                new androidx.activity.contextaware.OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    /**
     * Returns the component manager for this Activity, creating it on first use.
     */
    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Checked again under the lock so that two threads which both saw null create only
                // one manager.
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
        // The flag is set before injecting, so a call made again during injection returns at once.
        if (!injected) {
            injected = true;
            ((ToolDetailActivityInjector) generatedComponent())
                    .inject((ToolDetailActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
