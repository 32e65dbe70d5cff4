/*
 * Holds the display fields for one Section row: the icon, title and description, copied once when
 * the row is built, plus a fixed default icon. A null section leaves every field unset.
 */
package com.alnonia.alletro.viewmodel.section;

import android.app.Activity;
import android.databinding.ObservableField;
import android.net.Uri;
import android.support.v4.app.FragmentManager;

import com.alnonia.alletro.model.response.section.Section;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

/**
 * 专题
 */
public class SectionViewModel extends BaseViewModel {
    public final ObservableField<Uri> icon = new ObservableField<>();//配图
    public final ObservableField<Uri> defaultIcon = new ObservableField<>(Uri.parse("res:///2131493329"));//默认配图
    public final ObservableField<String> title = new ObservableField<>();//标题
    public final ObservableField<String> describe = new ObservableField<>();//简介

    public com.mvvm.binding.command.Command clickCommand = new com.mvvm.binding.command.Command<>(() -> {
    });
    private Section section;

    public SectionViewModel(Activity activity, FragmentManager fragmentManager, Section section) {
        super(activity, fragmentManager);
        // bindSection reads section, so returning here keeps it from running on null; icon, title
        // and describe stay null.
        if (section == null) {
            return;
        }
        this.section = section;
        bindSection();
    }

    /**
     * The fields are set only here, so later changes to the Section object do not show up in the
     * row.
     */
    private void bindSection() {
        // Uri.parse rejects a null string, so a section without an icon value leaves icon null.
        icon.set(section.getIcon() == null ? null : Uri.parse(section.getIcon()));
        title.set(section.getTitle());
        describe.set(section.getDescribe());
    }
}
