package com.alletro.library.event;

/**
 * Another entry to the channels of {@link EventBus}.
 */
public class EventHub {

    public static EventChannel get(String name) {
        return EventBus.get(name);
    }
}
