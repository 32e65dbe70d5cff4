/*
 * Binds a ToggleButton's on/off state from a boolean and forwards toggle changes to a Command.
 */
package com.alnonia.alletro.viewmodel.binding.toggle;

import com.mvvm.binding.command.Command;
import com.alnonia.alletro.widget.ToggleButton;

public class ToggleButtonBindings {
    public static void setToggleState(final ToggleButton toggleButton, boolean isOn){
        if (toggleButton != null){
            if (isOn){
                toggleButton.setToggleOn();
            }else {
                toggleButton.setToggleOff();
            }
        }
    }

    public static void setOnToggleChanged(final ToggleButton toggleButton,
                                          final Command<Boolean> command){
        if (toggleButton == null){
            return;
        }

        // Each toggle change is passed straight to command.execute; a null button returns without
        // registering anything.
        toggleButton.setOnToggleChanged(command::execute);
    }

}
