package app.video;

import androidx.lifecycle.ViewModel;

import com.prisavia.ai.module.video2.VideoV2ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import components.ActivityRetainedComponent;
import components.ViewModelComponent;

import bindings.Binds;
import bindings.Provides;
import bindings.StringKey;

import app.text.StringResolver;

import codegen.OriginatingElement;

import modules.IntoMap;
import modules.IntoSet;
import modules.Module;

import hilt.InstallIn;

@OriginatingElement(
    topLevelClass = VideoV2ViewModel.class
)
public final class VideoV2Module {
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class VideoViewModelBindingModule {
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.prisavia.ai.module.video2.VideoV2ViewModel")
    public abstract ViewModel bindViewModel(VideoV2ViewModel videoV2VM);
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static final class VideoViewModelKeys {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      return StringResolver.resolve("", "");
    }
  }
}
