/*
 * Hilt entry point in the activity component. Hilt_VideoToolActivity casts its component to this
 * type to inject VideoToolActivity.
 */
package com.prisavia.ai.module.video.tool;

import dagger.hilt.android.components.ActivityComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.InstallIn;

@OriginatingElement(topLevelClass = VideoToolActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface VideoToolInjector {
    void inject(VideoToolActivity videoToolActivity);
}
