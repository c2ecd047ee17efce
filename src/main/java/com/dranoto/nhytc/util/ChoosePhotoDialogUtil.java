/*
 * Shows a bottom-anchored, animated choice dialog with two caller-labelled options and a cancel
 * entry, and sends taps to a listener. Each option tap closes the dialog and then calls the
 * matching listener method. Cancel and touches outside only close it. The dialog is returned so
 * the caller can keep or close it later.
 */
package com.dranoto.nhytc.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dranoto.nhytc.R;

public class ChoosePhotoDialogUtil {

    public static AlertDialog showChangeDialog(Context context, int ItemAStringId, int ItemBStringId, final DialogOnclickListener listener) {
        final android.app.AlertDialog chooseDialog = new android.app.AlertDialog.Builder(context).create();
        Window window = chooseDialog.getWindow();
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.BottomDialog);//添加动画
        chooseDialog.setCanceledOnTouchOutside(true); //触摸对话框之外的地方取消对话框

        // AlertDialog builds its own content when it is first shown, so the custom layout is set
        // after show(). Set earlier, it would be replaced, and the findViewById lookups below
        // depend on that layout.
        chooseDialog.show();//显示对话框
        window.setContentView(R.layout.dialog_choose_pic);//设置对话框布局
        TextView mFirstTextView = (TextView) window.findViewById(R.id.first_text);
        TextView mSecondTextView = (TextView) window.findViewById(R.id.second_text);
        TextView mCancelTextView = (TextView) window.findViewById(R.id.cancel);
        // setText(int) reads these arguments as string resource ids, so they must be real resource
        // ids, not numbers to print.
        mFirstTextView.setText(ItemAStringId);
        mSecondTextView.setText(ItemBStringId);

        mFirstTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the callback runs, so the listener sees it already
                // closing. A null listener would throw here, after the dialog is gone.
                dismissDialog(chooseDialog);
                listener.chooseFirst();
            }
        });
        mSecondTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(chooseDialog);
                listener.chooseSecond();
            }
        });
        mCancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(chooseDialog);
            }
        });
        return chooseDialog;
    }

    private static void dismissDialog(AlertDialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    public interface DialogOnclickListener {
        void chooseFirst();

        void chooseSecond();
    }

}
