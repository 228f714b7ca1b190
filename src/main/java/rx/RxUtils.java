package rx;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** The app's Rx helpers: where work runs and how it is scheduled. */
public final class RxUtils {

    private RxUtils() {
    }

    /** Runs {@code work} on the io scheduler, then {@code onDone}. */
    public static void execute(Runnable work, Action onDone) {
        Completable.fromRunnable(work)
                .subscribeOn(Schedulers.io())
                .subscribe(onDone, Throwable::printStackTrace);
    }
}
