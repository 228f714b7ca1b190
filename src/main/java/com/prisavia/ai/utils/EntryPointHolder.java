package com.prisavia.ai.utils;

/** Holder of the app's singleton entry points; {@link DataSourceFactory} is one of them. */
public final class EntryPointHolder {

    private EntryPointHolder() {
    }

    /** What every entry point of the holder is: something the singleton component answers. */
    public interface Accessor {
    }
}
