package com.prisavia.ai.module.chat.paint;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.prisavia.ai.base.BaseActivity;

import binding.BindingBase;

import contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import hiltinternal.ComponentHolder;
import hiltinternal.UnsafeCasts;

abstract class Hilt_EnlargePaintActivity<T extends BindingBase> extends BaseActivity<T> implements ComponentHolder {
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
      ((ActivityInjector) this.getComponent()).inject((EnlargePaintActivity) UnsafeCasts.<EnlargePaintActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Generated component.
   */
  @Override
  public final Object getComponent() {
    return getComponentManager().generatedComponent();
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
  public final ActivityComponentManager getComponentManager() {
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
