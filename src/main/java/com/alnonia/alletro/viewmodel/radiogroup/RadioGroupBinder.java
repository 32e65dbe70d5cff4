/*
 * Static binding helpers that map a RadioGroup's checked button to its child index, reporting it
 * to a command or checking a child by index; an index outside the children is ignored.
 */
package com.alnonia.alletro.viewmodel.radiogroup;

import android.widget.RadioGroup;

import com.mvvm.binding.command.Command;

public class RadioGroupBinder {

    public static void bindCheckedIndex(RadioGroup radioGroup, Command<Integer> command) {
        // The index is found by matching checkedId against each child's id; if no child matches,
        // the command is not called.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            for(int index=0;index<group.getChildCount();index++) {
                if(checkedId==group.getChildAt(index).getId()) {
                    if(command!=null) {
                        command.execute(index);
                    }
                }
            }
        });

        // Checks the first child right away, so the command receives 0 unless that child was
        // already checked; a group with no children throws.
        radioGroup.check(radioGroup.getChildAt(0).getId());
    }
    public static void checkByIndex(RadioGroup radioGroup, int index) {

        if(index>=0 && index<radioGroup.getChildCount()) {
            radioGroup.check(radioGroup.getChildAt(index).getId());
        }
    }
}
