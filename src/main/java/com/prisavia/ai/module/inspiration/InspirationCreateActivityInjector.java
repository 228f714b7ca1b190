package com.prisavia.ai.module.inspiration;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/** What Hilt generates to inject {@link InspirationCreateActivity} (the activity component implements it). */
@OriginatingElement(topLevelClass = InspirationCreateActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface InspirationCreateActivityInjector {
    void inject(InspirationCreateActivity activity);
}
