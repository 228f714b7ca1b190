/*
 * Hilt entry point installed in the activity component, which implements it, so casting the
 * component to it and calling injectActivity fills CreateTemplateActivity's injected members.
 */
package com.prisavia.ai.module.video.create;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CreateTemplateActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface CreateTemplateActivity_GeneratedInjector {
  void injectActivity(CreateTemplateActivity createTemplateActivity);
}
