/*
 * Hilt entry point in the activity component that exposes the inject method through which the
 * activity receives its fields.
 */
package com.prisavia.ai.module.video.sample;

import dagger.hilt.android.components.ActivityComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.InstallIn;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = VideoSampleActivity.class)
@GeneratedEntryPoint
public interface VideoSampleComponent {

    void inject(VideoSampleActivity activity);

}
