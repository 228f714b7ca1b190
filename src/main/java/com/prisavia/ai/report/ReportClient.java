package com.prisavia.ai.report;

import inject.GeneratedClassMarker;
import inject.InjectMarker;

import reactive.ReactiveSource;

import schedulers.Scheduler;

@GeneratedClassMarker
public class ReportClient {
    public final ReportApi api;

    @InjectMarker
    public ReportClient(ReportApi api) {
        this.api = api;
    }

    public ReactiveSource<Object> reportEvent(String appId, String deviceId, String event) {
        ReportRequest request = new ReportRequest(appId, deviceId, event);
        return api.report(request).observeOn(Scheduler.SchedulerProvider.main());
    }
}
