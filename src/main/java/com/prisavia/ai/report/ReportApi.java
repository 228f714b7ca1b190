/*
 * Declares the HTTP endpoint that posts a report request body and emits the wrapped report result
 * once.
 */
package com.prisavia.ai.report;

import com.prisavia.ai.data.api.response.Response;

import model.ReportResult;

import retrofit2.http.POST;

import retrofit2.http.Body;

import io.reactivex.rxjava3.core.Single;

public interface ReportApi {
    @POST("/prisavia/internal/v1/app/et/rpt")
    Single<Response<ReportResult>> report(@Body ReportRequest request);
}
