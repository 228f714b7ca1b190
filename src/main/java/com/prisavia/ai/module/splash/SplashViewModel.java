package com.prisavia.ai.module.splash;

import livedata.SingleLiveEvent;

import u30ce.u2cf_2;

import u453.u37a_2;

import viewmodel.BaseViewModel;

@u37a_2
public class SplashViewModel extends BaseViewModel {

    @u2cf_2
    public SplashViewModel() {
    }

    public final SingleLiveEvent<Integer> currentStep = new SingleLiveEvent<>();

    public SingleLiveEvent<Integer> getCurrentStep() {
        return currentStep;
    }
}
