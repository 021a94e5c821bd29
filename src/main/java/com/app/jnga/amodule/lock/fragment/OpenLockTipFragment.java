/*
 * Tip page shown first in OpenLockActivity. A checkbox controls whether the next button is
 * enabled, and pressing next asks the hosting activity to swap this fragment for the area list.
 */
package com.app.jnga.amodule.lock.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import com.app.jnga.R;
import com.app.jnga.amodule.lock.activity.OpenLockActivity;
import com.zcolin.frame.app.BaseFragment;

public class OpenLockTipFragment extends BaseFragment {
    Button nextButton;

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        nextButton = findView(R.id.btn_next);
        // The cast in the click handler requires the host to be OpenLockActivity; any other host
        // throws ClassCastException on click.
        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ((OpenLockActivity) getActivity()).showLockAreaFragment();
            }
        });

        // the next button is only enabled once the tip has been accepted
        ((AppCompatCheckBox) findView(R.id.view_tip_ck)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Unchecking disables the button again, so next works only while the box stays
                // checked.
                nextButton.setEnabled(isChecked);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_open_lock_tip;
    }
}
