/*
 * Holds one club member's logo as a URI for an avatar cell.
 */
package com.alnonia.alletro.viewmodel.matchclub;

import android.app.Activity;
import android.databinding.ObservableField;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.alnonia.alletro.viewmodel.base.BaseViewModel;

public class ClubMemberViewModel extends BaseViewModel {

    private String logo;

    public final ObservableField<Uri> logoUri = new ObservableField<>();

    public ClubMemberViewModel(Activity activity, FragmentManager fragment, String logo) {
        super(activity, fragment);
        this.logo = logo;
        // An empty or null logo string leaves logoUri null rather than parsing it.
        if (!TextUtils.isEmpty(logo)) {
            logoUri.set(Uri.parse(logo));
        }
    }
}
