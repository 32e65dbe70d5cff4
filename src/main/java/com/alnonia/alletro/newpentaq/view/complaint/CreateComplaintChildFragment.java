/*
 * Hosts one complaint tab inside a child frame. It reads its tab index from the fragment arguments
 * and puts either the user's own materials or a by-type material list into that frame.
 */
package com.alnonia.alletro.newpentaq.view.complaint;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.base.BaseFragment;

public class CreateComplaintChildFragment extends BaseFragment {

    private int position;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_create_complaint_chilid_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Defaults to 0 when the arguments carry no "position", which selects the by-type list
        // that can page further.
        position = getArguments().getInt("position", 0);
        showChildFragment(position);
    }

    @Override
    protected void initView(View view) {

    }

    private void showChildFragment(int position) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // position 2 shows the user's own materials, the others a material list by type
        if (2 != position) {
            ComplaintMaterialFragment fragment =
                    (ComplaintMaterialFragment) Fragment.instantiate(getContext(), ComplaintMaterialFragment.class.getName());
            // Set before the transaction commits, so the value is in place before the child builds
            // its view and adapter.
            fragment.setPosition(position);
            transaction.replace(R.id.createComplaintChildFrameLayout, fragment);
        } else {
            transaction.replace(R.id.createComplaintChildFrameLayout, Fragment.instantiate(getContext(), NewComplaintFragment.class.getName()));
        }

        transaction.commit();
    }
}
