package com.prisavia.ai.module.main;

import components.ActivityLevel;

import meta.GeneratedFrom;

import hilt.EntryPointMarker;

import install.ModuleAnnotation;

@ModuleAnnotation(ActivityLevel.class)
@GeneratedFrom(
        topLevelClass = MainActivity.class
)
@EntryPointMarker
public interface MainActivityInjector {
    void injectMainActivity(MainActivity activity);
}
