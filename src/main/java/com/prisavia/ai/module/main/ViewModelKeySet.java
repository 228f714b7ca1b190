/*
 * Supplies, as a Dagger Factory of String, the key under which the main view model is registered
 * in Hilt's view-model key set, taken from MainViewModelKeyModule. A single shared instance is
 * handed out through the nested Holder.
 */
package com.prisavia.ai.module.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ViewModelKeySet implements Factory<String> {
  public static String viewModelKey() {
    // checkNotNullFromProvides throws if the provider method returns null, so a null key fails
    // here rather than later.
    return Preconditions.checkNotNullFromProvides(MainViewModelModule.MainViewModelKeyModule.provideMainViewModelKey());
  }

  @Override
  public String get() {
    return viewModelKey();
  }

  public static ViewModelKeySet getInstance() {
    return Holder.getInstance();
  }

  public static final class Holder {
    public static final ViewModelKeySet INSTANCE = new ViewModelKeySet();

    public static ViewModelKeySet getInstance() {
      return INSTANCE;
    }
  }
}
