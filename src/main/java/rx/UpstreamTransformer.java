package rx;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.core.SingleTransformer;

/**
 * A transformer written once for Observables that also serves Singles: the API answers come as both kinds, and
 * the same response handling is composed onto either. A Single goes through the Observable chain and back.
 */
@FunctionalInterface
public interface UpstreamTransformer<Upstream, Downstream>
        extends ObservableTransformer<Upstream, Downstream>, SingleTransformer<Upstream, Downstream> {

    @Override
    default SingleSource<Downstream> apply(Single<Upstream> upstream) {
        return Observable.wrap(apply(upstream.toObservable())).singleOrError();
    }
}
