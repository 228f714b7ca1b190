package com.prisavia.ai.sdk.turbo;

import entrypoint.ComponentAnnotation;
import entrypoint.ModuleAnnotation;

import codegen.ComponentMetadata;

import components.ReporterModule;

@ComponentMetadata(topLevelClass = TurboSdk.class)
@ModuleAnnotation(ReporterModule.class)
@ComponentAnnotation
public interface TurboComponent extends TurboSdk.SdkComponent {


}
