package com.prisavia.ai.module.login;

import codegen.GeneratedFrom;

import component.ActivityScopeComponent;

import injector.InjectorMarker;

import install.ModuleAnnotation;

@GeneratedFrom(topLevelClass = LoginActivity.class)
@InjectorMarker
@ModuleAnnotation(ActivityScopeComponent.class)
public interface LoginActivityComponent {
    void injectLoginActivity(LoginActivity activity);
}
