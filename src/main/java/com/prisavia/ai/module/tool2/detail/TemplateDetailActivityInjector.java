/*
 * Declares a Hilt entry point, installed in the activity component, through which a
 * TemplateDetailActivity gets its fields injected by calling injectActivity.
 */
package com.prisavia.ai.module.tool2.detail;

import dagger.hilt.android.components.ActivityComponent;

import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.InstallIn;

import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = TemplateDetailActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface TemplateDetailActivityInjector {
    void injectActivity(TemplateDetailActivity activity);
}
