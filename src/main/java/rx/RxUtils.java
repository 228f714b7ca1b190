package rx;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.CompletableTransformer;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableTransformer;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.MaybeTransformer;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.core.SingleTransformer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.reactivestreams.Publisher;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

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

    /**
     * For {@code retryWhen}: retries an error that {@code retryIf} accepts (any error when it is null) after
     * {@code delay}, at most {@code maxRetries} times, then lets the error through.
     */
    public static Function<Flowable<Throwable>, Publisher<?>> retryDelay(Predicate<Throwable> retryIf, int maxRetries,
                                                                         long delay, TimeUnit unit) {
        return errors -> {
            AtomicInteger retries = new AtomicInteger();
            return errors.flatMap(error -> (retryIf == null || retryIf.test(error))
                    && retries.incrementAndGet() <= maxRetries ? Flowable.timer(delay, unit) : Flowable.error(error));
        };
    }

    /**
     * A countdown: {@code onTick} gets 0, 1, 2 ... every {@code period} after {@code initialDelay}, one tick per
     * period that fits in {@code total}, and {@code onFinish} runs once {@code total} has passed; both on the main
     * thread. Disposing it stops both.
     */
    public static Disposable schedule(long initialDelay, long period, long total, TimeUnit unit,
                                      Consumer<Long> onTick, Action onFinish) {
        long count = period > 0 ? Math.max(0L, total / period) : 0L;
        Observable<Long> ticks = count > 0 ? Observable.intervalRange(0L, count, initialDelay, period, unit)
                : Observable.empty();
        return ticks.mergeWith(Completable.timer(initialDelay + Math.max(0L, total), unit))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onTick, Throwable::printStackTrace, onFinish);
    }

    /** The same countdown as {@link #schedule(long, long, long, TimeUnit, Consumer, Action)}. */
    public static Disposable countdown(long initialDelay, long period, long total, TimeUnit unit,
                                       Consumer<Long> onTick, Action onFinish) {
        return schedule(initialDelay, period, total, unit, onTick, onFinish);
    }

    /** Runs {@code action} on the main thread once {@code delay} has passed. */
    public static Disposable schedule(long delay, TimeUnit unit, Action action) {
        return Completable.timer(delay, unit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action, Throwable::printStackTrace);
    }

    /** The schedulers work is put on. */
    public static final class Workers {

        private Workers() {
        }

        public static Scheduler io() {
            return Schedulers.io();
        }

        public static Scheduler main() {
            return AndroidSchedulers.mainThread();
        }
    }

    /** Transformers that subscribe on a scheduler and deliver on another, for every kind of stream. */
    public static final class SchedulerProvider<T> implements ObservableTransformer<T, T>, SingleTransformer<T, T>,
            MaybeTransformer<T, T>, FlowableTransformer<T, T>, CompletableTransformer {

        private final Scheduler subscribeOn;
        private final Scheduler observeOn;

        private SchedulerProvider(Scheduler subscribeOn, Scheduler observeOn) {
            this.subscribeOn = subscribeOn;
            this.observeOn = observeOn;
        }

        /** Work on io, results on the main thread. */
        public static <T> SchedulerProvider<T> main() {
            return new SchedulerProvider<>(Schedulers.io(), AndroidSchedulers.mainThread());
        }

        /** Work and results on io. */
        public static <T> SchedulerProvider<T> io() {
            return new SchedulerProvider<>(Schedulers.io(), Schedulers.io());
        }

        @Override
        public ObservableSource<T> apply(Observable<T> upstream) {
            return upstream.subscribeOn(subscribeOn).observeOn(observeOn);
        }

        @Override
        public SingleSource<T> apply(Single<T> upstream) {
            return upstream.subscribeOn(subscribeOn).observeOn(observeOn);
        }

        @Override
        public MaybeSource<T> apply(Maybe<T> upstream) {
            return upstream.subscribeOn(subscribeOn).observeOn(observeOn);
        }

        @Override
        public Publisher<T> apply(Flowable<T> upstream) {
            return upstream.subscribeOn(subscribeOn).observeOn(observeOn);
        }

        @Override
        public CompletableSource apply(Completable upstream) {
            return upstream.subscribeOn(subscribeOn).observeOn(observeOn);
        }
    }
}
