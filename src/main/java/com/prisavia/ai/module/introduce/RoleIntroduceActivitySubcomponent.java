/*
 * Entry point in the activity component exposing injectActivity; Hilt_RoleIntroduceActivity casts
 * its component to this interface to inject itself.
 */
package com.prisavia.ai.module.introduce;

import dagger.hilt.android.components.ActivityComponent;

import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = RoleIntroduceActivity.class)

@dagger.hilt.internal.GeneratedEntryPoint

@dagger.hilt.InstallIn(ActivityComponent.class)

public interface RoleIntroduceActivitySubcomponent {

    void injectActivity(RoleIntroduceActivity roleIntroduceActivity);
}
