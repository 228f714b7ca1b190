package com.prisavia.ai.module.tool2.detail;

import components.ActivityComponent;

import entrypoint.GeneratedEntryPoint;

import install.InstallIn;

import origin.OriginatingElement;

@OriginatingElement(topLevelClass = TemplateDetailActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface TemplateDetailActivityInjector {
    void injectActivity(TemplateDetailActivity activity);
}
