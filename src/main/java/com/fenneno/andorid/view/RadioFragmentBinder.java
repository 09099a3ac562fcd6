package com.fenneno.andorid.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.RadioGroup;

/**
 * Shows a fragment per checked radio button: each check puts the fragment bindFragment makes for
 * it into the container, in place of the one shown before.
 */
public abstract class RadioFragmentBinder implements RadioGroup.OnCheckedChangeListener {
    private FragmentManager mFragmentManager;
    private int mContainerId;

    public RadioFragmentBinder(FragmentManager fm, int containerId) {
        mFragmentManager = fm;
        mContainerId = containerId;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Fragment fragment = bindFragment(checkedId);
        mFragmentManager.beginTransaction().replace(mContainerId, fragment).commit();
        onFragmentChecked(checkedId, fragment);
    }

    public abstract Fragment bindFragment(int checkedId);

    public abstract void onFragmentChecked(int checkedId, Fragment fragment);
}
