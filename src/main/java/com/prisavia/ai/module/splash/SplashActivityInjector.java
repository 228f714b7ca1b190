package com.prisavia.ai.module.splash;

import u689.u2cf_2;

@u2cf_2(
    topLevelClass = SplashActivity.class
)
@u697.u2bd_2
@uff8d.u2bd_2(u129.u141d_2.class)
public interface SplashActivityInjector {
  void inject(SplashActivity splashActivity);
}
