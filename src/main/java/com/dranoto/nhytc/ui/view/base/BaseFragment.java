/*
 * Gives fragments the same loading dialog and toast helper as the screens, with the dialog tied to
 * the hosting activity. Subclasses must call super.onCreate before they use the dialog.
 */
package com.dranoto.nhytc.ui.view.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

/**
 * Base of the fragments: mContentView is kept across view recreation, and the progress dialog is
 * ready before onCreateView runs.
 */
public class BaseFragment extends Fragment {

    protected View mContentView;
    protected ProgressDialog mProgressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity is needed because a dialog must belong to an activity, so this only works
        // while the fragment is attached.
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setMessage("加载中...");
    }

    public void showProgressDialog(Boolean isShow) {
        if (isShow) {
            mProgressDialog.show();
        } else {
            mProgressDialog.dismiss();
        }
    }

    public void showShortToast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }
}
