package com.prisavia.ai.module.video.sample;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import binding.ClassKeyAnnotation;

import component.ViewModelComponent;
import component.ViewModelKeyComponent;

import di.BindsMarker;
import di.ModuleMarker;
import di.ProvidesMarker;

import install.ModuleAnnotation;

import origin.ComponentAnnotation;

import app.text.StringResolver;

@ComponentAnnotation(topLevelClass = VideoSampleViewModel.class)
public final class VideoSampleViewModelModule {

    @ModuleMarker
    @ModuleAnnotation(ViewModelKeyComponent.class)
    public static final class KeyModule {

        @binding.ProvidesAnnotation
        @ProvidesMarker
        @HiltViewModelMap.KeySet
        public static String provideKey() {
            return StringResolver.resolve("", "");
        }

    }

    @ModuleMarker
    @ModuleAnnotation(ViewModelComponent.class)
    public static abstract class BindsModule {

        @binding.BindsAnnotation
        @ClassKeyAnnotation("com.prisavia.ai.module.video.sample.VideoSampleViewModel")
        @BindsMarker
        @HiltViewModelMap
        public abstract ViewModel bindViewModel(VideoSampleViewModel viewModel);

    }

}
