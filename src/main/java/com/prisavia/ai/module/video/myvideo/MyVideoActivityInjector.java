/*
 * Declares the Hilt entry point in the activity component through which the generated component
 * injects dependencies into MyVideoActivity.
 */
package com.prisavia.ai.module.video.myvideo;

import dagger.hilt.android.components.ActivityComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@OriginatingElement(topLevelClass = MyVideoActivity.class)
@dagger.hilt.InstallIn(ActivityComponent.class)
public interface MyVideoActivityInjector {
    void inject(MyVideoActivity app);
}
