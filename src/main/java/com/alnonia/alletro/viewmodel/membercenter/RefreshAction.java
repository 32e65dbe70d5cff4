/*
 * Adapts a Command to an rx Action0 so that a Messenger registration can run it;
 * MyAttentionsViewModel uses it to refresh after a comment is posted.
 */
package com.alnonia.alletro.viewmodel.membercenter;

import com.mvvm.binding.command.Command;

import rx.functions.Action0;

final class RefreshAction implements Action0 {
    private final Command command;

    private RefreshAction(Command command) {
        this.command = command;
    }

    static Action0 create(Command command) {
        return new RefreshAction(command);
    }

    @Override public void call() {
        command.execute();
    }
}
