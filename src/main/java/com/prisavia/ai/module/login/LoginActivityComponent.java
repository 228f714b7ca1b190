/*
 * Entry point that Hilt installs in the activity component, so that component can inject
 * dependencies into a LoginActivity through injectLoginActivity.
 */
package com.prisavia.ai.module.login;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.android.components.ActivityComponent;

import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.InstallIn;

@OriginatingElement(topLevelClass = LoginActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface LoginActivityComponent {
    void injectLoginActivity(LoginActivity activity);
}
