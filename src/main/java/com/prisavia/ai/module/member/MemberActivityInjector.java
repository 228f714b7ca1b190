package com.prisavia.ai.module.member;

import codegen.OriginatingElement;

import components.ActivityComponent;

import generated.GeneratedEntryPoint;

import install.ModuleAnnotation;

@GeneratedEntryPoint
@ModuleAnnotation(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = MemberActivity.class
)
public interface MemberActivityInjector {
  void inject(MemberActivity activity);
}
