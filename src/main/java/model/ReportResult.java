package model;

/** The answer to a reported event. */
public class ReportResult {
}
