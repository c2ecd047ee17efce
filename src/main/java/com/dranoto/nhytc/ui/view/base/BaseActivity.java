/*
 * Gives every screen a shared loading dialog and a toast helper. The dialog exists only after this
 * onCreate runs, so subclasses must call super.onCreate before they show or hide it.
 */
package com.dranoto.nhytc.ui.view.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

/**
 * Base of the screens: a progress dialog that is ready once super.onCreate returns, and a short
 * toast.
 */
public class BaseActivity extends AppCompatActivity {

    protected ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("加载中...");
    }

    /**
     * True shows the dialog and false dismisses it; a null argument throws when it is unboxed.
     */
    public void showProgressDialog(Boolean isShow) {
        if (isShow) {
            mProgressDialog.show();
        } else {
            mProgressDialog.dismiss();
        }
    }

    public void showShortToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
