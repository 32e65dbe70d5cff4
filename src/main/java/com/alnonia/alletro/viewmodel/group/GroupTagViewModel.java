/*
 * Represents one selectable group tag. Each command broadcasts the tag's text under its own event
 * name (add, delete or click). The tag also listens for GroupTagsViewModel.ADD_SUCCESS_TAG and
 * deselects itself when the broadcast text equals its own and it is selected.
 */
package com.alnonia.alletro.viewmodel.group;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.v4.app.FragmentManager;

import com.alnonia.alletro.app.AlleTroApplication;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

public class GroupTagViewModel extends BaseViewModel {

    /**
     * Each of these events carries the tag text as its payload, so receivers can tell which tag
     * sent it.
     */
    public static final String ADD_TAG_EVENT = "GROUP_TAG_ADD_TAG" + AlleTroApplication.EVENT_SUFFIX;
    public static final String DELETE_TAG_EVENT = "GROUP_TAG_DELETE_TAG" + AlleTroApplication.EVENT_SUFFIX;
    public static final String CLICK_EVENT = "GROUP_TAG_CLICK" + AlleTroApplication.EVENT_SUFFIX;

    public final ObservableField<String> tagText = new ObservableField<>();
    public final ObservableBoolean selected = new ObservableBoolean();

    public final com.mvvm.binding.command.Command addTagCommand = new com.mvvm.binding.command.Command<>(() -> {
        com.mvvm.binding.messenger.Messenger.getDefault().send(tagText.get(), ADD_TAG_EVENT);
    });

    public final com.mvvm.binding.command.Command deleteTagCommand = new com.mvvm.binding.command.Command<>(() -> {
        com.mvvm.binding.messenger.Messenger.getDefault().send(tagText.get(), DELETE_TAG_EVENT);
    });

    public final com.mvvm.binding.command.Command clickCommand = new com.mvvm.binding.command.Command<>(() -> {
        com.mvvm.binding.messenger.Messenger.getDefault().send(tagText.get(), CLICK_EVENT);
    });

    public GroupTagViewModel(Context context, Activity activity, FragmentManager fragmentManager,
                             String text, boolean selected) {
        super(context, activity, fragmentManager);
        com.mvvm.binding.messenger.Messenger.getDefault().send(loadDataFinishEvent);

        tagText.set(text);
        this.selected.set(selected);

        // For example, an ADD_SUCCESS_TAG carrying "music" deselects only a selected tag whose
        // text is exactly "music". Every other tag stays as it is.
        com.mvvm.binding.messenger.Messenger.getDefault().register(activity, GroupTagsViewModel.ADD_SUCCESS_TAG,
                        String.class, tagText -> {
                    if (this.tagText.get().equals(tagText) && this.selected.get()) {
                        this.selected.set(false);
                    }
                }
        );
    }
}
