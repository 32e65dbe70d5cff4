package com.alnonia.alletro.viewmodel.group;

/**
 * call() runs the wrapped command; instances come only from create().
 */
final class CommandInvoker implements rx.a.a {

    private final com.a.a.b.a command;

    private CommandInvoker(com.a.a.b.a command) {
        this.command = command;
    }

    static rx.a.a create(com.a.a.b.a command) {
        return new CommandInvoker(command);
    }

    @Override
    public void call() {
        command.a();
    }
}
