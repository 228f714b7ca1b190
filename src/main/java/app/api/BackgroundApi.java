package app.api;

/** The short-timeout API; no present caller uses a method of it yet. */
public interface BackgroundApi {
}
