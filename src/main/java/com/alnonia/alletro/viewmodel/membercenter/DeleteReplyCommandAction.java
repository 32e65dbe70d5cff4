package com.alnonia.alletro.viewmodel.membercenter;

/**
 * Wraps a command as an rx action, so call() runs the command.
 */
final class DeleteReplyCommandAction implements rx.a.a {
    private final com.a.a.b.a command;

    private DeleteReplyCommandAction(com.a.a.b.a command) {
        this.command = command;
    }

    static rx.a.a wrap(com.a.a.b.a command) {
        return new DeleteReplyCommandAction(command);
    }

    @Override
    public void call() {
        command.a();
    }
}
