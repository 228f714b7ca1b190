/*
 * Entry point into the singleton component through which HiltBaseFragment.inject fills in a
 * VideoV2Fragment's dependencies.
 */
package app.video;

import dagger.hilt.components.SingletonComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.InstallIn;

@OriginatingElement(
    topLevelClass = VideoV2Fragment.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface VideoV2FragmentInjector {
  void inject(VideoV2Fragment arg0);
}
