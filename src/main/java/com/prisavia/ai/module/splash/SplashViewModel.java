/*
 * ViewModel that Hilt creates for SplashActivity; its currentStep event carries the guide step
 * that the activity observes to move through the guide.
 */
package com.prisavia.ai.module.splash;

import event.SingleLiveEvent;

import javax.inject.Inject;

import dagger.hilt.android.lifecycle.HiltViewModel;

import com.prisavia.ai.base.BaseViewModel;

@HiltViewModel
public class SplashViewModel extends BaseViewModel {

    @Inject
    public SplashViewModel() {
    }

    public final SingleLiveEvent<Integer> currentStep = new SingleLiveEvent<>();

    public SingleLiveEvent<Integer> getCurrentStep() {
        return currentStep;
    }
}
