package com.prisavia.ai.module.chat.paint;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/** Injector of {@link EnlargePaintActivity}, as Hilt generates it for an entry point. */
@OriginatingElement(topLevelClass = EnlargePaintActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface EnlargePaintActivityInjector {
    void inject(EnlargePaintActivity activity);
}
