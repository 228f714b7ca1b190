/*
 * Registers VideoV2ViewModel with Hilt's view-model support. One nested module binds it into the
 * view-model map under its class-name key, and the other adds a key to the key set that Hilt
 * checks to decide which view models it may create.
 */
package app.video;

import androidx.lifecycle.ViewModel;

import com.prisavia.ai.module.video2.VideoV2ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.StringKey;

import app.text.StringResolver;

import dagger.hilt.codegen.OriginatingElement;

import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.Module;

import dagger.hilt.InstallIn;

@OriginatingElement(
    topLevelClass = VideoV2ViewModel.class
)
public final class VideoV2Module {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class VideoViewModelBindingModule {
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.prisavia.ai.module.video2.VideoV2ViewModel")
    public abstract ViewModel bindViewModel(VideoV2ViewModel videoV2VM);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class VideoViewModelKeys {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      // The key is whatever StringResolver returns; ViewModelKeySetProvider rejects a null result.
      return StringResolver.resolve("", "");
    }
  }
}
