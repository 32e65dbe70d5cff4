package com.alletro.library.event;

/**
 * Receives what is posted on the channel it is registered to.
 */
public interface EventListener {

    void onEvent(Object event);
}
