package com.prisavia.ai.module.introduce;

import components.ActivityScopeComponent;

import origin.SourceElement;

@SourceElement(topLevelClass = RoleIntroduceActivity.class)

@injection.EntryPointMarker

@install.InstallTarget(ActivityScopeComponent.class)

public interface RoleIntroduceActivitySubcomponent {

    void injectActivity(RoleIntroduceActivity roleIntroduceActivity);
}
