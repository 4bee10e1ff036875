/*
 * Provides ready-made ObservableTransformers for Observable.compose that move a stream's
 * subscription work onto an RxJava scheduler and deliver its items on the Android main thread.
 * Each transformer is one static instance shared by all callers. The generic accessors return it
 * under whatever element type the caller needs, which works because the transformers never touch
 * the items.
 */
package com.tools.network.master.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SchedulerTransformers {
    /**
     * Raw types let one instance serve every element type; the accessors below cast it to the
     * caller's type.
     */
    private static final ObservableTransformer ioTransformer = upstream -> applyIo(upstream);

    private static final ObservableTransformer computationTransformer = upstream -> applyComputation(upstream);

    private static final ObservableTransformer singleTransformer = upstream -> applySingle(upstream);

    private static final ObservableTransformer newThreadTransformer = upstream -> applyNewThread(upstream);

    private static final ObservableTransformer mainTransformer = upstream -> applyMain(upstream);

    /**
     * subscribeOn picks where the upstream runs, here the io pool for blocking work, and observeOn
     * then hands each item to the main thread, so onNext can update views.
     */
    private static ObservableSource applyIo(Observable upstream) {
        return upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static ObservableSource applyComputation(Observable upstream) {
        return upstream
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static ObservableSource applySingle(Observable upstream) {
        return upstream
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static ObservableSource applyNewThread(Observable upstream) {
        return upstream
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Leaves the subscription thread unchanged and only moves delivery to the main thread.
     */
    private static ObservableSource applyMain(Observable upstream) {
        return upstream
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> ioTransformer() {
        return ioTransformer;
    }

    public static <T> ObservableTransformer<T, T> computationTransformer() {
        return computationTransformer;
    }

    public static <T> ObservableTransformer<T, T> singleTransformer() {
        return singleTransformer;
    }

    public static <T> ObservableTransformer<T, T> newThreadTransformer() {
        return newThreadTransformer;
    }

    public static <T> ObservableTransformer<T, T> mainTransformer() {
        return mainTransformer;
    }
}
