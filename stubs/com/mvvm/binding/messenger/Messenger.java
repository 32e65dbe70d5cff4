// Stand-in for the MVVM binding kit's Messenger: a token-keyed message bus; every accessor returns one shared instance.
package com.mvvm.binding.messenger;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

public class Messenger {

    private static final Messenger DEFAULT = new Messenger();

    private final List<Registration> registrations = new ArrayList<>();

    public static Messenger getDefault() {
        return DEFAULT;
    }

    public static Messenger getInstance() {
        return DEFAULT;
    }

    public static Messenger getEventCenter() {
        return DEFAULT;
    }

    /** Calls action whenever send(token) is called with an equal token. */
    public void register(Object recipient, Object token, Action0 action) {
        add(new Registration(recipient, token, null, action, null));
    }

    /** Calls action with each value sent by send(value, token) under an equal token and of the given type. */
    public <T> void register(Object recipient, Object token, Class<T> type, Action1<T> action) {
        add(new Registration(recipient, token, type, null, action));
    }

    public <T> void registerForClass(Object recipient, Object token, Class<T> type, Action1<T> action) {
        register(recipient, token, type, action);
    }

    public <T> void registerWithType(Object recipient, Object token, Class<T> type, Action1<T> action) {
        register(recipient, token, type, action);
    }

    public <T> void subscribe(Object recipient, Object token, Class<T> type, Action1<T> action) {
        register(recipient, token, type, action);
    }

    /** Sends a message that carries only a token. */
    public void send(Object token) {
        for (Registration registration : matching(token)) {
            if (registration.action0 != null) {
                registration.action0.call();
            }
        }
    }

    public void sendToken(Object token) {
        send(token);
    }

    /** Sends value to the listeners of token that registered for its type. */
    @SuppressWarnings("unchecked")
    public <T> void send(T value, Object token) {
        for (Registration registration : matching(token)) {
            if (registration.action1 != null
                    && (value == null || registration.type.isInstance(value))) {
                ((Action1<Object>) registration.action1).call(value);
            }
        }
    }

    /** Drops every registration of recipient. */
    public void unregister(Object recipient) {
        synchronized (registrations) {
            for (int i = registrations.size() - 1; i >= 0; i--) {
                if (registrations.get(i).recipient == recipient) {
                    registrations.remove(i);
                }
            }
        }
    }

    /** Drops the registrations of recipient under token. */
    public void unregister(Object recipient, Object token) {
        synchronized (registrations) {
            for (int i = registrations.size() - 1; i >= 0; i--) {
                Registration registration = registrations.get(i);
                if (registration.recipient == recipient && sameToken(registration.token, token)) {
                    registrations.remove(i);
                }
            }
        }
    }

    private void add(Registration registration) {
        synchronized (registrations) {
            registrations.add(registration);
        }
    }

    private List<Registration> matching(Object token) {
        List<Registration> result = new ArrayList<>();
        synchronized (registrations) {
            for (Registration registration : registrations) {
                if (sameToken(registration.token, token)) {
                    result.add(registration);
                }
            }
        }
        return result;
    }

    private static boolean sameToken(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    private static final class Registration {
        final Object recipient;
        final Object token;
        final Class<?> type;
        final Action0 action0;
        final Action1<?> action1;

        Registration(Object recipient, Object token, Class<?> type, Action0 action0, Action1<?> action1) {
            this.recipient = recipient;
            this.token = token;
            this.type = type;
            this.action0 = action0;
            this.action1 = action1;
        }
    }
}
