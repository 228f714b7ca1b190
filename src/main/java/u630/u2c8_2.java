package u630;

import io.reactivex.rxjava3.core.Scheduler;

import rx.RxUtils;

/** The app's Rx helper under the name some files give it: the same schedulers and transformers as {@link RxUtils}. */
public final class u2c8_2 {

    private u2c8_2() {
    }

    /** Where work runs. */
    public static final class u2bb_2 {

        private u2bb_2() {
        }

        /** The io scheduler. */
        public static Scheduler ms_ι() {
            return RxUtils.Workers.io();
        }
    }

    /** Transformers for {@code compose}. */
    public static final class u2bd_2 {

        private u2bd_2() {
        }

        /** Work on io, results on the main thread. */
        public static <T> RxUtils.SchedulerProvider<T> ms_ι() {
            return RxUtils.SchedulerProvider.main();
        }
    }
}
