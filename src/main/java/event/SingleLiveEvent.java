/*
 * Passes each value set on this LiveData to observers at most once: setValue raises the pending
 * flag, and each observer given to observe is wrapped so it fires only when it can clear that
 * flag.
 */
package event;

import androidx.annotation.MainThread;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/** A LiveData that hands each value to its observers once: events, not state. */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private final AtomicBoolean pending = new AtomicBoolean(false);

    @MainThread
    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        super.observe(owner, value -> {
            // Clearing the flag here means a replay to a re-attached observer, or a second
            // observer of the same value, sees false and is skipped.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value);
            }
        });
    }

    @MainThread
    @Override
    public void setValue(T value) {
        pending.set(true);
        super.setValue(value);
    }

    @MainThread
    public void call() {
        setValue(null);
    }

    @MainThread
    public void emit() {
        setValue(null);
    }

    @MainThread
    public void emit(T value) {
        setValue(value);
    }
}
