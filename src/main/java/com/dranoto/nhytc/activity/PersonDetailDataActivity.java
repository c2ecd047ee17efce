/*
 * Profile screen: it sets a back title, then fills the avatar, name and signature views from the
 * User passed under "person_data".
 */
package com.dranoto.nhytc.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.dranoto.nhytc.R;
import com.dranoto.nhytc.domain.User;
import com.dranoto.nhytc.tool.BitmapHelper;
import com.dranoto.nhytc.ui.view.base.BaseActivity;
import com.dranoto.nhytc.ui.view.widgets.SimpleTitle;
import com.dranoto.nhytc.view.CircleImageView;

/**
 * 个人资料：头像、昵称与签名，用户由 "person_data" 传入
 */
public class PersonDetailDataActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_detail);
        SimpleTitle mTitle = new SimpleTitle(this);
        mTitle.setBack();
        mTitle.setLeftTitle("个人资料");

        // The caller must put a serialized User under this key, because the lines below read its
        // fields unconditionally.
        User user = (User) getIntent().getSerializableExtra("person_data");
        // BitmapHelper displays the avatar from the URL the user holds, into the circular image
        // view.
        BitmapHelper.getBitmapUtils(this).display((CircleImageView) findViewById(R.id.iv_person_head), user.getHeadSculpture());
        ((TextView) findViewById(R.id.tv_person_name)).setText(user.getUsername());
        ((TextView) findViewById(R.id.tv_person_sign)).setText(user.getAutograhp());
    }
}
