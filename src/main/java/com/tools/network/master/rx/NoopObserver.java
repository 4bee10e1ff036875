/*
 * Subscribes to any stream and ignores everything it emits, including errors, which are swallowed
 * rather than reaching RxJava's global error handler.
 */
package com.tools.network.master.rx;

import io.reactivex.observers.DisposableObserver;

public class NoopObserver<T> extends DisposableObserver<T> {
    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable t) {
    }

    @Override
    public void onComplete() {
    }
}
