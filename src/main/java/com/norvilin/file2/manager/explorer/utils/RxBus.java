package com.norvilin.file2.manager.explorer.utils;

import java.util.HashMap;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

/**
 * Event bus on RxJava 1: screens post file events, MainActivity2 subscribes to them.
 */
public class RxBus {

    private static volatile RxBus instance;
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());
    private final HashMap<String, CompositeSubscription> subscriptions = new HashMap<>();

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
        bus.onNext(event);
    }

    /** The posted events of the given type, from now on. */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }

    /** Keeps the subscription under its owner, so it lives as long as the bus. */
    public void addSubscription(Object owner, Subscription subscription) {
        String key = owner.getClass().getName();
        CompositeSubscription group = subscriptions.get(key);
        if (group == null) {
            group = new CompositeSubscription();
            subscriptions.put(key, group);
        }
        group.add(subscription);
    }
}
