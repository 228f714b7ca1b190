package com.prisavia.ai.module.diy.edit.second;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/** Hilt's entry point that injects the DIY editor's second step (implemented by the activity component). */
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
        topLevelClass = AiEditSecondStepActivity.class
)
public interface AiEditSecondStepActivityInjector {
    void injectAiEditSecondStepActivity(AiEditSecondStepActivity activity);
}
