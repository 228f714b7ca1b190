package com.prisavia.ai.module.introduce;

import inject.InjectMarker;

import mvvm.BaseViewModel;

import session.AppSession;

import viewmodelinject.InjectableViewModel;

@InjectableViewModel

public class RoleIntroduceViewModel extends BaseViewModel {


    @InjectMarker
    public RoleIntroduceViewModel() {

    }

    // 以转场动画关闭当前页面
    public void finishActivity() {
        AppSession.getCurrentActivity().finishAfterTransition();
    }

}
