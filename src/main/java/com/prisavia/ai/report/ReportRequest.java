package com.prisavia.ai.report;

/** One analytics event with its first parameter. */
public class ReportRequest {
    public String event;
    public String key;
    public String value;

    public ReportRequest(String event, String key, String value) {
        this.event = event;
        this.key = key;
        this.value = value;
    }
}
