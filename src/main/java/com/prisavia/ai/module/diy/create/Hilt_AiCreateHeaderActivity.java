/*
 * Base of the activity that performs Hilt injection. The constructor registers a listener so that
 * injectOnce runs as soon as the context is available. The component manager is created lazily
 * under a lock and supplies the component that injectOnce casts to
 * AiCreateHeaderActivityComponent. getDefaultViewModelProviderFactory wraps the default factory so
 * that Hilt-bound view models can be created.
 */
package com.prisavia.ai.module.diy.create;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.prisavia.ai.base.BaseActivity;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

abstract class Hilt_AiCreateHeaderActivity<T extends ViewBinding> extends BaseActivity<T> implements GeneratedComponentManagerHolder {
  /**
   * volatile so that a thread passing the unlocked null check sees a fully constructed manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Guards against injecting twice if the context-available callback fires more than once.
   */
  public boolean injected = false;

  public Hilt_AiCreateHeaderActivity() {
    super();
    _initHiltInternal();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the superclass factory so that view models registered in HiltViewModelMap are built
      // through Hilt, with other view models falling back to the default.
      return DefaultViewModelFactories.getActivityFactory(
          this,
          super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final void _initHiltInternal() {
    // The listener is registered in the constructor, so injection happens when the context becomes
    // available rather than at construction time.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectOnce();
      }
    });
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the second null check inside the lock stops two threads from each
    // creating a manager.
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

  public void injectOnce() {
    if (!injected) {
      // The flag is set before inject runs, so a reentrant call does not inject again.
      injected = true;
      ((AiCreateHeaderActivityComponent) generatedComponent()).inject(UnsafeCasts.<AiCreateHeaderActivity>unsafeCast(this));
    }
  }
}
