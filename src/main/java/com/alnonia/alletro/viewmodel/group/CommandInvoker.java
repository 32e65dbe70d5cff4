/*
 * Wraps a binding Command as an RxJava Action0, so that code expecting an Action0 can run the
 * command; each call() runs command.execute() once.
 */
package com.alnonia.alletro.viewmodel.group;

final class CommandInvoker implements rx.functions.Action0 {

    private final com.mvvm.binding.command.Command command;

    private CommandInvoker(com.mvvm.binding.command.Command command) {
        this.command = command;
    }

    static rx.functions.Action0 create(com.mvvm.binding.command.Command command) {
        return new CommandInvoker(command);
    }

    @Override
    public void call() {
        command.execute();
    }
}
