/*
 * Hilt entry point in the activity component; Hilt_MyManuscriptActivity casts the component to it
 * and calls inject to fill MyManuscriptActivity's injected members.
 */
package com.prisavia.ai.module.video.manuscript;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MyManuscriptActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MyManuscriptActivityInjector {
  void inject(MyManuscriptActivity myManuscriptActivity);
}
