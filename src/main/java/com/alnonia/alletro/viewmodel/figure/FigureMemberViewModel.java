/*
 * Backs one figure card that flips between front and back by sliding horizontally and fading. The
 * constructor creates the commands, copies the figure's fields into observables, computes the
 * slide distance from the screen width and starts on the front. toggleCommand sets the alpha range
 * from the current side and then calls showBack or showFront. Those methods flip the flipped flag
 * and swap the translationX from and to values in slideState. detailCommand and topCommand show a
 * short toast with the figure id.
 */
package com.alnonia.alletro.viewmodel.figure;

import android.app.Activity;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import com.alnonia.alletro.model.response.match.figure.Figure;
import com.alnonia.alletro.ui.DensityUtils;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

public class FigureMemberViewModel extends BaseViewModel {

    public final ObservableField<String> name = new ObservableField<>();
    public final ObservableField<String> corps = new ObservableField<>();
    public final ObservableField<String> country = new ObservableField<>();
    public final ObservableField<String> displayName = new ObservableField<>();
    public final ObservableField<String> duty = new ObservableField<>();
    public final ObservableField<Uri> image = new ObservableField<>();

    public final ObservableBoolean flipped = new ObservableBoolean();

    public final ItemAnimation alphaState = new ItemAnimation();
    public final ItemStyle slideState = new ItemStyle();

    /**
     * These are assigned in the constructor because their lambdas read this.figure and flipped
     * when they run.
     */
    public final com.mvvm.binding.command.Command detailCommand, topCommand, toggleCommand;

    private Figure.Data.FigureDataEntity.DataEntity figure;

    private float slideDistance;

    public FigureMemberViewModel(Activity activity, FragmentManager fragmentManager, Figure.Data.FigureDataEntity.DataEntity figure) {

        super(activity, fragmentManager);

        detailCommand = new com.mvvm.binding.command.Command<>(() -> {
            if(this.figure != null) {
                Toast.makeText(activityRef.get(), "Detail" + this.figure.getId(), Toast.LENGTH_SHORT).show();
            }
        });
        topCommand = new com.mvvm.binding.command.Command<>(() -> {
            if(this.figure != null) {
                Toast.makeText(activityRef.get(), "Top" + this.figure.getId(), Toast.LENGTH_SHORT).show();
            }
        });

        toggleCommand = new com.mvvm.binding.command.Command<>(() -> {

            slideState.animating.set(true);

            // The alpha values are chosen from the side shown before the flip. Going from front
            // (flipped false) fades 1 to 0, and going from back fades 0 to 1.
            alphaState.alphaFrom.set(flipped.get() ? 0 : 1);
            alphaState.alphaTo.set(!flipped.get() ? 0 : 1);

            // Flipping from the front calls showBack, which sets flipped to true, so repeated
            // toggles alternate between the two sides.
            if(!flipped.get()) {
                showBack();
            } else {
                showFront();
            }

        });


        // figure is set after the commands are built but before binding. The commands read
        // this.figure only when they are run.
        this.figure = figure;
        bindFigure();

        // The distance is minus half the screen width plus 76dp in pixels. For example, a
        // 1080px-wide screen where 76dp is 228px gives -(540 - 228) = -312.
        slideDistance = - (DensityUtils.getScreenWidth(activity) / 2 - DensityUtils.dp2px(activity, 76.0F));
        // The card starts unflipped, with a from value of slideDistance and a to value of 0.
        showFront();
    }

    private void bindFigure() {
        name.set(figure.getName());
        corps.set(figure.getCorps_name());
        country.set(figure.getCountry_name());
        displayName.set(figure.getDisplay_name());
        duty.set(figure.getDuty_name());
        image.set(Uri.parse(figure.getFigureimg()));
    }

    private void showFront() {
        flipped.set(false);

        // Slides from the offset position back to 0, the unshifted position.
        slideState.fromValues.set(new float[] {slideDistance});
        slideState.toValues.set(new float[] {0});

    }

    private void showBack() {
        flipped.set(true);

        slideState.fromValues.set(new float[] {0});
        // Slides from 0 out to slideDistance, the reverse of showFront.
        slideState.toValues.set(new float[] {slideDistance});

    }


    /**
     * Slide animation parameters: a single property name, one-element from and to arrays that
     * match it, and an animating flag that the toggle sets to true.
     */
    public class ItemStyle {
        public final ObservableField<String[]> properties = new ObservableField<>(new String[] {"translationX"});
        public final ObservableInt startIndex = new ObservableInt(-1);
        public final ObservableField<float[]> fromValues = new ObservableField<>();
        public final ObservableField<float[]> toValues = new ObservableField<>();

        public final ObservableBoolean animating = new ObservableBoolean();

    }

    /**
     * Fade range for the card. It defaults to 1 to 0 until the first toggle overwrites both
     * values.
     */
    public class ItemAnimation {

        public final ObservableFloat alphaFrom = new ObservableFloat(1);
        public final ObservableFloat alphaTo = new ObservableFloat(0);
    }

}
