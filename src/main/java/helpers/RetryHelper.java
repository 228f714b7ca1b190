package helpers;

import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.FlowableTransformer;

import rx.RxUtils;

/** Retries of the streamed chat answers. */
public final class RetryHelper {

    private RetryHelper() {
    }

    /** A stream that timed out is asked for again, at most twice, a second apart. */
    public static <T> FlowableTransformer<T, T> retryPolicy() {
        return upstream -> upstream.retryWhen(
                RxUtils.retryDelay(error -> error instanceof SocketTimeoutException, 2, 1L, TimeUnit.SECONDS));
    }
}
