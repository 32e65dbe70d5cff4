// Stand-in for the MVVM binding kit's EditText binding adapters: keyboard actions and text changes executed as commands.
package com.mvvm.binding.adapter.edittext;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.Map;
import java.util.WeakHashMap;

import com.mvvm.binding.command.Command;

public final class EditTextBindingAdapters {

    // The watcher each EditText got last, so a rebind replaces it instead of adding another.
    private static final Map<EditText, TextWatcher> WATCHERS = new WeakHashMap<>();

    private EditTextBindingAdapters() {
    }

    /** Executes command with the text when the keyboard's action key (send, done, enter) is pressed. */
    public static void bindCommand(EditText editText, final Command<String> command) {
        if (command == null) {
            editText.setOnEditorActionListener(null);
            return;
        }
        editText.setOnEditorActionListener((v, actionId, event) -> {
            command.execute(v.getText().toString());
            return true;
        });
    }

    /** Executes each non-null command with the text before, during and after a change. */
    public static void setTextChangedCommands(EditText editText, final Command<String> beforeCommand,
                                              final Command<String> onCommand, final Command<String> afterCommand) {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (beforeCommand != null) {
                    beforeCommand.execute(s.toString());
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onCommand != null) {
                    onCommand.execute(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (afterCommand != null) {
                    afterCommand.execute(s.toString());
                }
            }
        };
        TextWatcher previous = WATCHERS.put(editText, watcher);
        if (previous != null) {
            editText.removeTextChangedListener(previous);
        }
        editText.addTextChangedListener(watcher);
    }
}
