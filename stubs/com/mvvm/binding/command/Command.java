// Stand-in for the MVVM binding kit's Command: runs an rx Action0/Action1 when a view or a view model executes it.
package com.mvvm.binding.command;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func0;

public class Command<T> {

    private final Action0 action;
    private final Action1<T> function;
    private final Func0<Boolean> canExecute;

    public Command(Action0 action) {
        this(action, null, null);
    }

    public Command(Action1<T> function) {
        this(null, function, null);
    }

    public Command(Action0 action, Func0<Boolean> canExecute) {
        this(action, null, canExecute);
    }

    public Command(Action1<T> function, Func0<Boolean> canExecute) {
        this(null, function, canExecute);
    }

    private Command(Action0 action, Action1<T> function, Func0<Boolean> canExecute) {
        this.action = action;
        this.function = function;
        this.canExecute = canExecute;
    }

    private boolean canExecute() {
        return canExecute == null || Boolean.TRUE.equals(canExecute.call());
    }

    /** Runs the Action0 this command was built with. */
    public void execute() {
        if (action != null && canExecute()) {
            action.call();
        }
    }

    /** Runs the Action1 with the value; a command built with an Action0 runs that instead. */
    public void execute(T parameter) {
        if (function == null) {
            execute();
        } else if (canExecute()) {
            function.call(parameter);
        }
    }
}
