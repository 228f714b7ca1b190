/*
 * Hilt entry point in the activity component; casting the component to it and calling inject fills
 * VideoConfigActivity's injected members.
 */
package com.prisavia.ai.module.video.create.config;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = VideoConfigActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface VideoConfigActivityInjector {
  void inject(VideoConfigActivity videoConfigActivity);
}
