/*
 * Adapts a Command to an rx Action0 so that a Messenger registration can run it;
 * MyAttentionsViewModel uses it to refresh its list after a reply is deleted.
 */
package com.alnonia.alletro.viewmodel.membercenter;

import com.mvvm.binding.command.Command;

import rx.functions.Action0;

final class DeleteReplyAction implements Action0 {
    private final Command command;

    private DeleteReplyAction(Command command) {
        this.command = command;
    }

    static Action0 create(Command command) {
        return new DeleteReplyAction(command);
    }

    @Override public void call() {
        command.execute();
    }
}
