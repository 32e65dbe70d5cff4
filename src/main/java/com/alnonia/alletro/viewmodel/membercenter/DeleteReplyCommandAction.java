/*
 * Adapts a binding Command to an RxJava Action0, so a messenger registration can run it. Each call
 * executes the wrapped command once.
 */
package com.alnonia.alletro.viewmodel.membercenter;

final class DeleteReplyCommandAction implements rx.functions.Action0 {
    private final com.mvvm.binding.command.Command command;

    private DeleteReplyCommandAction(com.mvvm.binding.command.Command command) {
        this.command = command;
    }

    static rx.functions.Action0 wrap(com.mvvm.binding.command.Command command) {
        return new DeleteReplyCommandAction(command);
    }

    @Override
    public void call() {
        command.execute();
    }
}
