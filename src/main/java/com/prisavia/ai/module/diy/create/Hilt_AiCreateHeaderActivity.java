package com.prisavia.ai.module.diy.create;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.prisavia.ai.base.BaseActivity;

import u697.u2bf_2;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

abstract class Hilt_AiCreateHeaderActivity<T extends u1d52.u2bb_2> extends BaseActivity<T> implements u697.u2bc_2 {
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_AiCreateHeaderActivity() {
    super();
    _initHiltInternal();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getActivityFactory(
          this,
          super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object ms_ʻ() {
    return ms_ʿ().generatedComponent();
  }

  public final void _initHiltInternal() {
    addOnContextAvailableListener(new u141d.u2bb_2() {
      @Override
      public void ms_ˏ(Context context) {
        injectOnce();
      }
    });
  }

  @Override
  public final ActivityComponentManager ms_ʿ() {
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
      injected = true;
      ((AiCreateHeaderActivityComponent) ms_ʻ()).inject((AiCreateHeaderActivity) u2bf_2.ms_ˏ(this));
    }
  }
}
