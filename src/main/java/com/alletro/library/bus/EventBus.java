package com.alletro.library.bus;

import com.alletro.library.event.EventChannel;
import com.alletro.library.event.EventListener;

import rx.Emitter;
import rx.Observable;

/**
 * Another entry to the channels of {@link com.alletro.library.event.EventBus}, plus an Rx view of
 * a channel.
 */
public class EventBus {

    public static EventChannel get(String name) {
        return com.alletro.library.event.EventBus.get(name);
    }

    public static EventChannel with(String name) {
        return get(name);
    }

    /**
     * Emits every later post on the channel until the subscription ends.
     */
    public static Observable<Object> toObservable(String name) {
        return Observable.create(emitter -> {
            EventChannel channel = get(name);
            EventListener listener = emitter::onNext;
            channel.register(listener);
            emitter.setCancellation(() -> channel.unregister(listener));
        }, Emitter.BackpressureMode.BUFFER);
    }
}
