/*
 * Base class under EnlargePaintActivity that performs its Hilt field injection and supplies the
 * Hilt view-model factory. The constructor registers a context-available listener, so injection
 * happens during onCreate, before the subclass reads injected fields such as its MemberRepository.
 * The activity component is built lazily by componentManager and shared by generatedComponent and
 * inject.
 */
package com.prisavia.ai.module.chat.paint;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.prisavia.ai.base.BaseActivity;

import androidx.viewbinding.ViewBinding;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_EnlargePaintActivity<T extends ViewBinding> extends BaseActivity<T> implements GeneratedComponentManagerHolder {
  /**
   * Limits injection to once per instance, even if the listener fires again.
   */
  public boolean injected = false;

  public Hilt_EnlargePaintActivity() {
    initHiltComponent();
  }

  public final void initHiltComponent() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((EnlargePaintActivityInjector) this.generatedComponent()).inject(UnsafeCasts.<EnlargePaintActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so Hilt view models such as EnlargePaintViewModel receive their
    // constructor-injected dependencies.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Volatile so that, together with the locking in componentManager, every thread sees the fully
   * built manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Generated component.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Creates the component manager.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * @see ComponentHolder
   */
  @Override
  public final ActivityComponentManager componentManager() {
    // The unlocked check avoids taking the lock after creation, and the second check inside the
    // lock stops two racing threads from building two managers.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
