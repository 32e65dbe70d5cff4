package com.alletro.library.event;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's one registry of named channels. bus.EventBus and EventHub hand out the same channels,
 * so a post under any of the three names reaches listeners registered under the others.
 */
public class EventBus {

    private static final Map<String, EventChannel> CHANNELS = new HashMap<>();

    public static EventChannel get(String name) {
        synchronized (CHANNELS) {
            EventChannel channel = CHANNELS.get(name);
            if (channel == null) {
                channel = new EventChannel(name);
                CHANNELS.put(name, channel);
            }
            return channel;
        }
    }

    public static EventChannel with(String name) {
        return get(name);
    }

    public static EventChannel channel(String name) {
        return get(name);
    }
}
