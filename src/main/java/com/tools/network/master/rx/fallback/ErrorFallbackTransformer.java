/*
 * Turns any upstream error into plain completion, with one stateless instance shared across all
 * element types.
 */
package com.tools.network.master.rx.fallback;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public class ErrorFallbackTransformer<T> implements ObservableTransformer<T, T> {
    private static final ErrorFallbackTransformer INSTANCE = new ErrorFallbackTransformer<> ();

    public static <T> ErrorFallbackTransformer<T> getInstance() {
        return INSTANCE;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        // Items emitted before the error still reach downstream; only the error itself is replaced
        // by completion.
        return upstream.onErrorResumeNext( Observable.<T> empty () );
    }
}
