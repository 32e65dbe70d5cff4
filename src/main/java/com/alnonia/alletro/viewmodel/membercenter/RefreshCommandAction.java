package com.alnonia.alletro.viewmodel.membercenter;

/**
 * Wraps a command as an rx action, so call() runs the command.
 */
final class RefreshCommandAction implements rx.a.a {
    private final com.a.a.b.a command;

    private RefreshCommandAction(com.a.a.b.a command) {
        this.command = command;
    }

    static rx.a.a wrap(com.a.a.b.a command) {
        return new RefreshCommandAction(command);
    }

    @Override
    public void call() {
        command.a();
    }
}
