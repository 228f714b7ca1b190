package app.api;

/** The upload API; no present caller uses a method of it yet. */
public interface UploadApi {
}
