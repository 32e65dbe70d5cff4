package com.alnonia.alletro.viewmodel.art;

/**
 * 执行给定命令的Action
 */
final class ViewModelCallAction implements rx.a.a {

    private final com.a.a.b.a command;

    static rx.a.a create(com.a.a.b.a command) {
        return new ViewModelCallAction(command);
    }

    private ViewModelCallAction(com.a.a.b.a command) {
        this.command = command;
    }

    /**
     * Runs the wrapped command each time this action is called.
     */
    @Override
    public void call() {
        command.a();
    }
}
