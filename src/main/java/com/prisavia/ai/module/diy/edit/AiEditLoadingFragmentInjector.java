package com.prisavia.ai.module.diy.edit;

import codegen.OriginatingElement;

import components.FragmentComponent;

import hilt.GeneratedEntryPoint;

import install.ModuleAnnotation;

@GeneratedEntryPoint
@ModuleAnnotation(FragmentComponent.class)
@OriginatingElement(
        topLevelClass = AiEditLoadingFragment.class
)
public interface AiEditLoadingFragmentInjector {
    void injectAiEditLoadingFragment(AiEditLoadingFragment aiEditLoadingFragment);
}
