/*
 * View model with no state or dependencies, built through Hilt; its single action closes whichever
 * activity AppSession reports as current, running the exit transition first.
 */
package com.prisavia.ai.module.introduce;

import javax.inject.Inject;

import com.prisavia.ai.base.BaseViewModel;

import app.AppSession;

import dagger.hilt.android.lifecycle.HiltViewModel;

@HiltViewModel

public class RoleIntroduceViewModel extends BaseViewModel {


    @Inject
    public RoleIntroduceViewModel() {

    }

    // 以转场动画关闭当前页面
    public void finishActivity() {
        AppSession.getCurrentActivity().finishAfterTransition();
    }

}
