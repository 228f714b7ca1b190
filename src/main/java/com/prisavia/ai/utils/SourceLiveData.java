package com.prisavia.ai.utils;

import androidx.lifecycle.MediatorLiveData;

/**
 * A live value that follows other live data and can itself be a source of a {@link MediatorLiveData} (the
 * template form's per-input "filled in" states feed the "all inputs ready" state).
 */
public class SourceLiveData<T> extends MediatorLiveData<T> {

    public SourceLiveData() {
    }
}
