/*
 * Turns WheelView scroll callbacks into WheelScrollEvent objects that are passed to a Command.
 */
package com.alnonia.alletro.viewmodel.binding.wheel;

import com.mvvm.binding.command.Command;
import com.alnonia.alletro.widget.wheel.WheelView;

public class WheelBindings {
    public static void bindScrollListener(final WheelView wheelView,
                                          final Command<WheelScrollEvent> command){
        // The listener is added even when command is null, and events are then dropped; itemIndex
        // lands in the event's index field.
        wheelView.addScrollListener((wheel, itemIndex, position) ->
                {
                    if (command != null){
                        command.execute(new WheelScrollEvent(wheel, itemIndex, position));
                    }
                }
        );
    }

    /**
     * Plain holder with public mutable fields; its constructor takes index before position.
     */
    public static class WheelScrollEvent{
        public int position, index;
        public WheelView wheel;

        public WheelScrollEvent(WheelView wheel, int index, int position){
            this.position = position;
            this.index = index;
            this.wheel = wheel;
        }
    }
}
