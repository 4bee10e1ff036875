/*
 * Base for background jobs that expose their work as an RxJava Observable. Subclasses build the
 * stream; execute subscribes on a scheduler backed by the AppExecutor and delivers results on the
 * SchedulerProvider's scheduler. Subscriptions live in one CompositeDisposable, and each execute
 * first disposes the previous run, so only one run per task instance stays active.
 */
package com.tools.network.master.traffic;

import android.support.annotation.CallSuper;

import com.tools.network.master.concurrent.AppExecutor;
import com.tools.network.master.concurrent.SchedulerProvider;

import dagger.internal.Preconditions;

import io.reactivex.Observable;

public abstract class BaseTask<T, Params> {
    private final AppExecutor appExecutor;
    private final SchedulerProvider schedulerProvider;

    private io.reactivex.disposables.CompositeDisposable disposables;

    BaseTask(AppExecutor appExecutor, SchedulerProvider schedulerProvider) {
        this.appExecutor = appExecutor;
        this.schedulerProvider = schedulerProvider;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    abstract Observable<T> buildObservable(Params params);

    @CallSuper
    public void execute(io.reactivex.observers.DisposableObserver<T> subscriber, Params params) {
        // reset runs before the null check, so even a call with a null subscriber cancels the
        // current run before it throws.
        reset();
        Preconditions.checkNotNull(subscriber);
        addSubscription(
                buildObservable(params)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.from(appExecutor))
                        .observeOn(schedulerProvider.getScheduler())
                        .subscribeWith(subscriber)
        );
    }

    public void dispose() {
        try{
            this.disposables.dispose();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void addSubscription(io.reactivex.disposables.Disposable subscription) {
        Preconditions.checkNotNull(subscription);
        Preconditions.checkNotNull(disposables);
        disposables.add(subscription);
    }

    /**
     * A disposed CompositeDisposable disposes anything added to it later, so a new one has to
     * replace it; otherwise the next execute would cancel its own subscription at once.
     */
    public final void reset() {
        dispose();
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }
}
