/*
 * Hilt entry point in the activity component whose inject method Hilt_SplashActivity calls, after
 * casting its component, to inject SplashActivity.
 */
package com.prisavia.ai.module.splash;

import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = SplashActivity.class
)
@dagger.hilt.internal.GeneratedEntryPoint
@dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityComponent.class)
public interface SplashActivityInjector {
  void inject(SplashActivity splashActivity);
}
