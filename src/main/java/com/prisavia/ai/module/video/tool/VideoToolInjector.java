package com.prisavia.ai.module.video.tool;

import components.ActivityComponent;

import codegen.OriginatingElement;

import hiltinternal.GeneratedEntryPoint;

import install.InstallIn;

@OriginatingElement(topLevelClass = VideoToolActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface VideoToolInjector {
    void inject(VideoToolActivity videoToolActivity);
}
