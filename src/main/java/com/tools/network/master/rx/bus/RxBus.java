/*
 * Keeps one shared subject: post pushes any object into it, and toObservable returns only the
 * events of the requested type.
 */
package com.tools.network.master.rx.bus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Process-wide event bus backed by a subject.
 */
public class RxBus {
    /**
     * volatile, together with the second null check inside the lock, means the lazy singleton is
     * created once even when several threads call getInstance at the same time.
     */
    private static volatile RxBus instance;

    /**
     * A PublishSubject, so a subscriber sees only events posted after it subscribes.
     */
    private final Subject<Object> subject = PublishSubject.create();

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void post(Object event) {
        subject.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return subject.ofType(eventType);
    }
}
