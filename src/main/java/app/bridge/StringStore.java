/*
 * Holds one string value, read through get and replaced through set.
 */
package app.bridge;

public interface StringStore {
    String get();
    void set(String value);
}
