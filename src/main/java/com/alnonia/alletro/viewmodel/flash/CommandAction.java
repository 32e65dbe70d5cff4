/*
 * Wraps a binding Command as an RxJava Action0, so calling the action runs the command;
 * FlashListViewModel uses it to hand refreshCommand to a Messenger registration.
 */
package com.alnonia.alletro.viewmodel.flash;

import rx.functions.Action0;

/**
 * Runs the given command when called.
 */
final class CommandAction implements Action0 {
    private final com.mvvm.binding.command.Command command;

    private CommandAction(com.mvvm.binding.command.Command command) {
        this.command = command;
    }

    static Action0 create(com.mvvm.binding.command.Command command) {
        return new CommandAction(command);
    }

    @Override
    public void call() {
        command.execute();
    }
}
