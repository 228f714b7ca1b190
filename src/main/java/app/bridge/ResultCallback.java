/*
 * Reports a finished upload through uploadCompleted, passing a Payload.
 */
package app.bridge;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ResultCallback {
    @Keep
    void uploadCompleted(@NonNull Payload payload);

    /**
     * Immutable holder: its single final string is set once in the constructor and may be null.
     */
    final class Payload {
        public final @Nullable String value;

        public Payload(@Nullable String value) {
            this.value = value;
        }
    }
}
