/*
 * Wraps a binding Command as an RxJava Action0 so it can be registered as a messenger callback.
 * call() executes the command without an argument.
 */
package com.alnonia.alletro.viewmodel.group;

import rx.functions.Action0;

final class ReplyCommandAction implements Action0 {

    private final com.mvvm.binding.command.Command command;

    private ReplyCommandAction(com.mvvm.binding.command.Command command) {
        this.command = command;
    }

    static Action0 of(com.mvvm.binding.command.Command command) {
        return new ReplyCommandAction(command);
    }

    @Override
    public void call() {
        this.command.execute();
    }
}
