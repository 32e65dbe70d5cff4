package com.alnonia.alletro.fragment;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnonia.alletro.R;
import com.alnonia.alletro.viewmodel.matchclub.ClubListViewModel;

/**
 * ActivityMain's club column: the clubs of ClubListViewModel in a pull-to-refresh list; a club
 * opens its page.
 */
public class FragmentClub extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_club, container, false);
        binding.setVariable(30, new ClubListViewModel(getActivity(), getFragmentManager()));
        return binding.getRoot();
    }
}
