package com.alnonia.alletro.event;

/**
 * A change of the logged-in user, posted by UserMananger; type 1 is a log-out.
 */
public class UserEvent {

    private final int type;

    public UserEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
