/*
 * Base class that wires Hilt injection into the role introduction activity. A context-available
 * listener registered in the constructor calls inject(). inject() casts the activity component to
 * RoleIntroduceActivitySubcomponent and passes this activity to it for field injection. The
 * component manager is created lazily, at most once, using double-checked locking on
 * componentManagerLock. The default ViewModel factory is wrapped so that Hilt view models can be
 * created from this activity.
 */
package com.prisavia.ai.module.introduce;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.prisavia.ai.base.BaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

abstract class Hilt_RoleIntroduceActivity<T extends ViewBinding> extends BaseActivity<T> implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the unlocked null check in componentManager() sees a fully constructed manager
     * that another thread published.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_RoleIntroduceActivity() {
        // Registered in the constructor so injection runs when the context becomes available
        // during super.onCreate, before subclass code such as setupViews reads injected fields.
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
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    @Override
    public final ActivityComponentManager componentManager() {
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
        // The flag turns repeated context callbacks into no-ops, so fields are injected once per
        // instance.
        if (!injected) {
            injected = true;
            ((RoleIntroduceActivitySubcomponent) generatedComponent())
                    .injectActivity(UnsafeCasts.unsafeCast(this));
        }
    }
}
