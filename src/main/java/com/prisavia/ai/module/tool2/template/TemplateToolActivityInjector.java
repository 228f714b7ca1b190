/*
 * The activity component implements this Hilt entry point. Hilt_TemplateToolActivity casts its
 * component to it to inject TemplateToolActivity.
 */
package com.prisavia.ai.module.tool2.template;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TemplateToolActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface TemplateToolActivityInjector {
  void inject(TemplateToolActivity activity);
}
