/*
 * Hilt entry point on the activity component: Hilt_FeedbackActivity casts its component to this
 * type and calls inject to fill FeedbackActivity's fields.
 */
package com.prisavia.ai.module.feedback;

import dagger.hilt.codegen.OriginatingElement;

@dagger.hilt.internal.GeneratedEntryPoint
@OriginatingElement(topLevelClass = FeedbackActivity.class)
@dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityComponent.class)
public interface FeedbackActivityInjector {
    void inject(FeedbackActivity activity);
}
