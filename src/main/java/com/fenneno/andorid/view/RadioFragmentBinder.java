package com.fenneno.andorid.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.widget.RadioGroup;

/**
 * Shows a fragment per checked radio button. The first check of a button adds the fragment
 * bindFragment makes for it to the container; later checks attach it again and detach the one shown
 * before. A detached tab keeps its fragment, so its loads in flight still find their activity, and
 * its view is made again when it returns, after which BaseFragment.onFragmentShowed runs.
 */
public abstract class RadioFragmentBinder implements RadioGroup.OnCheckedChangeListener {
    private FragmentManager mFragmentManager;
    private int mContainerId;
    private SparseArray<Fragment> mFragments = new SparseArray<>();
    private Fragment mShown;

    public RadioFragmentBinder(FragmentManager fm, int containerId) {
        mFragmentManager = fm;
        mContainerId = containerId;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (mShown != null) {
            transaction.detach(mShown);
        }
        Fragment fragment = mFragments.get(checkedId);
        if (fragment == null) {
            fragment = bindFragment(checkedId);
            mFragments.put(checkedId, fragment);
            transaction.add(mContainerId, fragment);
        } else {
            transaction.attach(fragment);
        }
        transaction.commit();
        mShown = fragment;
        onFragmentChecked(checkedId, fragment);
    }

    public abstract Fragment bindFragment(int checkedId);

    public abstract void onFragmentChecked(int checkedId, Fragment fragment);
}
