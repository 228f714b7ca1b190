package com.prisavia.ai.module.treasurebox.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/** What Hilt generates to inject {@link TreasureToolDetailActivity} (the activity component implements it). */
@OriginatingElement(topLevelClass = TreasureToolDetailActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface TreasureToolDetailActivityInjector {
    void inject(TreasureToolDetailActivity activity);
}
