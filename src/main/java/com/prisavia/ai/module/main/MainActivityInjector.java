/*
 * Entry point in the activity component; Hilt_MainActivity.inject casts the component to it and
 * calls injectMainActivity once.
 */
package com.prisavia.ai.module.main;

import dagger.hilt.android.components.ActivityComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.InstallIn;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
        topLevelClass = MainActivity.class
)
@GeneratedEntryPoint
public interface MainActivityInjector {
    void injectMainActivity(MainActivity activity);
}
