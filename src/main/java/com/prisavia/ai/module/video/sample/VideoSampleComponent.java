package com.prisavia.ai.module.video.sample;

import component.ViewModelModule;

import origin.ComponentAnnotation;

import entrypoint.ComponentMarker;

import install.ModuleAnnotation;

@ModuleAnnotation(ViewModelModule.class)
@ComponentAnnotation(topLevelClass = VideoSampleActivity.class)
@ComponentMarker
public interface VideoSampleComponent {

    void inject(VideoSampleActivity activity);

}
