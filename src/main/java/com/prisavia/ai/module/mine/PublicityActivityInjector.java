/*
 * The activity component implements this Hilt entry point, which carries the method that injects
 * PublicityActivity.
 */
package com.prisavia.ai.module.mine;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PublicityActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PublicityActivityInjector {
  void injectPublicityActivity(PublicityActivity publicityActivity);
}
