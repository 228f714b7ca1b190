package com.prisavia.ai.module.diy.edit;

import codegen.OriginatingElement;

import components.ActivityComponent;

import hilt.GeneratedEntryPoint;

import install.ModuleAnnotation;

@GeneratedEntryPoint
@ModuleAnnotation(ActivityComponent.class)
@OriginatingElement(
        topLevelClass = AiEditActivity.class
)
public interface AiEditActivityInjector {
    void injectAiEditActivity(AiEditActivity aiEditActivity);
}
