/*
 * Hilt entry point in the ActivityComponent; Hilt_ManuscriptDetailActivity casts its generated
 * component to this type to inject the activity.
 */
package com.prisavia.ai.module.video.manuscript.detail;

import dagger.hilt.android.components.ActivityComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = ManuscriptDetailActivity.class
)
@GeneratedEntryPoint
@dagger.hilt.InstallIn(ActivityComponent.class)
public interface ManuscriptDetailActivityInjector {

    void inject(ManuscriptDetailActivity activity);
}
