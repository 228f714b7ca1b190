/*
 * Entry point that Hilt installs in the activity component so Hilt_ToolDetailActivity can inject
 * ToolDetailActivity's fields.
 */
package com.prisavia.ai.module.tool.detail;

import dagger.hilt.android.components.ActivityComponent;

import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@dagger.hilt.InstallIn(ActivityComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = ToolDetailActivity.class
)
public interface ToolDetailActivityInjector {
  void inject(ToolDetailActivity activity);
}
