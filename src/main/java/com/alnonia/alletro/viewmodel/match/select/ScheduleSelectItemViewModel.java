/*
 * Backs one row in the schedule picker: it mirrors the entity's selected flag into the observable
 * `selected` and exposes the entity's logo as a Uri. When toggleCommand runs, it flips the
 * entity's flag first and then passes the entity to the parent's callback, so the callback always
 * sees the new state. The logo is set only when both the entity and the callback are given.
 */
package com.alnonia.alletro.viewmodel.match.select;

import android.app.Activity;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.mvvm.binding.command.Command;
import com.alnonia.alletro.model.response.match.MatchScheduleSelectEntity;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

public class ScheduleSelectItemViewModel extends BaseViewModel {

    /**
     * Holds the parent's command; toggleCommand calls it after every flip.
     */
    public final ObservableField<Command<MatchScheduleSelectEntity>> selectCallback = new ObservableField<>();
    public final ObservableField<Uri> logoUri = new ObservableField<Uri>();
    public final ObservableBoolean selected = new ObservableBoolean();
    public Command toggleCommand;
    private MatchScheduleSelectEntity entity;

    public ScheduleSelectItemViewModel(Activity activity, FragmentManager fragmentActy,
                                       MatchScheduleSelectEntity entity, Command<MatchScheduleSelectEntity> callback) {
        super(activity, fragmentActy);
        // The lambda reads this.entity when it runs, not when it is built, so it uses the entity
        // assigned further down.
        toggleCommand = new Command(() -> {
            this.entity.setSelected(!this.entity.isSelected());
            selected.set(this.entity.isSelected());

            selectCallback.get().execute(this.entity);
        });
        if (entity == null) {
            return;
        }
        this.entity = entity;
        selected.set(entity.isSelected());
        // Without a callback the row keeps its selected state but gets no logo.
        if (callback == null) {
            return;
        }
        selectCallback.set(callback);
        loadLogo();
    }

    private void loadLogo() {
        // An empty or null logo leaves logoUri unset rather than parsing an empty Uri.
        if (!TextUtils.isEmpty(entity.getLogo())) {
            logoUri.set(Uri.parse(entity.getLogo()));
        }
    }
}
