/*
 * Exposes one star's level, fill, colour and border colour as bindable fields, copied once from a
 * Star in the constructor.
 */
package com.alnonia.alletro.viewmodel.star;

import android.app.Activity;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;

import com.alnonia.alletro.model.response.Star;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

public class StarItemViewModel extends BaseViewModel {

    public final ObservableField<String> color = new ObservableField<>();
    public final ObservableField<String> borderColor = new ObservableField<>();
    public final ObservableInt level = new ObservableInt();
    public final ObservableFloat fill = new ObservableFloat();

    public final com.mvvm.binding.command.Command clickCommand = new com.mvvm.binding.command.Command<>(() -> {

    });

    private Star star;

    public StarItemViewModel(Activity activity, Star star) {
        super(activity);
        this.star = star;
        // Only the parameter is replaced with a default Star, so a null input yields the values of
        // a blank Star. The field assigned just above is not changed.
        if(star == null){
            star = new Star();
        }
        // The cast narrows getLv() to int.
        level.set((int)star.getLv());
        fill.set(star.getFill());
        color.set(star.getColor());
        borderColor.set(star.getBorderColor());

    }
}
