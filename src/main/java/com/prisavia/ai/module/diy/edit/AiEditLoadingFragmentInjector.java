/*
 * Hilt entry point installed in the fragment component, used by the generated fragment base class
 * to inject AiEditLoadingFragment.
 */
package com.prisavia.ai.module.diy.edit;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.InstallIn;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
        topLevelClass = AiEditLoadingFragment.class
)
public interface AiEditLoadingFragmentInjector {
    void injectAiEditLoadingFragment(AiEditLoadingFragment aiEditLoadingFragment);
}
