/*
 * Supplies the delivery worker's three pages, the wait, sending and sended fragments, each created
 * with the same user id. Each fragment is made on first request and cached in a field, so getItem
 * returns the same instance for a position every time. Tab titles come from the supplied array,
 * and its length sets the page count.
 */
package com.dranoto.nhytc.ui.view.business.deliver.worker;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dranoto.nhytc.ui.view.base.BaseFragment;

/**
 * @set :代送员 -> 适配器
 */

public class MyViewPageAdapter extends FragmentStatePagerAdapter {


    /**
     * Positions handled by getItem. Any other position makes getItem return null.
     */
    private static final int FRAGMENT_WAIT = 0;
    private static final int FRAGMENT_SENDING = 1;
    private static final int FRAGMENT_SENDED = 2;

    private DeliverWorkerWaitFragment mWaitFragment;
    private DeliverWorkerSendingFragment mSendingFragment;
    private DeliverWorkerSendedFragment mSendedFragment;

    private String[] mContents;
    private String authorId;

    public MyViewPageAdapter(FragmentManager fm, String[] contents, String userId) {
        super(fm);
        mContents = contents;
        authorId=userId;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so it
        // rebuilds them through getItem.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment result = null;
        switch (position) {
            case FRAGMENT_WAIT:
                if (mWaitFragment == null) {
                    mWaitFragment = DeliverWorkerWaitFragment.newInstance(authorId);
                }
                result = mWaitFragment;
                break;
            case FRAGMENT_SENDING:
                if (mSendingFragment == null) {
                    mSendingFragment = DeliverWorkerSendingFragment.newInstance(authorId);
                }
                result = mSendingFragment;
                break;
            case FRAGMENT_SENDED:
                if (mSendedFragment == null) {
                    mSendedFragment = DeliverWorkerSendedFragment.newInstance(authorId);
                }
                result = mSendedFragment;
                break;

        }
        return result;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo keeps the index inside the array. For example, position 4 with three titles
        // reads index 1.
        return mContents[position % mContents.length];
    }

    @Override
    public int getCount() {
        return mContents.length;
    }

}
