package policies;

import java.io.IOException;

import io.reactivex.rxjava3.functions.BiPredicate;

/** Which failed streams are started again at once. */
public final class RetryPolicy {

    private RetryPolicy() {
    }

    /** A stream broken by the network is started once more; any other error goes through. */
    public static BiPredicate<Integer, Throwable> defaultPolicy() {
        return (attempt, error) -> attempt <= 1 && error instanceof IOException;
    }
}
