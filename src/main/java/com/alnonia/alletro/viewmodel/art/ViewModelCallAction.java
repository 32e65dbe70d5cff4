/*
 * Adapts a binding Command to an RxJava Action0, so one command can be given wherever an Action0
 * is expected. Calling the action just executes the wrapped command, as followCommand does with
 * loginThenFollowCommand.
 */
package com.alnonia.alletro.viewmodel.art;

/**
 * 执行给定命令的Action
 */
final class ViewModelCallAction implements rx.functions.Action0 {

    private final com.mvvm.binding.command.Command command;

    static rx.functions.Action0 create(com.mvvm.binding.command.Command command) {
        return new ViewModelCallAction(command);
    }

    private ViewModelCallAction(com.mvvm.binding.command.Command command) {
        this.command = command;
    }

    @Override
    public void call() {
        command.execute();
    }
}
