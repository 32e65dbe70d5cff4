package com.alnonia.alletro.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.ui.ClipboardUtils;

/**
 * ActivityMain's about page: the app's name and version, as AboutActivity shows them.
 */
public class FragmentAbout extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_about, container, false);
        ((TextView) view.findViewById(R.id.about_version)).setText("当前版本：" + ClipboardUtils.getVersionName(getActivity()));
        return view;
    }
}
