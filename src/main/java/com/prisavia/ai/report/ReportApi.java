package com.prisavia.ai.report;

import com.prisavia.ai.data.api.response.Response;

import model.ReportResult;

import rest.Endpoint;

import rest.Payload;

import reactive.ReactiveSource;

public interface ReportApi {
    @Endpoint("/prisavia/internal/v1/app/et/rpt")
    ReactiveSource<Response<ReportResult>> report(@Payload ReportRequest request);
}
