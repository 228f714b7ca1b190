package app.video;

import components.SingletonComponent;

import codegen.OriginatingElement;

import internal.GeneratedEntryPoint;

import hilt.InstallIn;

@OriginatingElement(
    topLevelClass = VideoV2Fragment.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface VideoV2FragmentInjector {
  void inject(VideoV2Fragment arg0);
}
