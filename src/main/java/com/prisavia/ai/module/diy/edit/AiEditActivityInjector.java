/*
 * Hilt entry point installed in the activity component, through which the generated activity base
 * class injects dependencies into AiEditActivity.
 */
package com.prisavia.ai.module.diy.edit;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.android.components.ActivityComponent;

import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.InstallIn;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
        topLevelClass = AiEditActivity.class
)
public interface AiEditActivityInjector {
    void injectAiEditActivity(AiEditActivity aiEditActivity);
}
