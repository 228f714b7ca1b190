/*
 * Declares the entry point that Hilt installs in the activity component; calling
 * injectMyVideoDetailActivity fills the activity's injected fields.
 */
package com.prisavia.ai.module.video.myvideo.detail;

import dagger.hilt.android.components.ActivityComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = MyVideoDetailActivity.class)
@GeneratedEntryPoint
@dagger.hilt.InstallIn(ActivityComponent.class)
public interface MyVideoDetailActivitySubcomponent {
  void injectMyVideoDetailActivity(MyVideoDetailActivity activity);
}
