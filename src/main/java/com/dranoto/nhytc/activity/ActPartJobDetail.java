/*
 * Shows the details of one part-time job and lets the user chat with or phone the employer.
 * onCreate inflates the layout and binds the views. initTitle then reads the PartJob from the
 * intent extra "data" and the logged-in user, and only after that does addDataDetail copy the job
 * and employer fields into the views. Taps are sent to onClick. The chat branch records or
 * refreshes the employer in a local friend store before opening a private chat. The phone branch
 * shows a confirm dialog that places the call.
 */
package com.dranoto.nhytc.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bmob.v3.BmobUser;

import com.dranoto.nhytc.R;
import com.dranoto.nhytc.domain.PartJob;
import com.dranoto.nhytc.domain.User;
import com.dranoto.nhytc.manager.RYfriendManager;
import com.dranoto.nhytc.tool.BitmapHelper;
import com.dranoto.nhytc.view.CircleImageView;
import com.lidroid.xutils.BitmapUtils;
import com.squareup.picasso.Picasso;

import io.rong.imkit.RongIM;

/**
 * 兼职详情页
 */
public class ActPartJobDetail extends Activity {
    @Bind(R.id.iv_new_back_titlebar)
    ImageView ivNewBackTitlebar;
    @Bind(R.id.tv_new_title_bar)
    TextView tvNewTitleBar;
    @Bind(R.id.tv_new_title_public)
    TextView tvNewTitlePublic;
    @Bind(R.id.iv_boss_head)
    CircleImageView ivBossHead;
    @Bind(R.id.tv_boss_name)
    TextView tvBossName;
    @Bind(R.id.tv_boss_sign)
    TextView tvBossSign;
    @Bind(R.id.tv_partjob_name)
    TextView tvPartjobName;
    @Bind(R.id.tv_salary)
    TextView tvSalary;
    @Bind(R.id.tv_time_detail1)
    TextView tvTimeDetail1;
    @Bind(R.id.tv_place_detail1)
    TextView tvPlaceDetail1;
    @Bind(R.id.tv_request_detail1)
    TextView tvRequestDetail1;
    @Bind(R.id.tv_jobdiscribe)
    TextView tvJobdiscribe;
    @Bind(R.id.iv_ask)
    ImageView ivAsk;
    @Bind(R.id.Rl_ask_detail)
    RelativeLayout RlAskDetail;
    @Bind(R.id.iv_tel)
    ImageView ivTel;
    @Bind(R.id.Rl_tel_detail)
    RelativeLayout RlTelDetail;
    private BitmapUtils bitmapUtils;
    /**
     * Set in initTitle. Every method below dereferences both it and its boss, so the intent must
     * carry a PartJob with a non-null boss.
     */
    private PartJob partJob;
    /**
     * Read from the Bmob session; the ask branch dereferences it, so a logged-in user is needed.
     */
    private User user;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_partjob_detail);
        // Must follow setContentView, because binding looks the ids up in the inflated layout.
        ButterKnife.bind(this);
        // Must run before addDataDetail, which reads partJob, and partJob is only set here.
        initTitle();
        addDataDetail();
    }

    private void addDataDetail() {
        // Picasso loads the employer's avatar from the URL in the background and fills the
        // circular view once it is ready.
        Picasso.with(this).load(partJob.getBoss().getHeadSculpture()).into(ivBossHead);
        tvBossName.setText(partJob.getBoss().getUsername());
        tvBossSign.setText(partJob.getBoss().getAutograhp());
        tvPartjobName.setText(partJob.getJob_Name());
        // The salary value is shown after a fixed salary label.
        tvSalary.setText("薪资："+partJob.getSalary());
        tvTimeDetail1.setText(partJob.getTime());
        tvPlaceDetail1.setText(partJob.getPlace());
        tvRequestDetail1.setText(partJob.getRequire());
        tvJobdiscribe.setText(partJob.getDescribe());
    }

    private void initTitle() {
        tvNewTitleBar.setText("兼职详情");
        bitmapUtils = BitmapHelper.getBitmapUtils(this);
        // The extra must be a serialized PartJob. Without it partJob is null, and the next line
        // fails.
        partJob = (PartJob) getIntent().getSerializableExtra("data");
        partJob.getBoss().getObjectId();
        user = BmobUser.getCurrentUser(User.class);//当前登录用户
    }

    @OnClick({R.id.iv_new_back_titlebar, R.id.Rl_ask_detail, R.id.Rl_tel_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_new_back_titlebar://返回
                finish();
                break;
            case R.id.Rl_ask_detail://联系雇主
                // Compares object ids, so the user opening their own job counts as talking to
                // themselves.
                boolean ismyself = user.getObjectId().equals(partJob.getBoss().getObjectId());//判断跟自己聊天
                boolean isexist = RYfriendManager.isexistfriend(ActPartJobDetail.this, partJob.getBoss().getObjectId());
                //判断好友是否在数据库存在,不存在则添加到数据库
                if (!ismyself && !isexist) {//不能跟自己聊天
                // A new contact is stored only when it is neither the user nor already known.
                RYfriendManager.putdata(ActPartJobDetail.this, partJob.getBoss().getObjectId(), partJob.getBoss().getUsername(), partJob.getBoss().getHeadSculpture());
                }
                // The refresh runs even when ismyself is true. If the user's own entry already
                // exists, it is updated before the toast stops the chat.
                if (isexist) {//存在更新头像昵称
                    RYfriendManager.update(ActPartJobDetail.this, partJob.getBoss().getObjectId(), partJob.getBoss().getUsername(), partJob.getBoss().getHeadSculpture());
                }
                // The break leaves the switch before the chat is started.
                if (ismyself) {
                    Toast.makeText(this, "亲， 这里不能跟自己聊天哦~", Toast.LENGTH_SHORT).show();
                    break;
                }
                // The chat opens only when RongIM has an instance; otherwise the tap ends quietly
                // after the store update.
                if (RongIM.getInstance() != null) {
                    RongIM.getInstance().startPrivateChat(ActPartJobDetail.this,partJob.getBoss().getObjectId(),partJob.getBoss().getUsername());
                }
                break;
            case R.id.Rl_tel_detail://拨打电话
                // Passes the employer's mobile number as it is; the dialog adds the tel: scheme.
                showDialog(partJob.getBoss().getMobilePhoneNumber());
                break;
        }
    }
    /**
     * 弹窗电话提示
     */
    public void showDialog(final String phone) {
        // Nothing is dialled until the user confirms.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.tophone);
        builder.setTitle("电话");
        builder.setMessage("是否拨打该电话？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                // The permission is checked at confirm time. If it is not granted, a toast says so
                // and no call intent is started.
                if (ActivityCompat.checkSelfPermission(ActPartJobDetail.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(ActPartJobDetail.this, "亲，您没有为掌上淮师开启电话权限哦~", Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivity(intent);
            }
        });
        // A null listener lets the cancel button just close the dialog.
        builder.setNegativeButton("取消", null);
        builder.create();
        builder.show();
    }
}
