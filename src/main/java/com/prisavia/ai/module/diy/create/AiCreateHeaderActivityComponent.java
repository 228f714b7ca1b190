/*
 * Exposes an inject method on the activity component; Hilt_AiCreateHeaderActivity casts its
 * component to this interface and calls inject once the context is available.
 */
package com.prisavia.ai.module.diy.create;

import dagger.hilt.android.components.ActivityComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AiCreateHeaderActivity.class
)
@GeneratedEntryPoint
@dagger.hilt.InstallIn(
    ActivityComponent.class
)
public interface AiCreateHeaderActivityComponent {
  /**
   * Fills the activity's injected members.
   */
  void inject(AiCreateHeaderActivity aiCreateHeaderActivity);
}
