/*
 * Base for the member screen that wires it into Hilt's activity component and injects its
 * dependencies once the activity has a context. The constructor registers a context-available
 * listener that calls inject. inject fetches the component through componentManager, which creates
 * an ActivityComponentManager on first use, and casts it to MemberActivityInjector. The injected
 * flag keeps the injection to a single run.
 */
package com.prisavia.ai.module.member;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.prisavia.ai.base.BaseActivity;

import androidx.viewbinding.ViewBinding;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_MemberActivity<T extends ViewBinding> extends BaseActivity<T> implements GeneratedComponentManagerHolder {
  public volatile ActivityComponentManager componentManager;

  /**
   * Lock for the double-checked creation in componentManager; the volatile field lets other
   * threads see the manager once it is set.
   */
  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_MemberActivity() {
    super();
    registerInjectListener();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the base factory so view models obtained from this activity's provider come from
    // Hilt's activity-level factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final void registerInjectListener() {
    // The listener fires when the activity's context becomes available, during super.onCreate, so
    // injected fields are set before a subclass's code after super.onCreate runs.
    addOnContextAvailableListener(new OnContextAvailableListener() {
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
      // The flag is set before injecting so a repeated context callback does not inject a second
      // time.
      injected = true;
      ((MemberActivityInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }
}
