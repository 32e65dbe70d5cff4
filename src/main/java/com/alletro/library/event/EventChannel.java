package com.alletro.library.event;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One named channel of the event bus. A post reaches every listener registered at that moment,
 * on the main thread.
 */
public class EventChannel {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String name;
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();

    EventChannel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void register(EventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void subscribe(EventListener listener) {
        register(listener);
    }

    public void unregister(EventListener listener) {
        listeners.remove(listener);
    }

    public void unsubscribe(EventListener listener) {
        unregister(listener);
    }

    public void post(Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(event);
        } else {
            MAIN.post(() -> dispatch(event));
        }
    }

    private void dispatch(Object event) {
        // A listener may unregister itself while being called, so a copy is walked.
        for (EventListener listener : new ArrayList<>(listeners)) {
            listener.onEvent(event);
        }
    }
}
