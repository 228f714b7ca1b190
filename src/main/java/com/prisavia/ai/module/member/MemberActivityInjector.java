/*
 * Hilt entry point on the activity component through which Hilt_MemberActivity injects the
 * dependencies of a MemberActivity.
 */
package com.prisavia.ai.module.member;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.android.components.ActivityComponent;

import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.InstallIn;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = MemberActivity.class
)
public interface MemberActivityInjector {
  void inject(MemberActivity activity);
}
