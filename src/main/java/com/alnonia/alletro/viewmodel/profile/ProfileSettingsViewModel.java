/*
 * Declares bindable avatar, name and signature fields and a save command for profile settings.
 * Nothing here assigns them, so each starts null.
 */
package com.alnonia.alletro.viewmodel.profile;

import android.databinding.ObservableField;
import android.net.Uri;

import com.alnonia.alletro.viewmodel.base.BaseViewModel;

public class ProfileSettingsViewModel extends BaseViewModel {
    public com.mvvm.binding.command.Command saveCommand;
    public ObservableField<Uri> avatarUri;
    public ObservableField<String> name;
    public ObservableField<String> signature;

    protected ProfileSettingsViewModel() {
        super(null);
    }
}
