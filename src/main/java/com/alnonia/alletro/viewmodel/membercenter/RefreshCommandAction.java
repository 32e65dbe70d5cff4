/*
 * Wraps a binding Command as an RxJava Action0, so a messenger event can trigger it. Each call
 * runs the command's execute once.
 */
package com.alnonia.alletro.viewmodel.membercenter;

final class RefreshCommandAction implements rx.functions.Action0 {
    private final com.mvvm.binding.command.Command command;

    private RefreshCommandAction(com.mvvm.binding.command.Command command) {
        this.command = command;
    }

    static rx.functions.Action0 wrap(com.mvvm.binding.command.Command command) {
        return new RefreshCommandAction(command);
    }

    @Override
    public void call() {
        command.execute();
    }
}
