package com.alnonia.alletro.viewmodel.doings;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.v4.app.FragmentManager;

import com.mvvm.binding.command.Command;
import com.mvvm.binding.messenger.Messenger;
import com.alnonia.alletro.app.AlleTroApplication;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

/**
 * A web page of activities. When handleInApp is true, a link tapped in the page is sent with
 * openDetailEvent for the screen to open; otherwise the page leaves links to other apps.
 */
public class ListViewModel extends BaseViewModel {

    public static final String openDetailEvent = "doings_open_detail" + AlleTroApplication.TOKEN_SUFFIX;

    public final ObservableField<String> url = new ObservableField<>();
    /** Whether links in the page are handled in the app (see the class comment). */
    public final ObservableBoolean loading = new ObservableBoolean();

    /** Runs when the page has finished loading. */
    public final Command startViewModelPageCommand = new Command<>(
            () -> Messenger.getDefault().send(loadDataFinishEvent));
    /** Runs with the address of a link tapped in the page. */
    public final Command<String> finishViewModelPageCommand = new Command<>(
            (String link) -> Messenger.getDefault().send(link, openDetailEvent));

    public ListViewModel(Context context, Activity activity, FragmentManager fragment, String url,
                         boolean handleInApp) {
        super(context, activity, fragment);
        this.url.set(url);
        loading.set(handleInApp);
    }
}
