/*
 * Creates VideoV2ViewModel instances for the dependency graph. Each get call asks the repository
 * provider for a repository and builds a new view model from it, while newInstance lets callers
 * build one from a repository they already hold.
 */
package app.video;

import com.prisavia.ai.module.video2.VideoV2ViewModel;

import app.chat.repository.VideoRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VideoV2ViewModelFactory implements Factory<VideoV2ViewModel> {
  public final Provider<VideoRepository> videoRepositoryProvider;

  public VideoV2ViewModelFactory(Provider<VideoRepository> videoRepositoryProvider) {
    this.videoRepositoryProvider = videoRepositoryProvider;
  }

  @Override
  public VideoV2ViewModel get() {
    // Nothing is cached here, so each call returns a new view model.
    return newInstance(videoRepositoryProvider.get());
  }

  public static VideoV2ViewModelFactory create(
      Provider<VideoRepository> videoRepositoryProvider) {
    return new VideoV2ViewModelFactory(videoRepositoryProvider);
  }

  public static VideoV2ViewModel newInstance(VideoRepository videoRepository) {
    return new VideoV2ViewModel(videoRepository);
  }
}
