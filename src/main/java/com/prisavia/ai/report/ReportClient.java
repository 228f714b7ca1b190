/*
 * Wraps the report endpoint so callers pass three plain strings and receive the response, with
 * results and errors delivered on the main worker.
 */
package com.prisavia.ai.report;

import javax.inject.Singleton;
import javax.inject.Inject;

import io.reactivex.rxjava3.core.Single;

import rx.RxUtils;

@Singleton
public class ReportClient {
    public final ReportApi api;

    @Inject
    public ReportClient(ReportApi api) {
        this.api = api;
    }

    public Single<?> reportEvent(String appId, String deviceId, String event) {
        ReportRequest request = new ReportRequest(appId, deviceId, event);
        return api.report(request).observeOn(RxUtils.Workers.main());
    }
}
