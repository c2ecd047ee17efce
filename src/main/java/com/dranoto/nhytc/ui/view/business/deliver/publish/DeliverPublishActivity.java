/*
 * Runs the form for publishing a delivery order and hands it to the publish presenter for payment
 * and saving. onCreate binds the views, sets up the title bar, fills the fields with the last
 * values saved in SharedPreferences, and creates the presenter, the shared Deliver and the payment
 * popup. Tapping commit runs isOk, which checks the required fields, copies them into mDeliver,
 * stores them for next time and then opens the payment popup. Choosing WeChat or Alipay starts
 * toPay; the presenter reports an order id through setOrderId and then the amount through
 * setContent, which saves the order. Face-to-face payment saves mDeliver at once. setSaveContent
 * closes the screen on success.
 */
package com.dranoto.nhytc.ui.view.business.deliver.publish;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bmob.v3.BmobUser;

import com.dranoto.nhytc.R;
import com.dranoto.nhytc.domain.Deliver;
import com.dranoto.nhytc.domain.User;
import com.dranoto.nhytc.tool.PayPopupWindowUtil;
import com.dranoto.nhytc.ui.view.base.BaseActivity;
import com.dranoto.nhytc.ui.view.widgets.SimpleTitle;
import com.dranoto.nhytc.util.HytcConst;
import com.dranoto.nhytc.util.SharedPrefUtil;
import com.show.api.StringUtils;

public class DeliverPublishActivity extends BaseActivity implements DeliverPublishContract.DeliverView {

	@Bind(R.id.deliver_name)
	EditText          mDeliverName;//外卖名称
	@Bind(R.id.deliver_address)
	EditText          mDeliverAddress;//外卖地址
	@Bind(R.id.deliver_number)
	EditText          mDeliverNumber;//联系电话
	@Bind(R.id.author_name)
	EditText          mAuthorName;//名字
	@Bind(R.id.author_phone)
	EditText          mAuthorPhone;//手机
	@Bind(R.id.leaved_word)
	EditText          mLeavedWord;//留言
	@Bind(R.id.dong)
	EditText          mDong;//栋
	@Bind(R.id.unit)
	EditText          mUnit;//单元
	@Bind(R.id.dorm_number)
	EditText          mDormNumber;//房间
	@Bind(R.id.textView)
	TextView          mPayHint;//价格提示
	/**
	 * Reused for every commit attempt; isOk overwrites its form fields, and setContent adds the
	 * order id and money.
	 */
	private Deliver                   mDeliver;
	/**
	 * Set by setOrderId, and setContent copies it into mDeliver.
	 */
	private String                    mOrderId;
	private PayPopupWindowUtil        mPayUtil;
	private DeliverPublishPresenter mPresenter;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_deliver_publish);
		// Binding must come before initWidget and initView, since both use the bound fields.
		ButterKnife.bind(this);
		initTitle();
		initWidget();
		initView();
	}

	private void initWidget() {
		// Each field falls back to an empty string when nothing was saved, so a first visit shows
		// a blank form.
		mDeliverName.setText(SharedPrefUtil.instance(this).getString(HytcConst.DELIVER_NAME, ""));
		mDeliverAddress.setText(SharedPrefUtil.instance(this).getString(HytcConst.DELIVER_ADDRESS, ""));
		mDeliverNumber.setText(SharedPrefUtil.instance(this).getString(HytcConst.DELIVER_NUMBER, ""));
		mAuthorName.setText(SharedPrefUtil.instance(this).getString(HytcConst.AUTHOR_NAME, ""));
		mAuthorPhone.setText(SharedPrefUtil.instance(this).getString(HytcConst.AUTHOR_PHONE, ""));
		mLeavedWord.setText(SharedPrefUtil.instance(this).getString(HytcConst.AUTHOR_LEAVED_WORD, ""));
		mDong.setText(SharedPrefUtil.instance(this).getString(HytcConst.DORM_DONG, ""));
		mUnit.setText(SharedPrefUtil.instance(this).getString(HytcConst.DORM_UNIT, ""));
		mDormNumber.setText(SharedPrefUtil.instance(this).getString(HytcConst.DORM_NUMBER, ""));
		// The saved price is formatted into the sgl_hint string, and "1.5" is used when no price
		// was saved.
		mPayHint.setText(getString(R.string.sgl_hint, SharedPrefUtil.instance(this).getString(HytcConst.MONEY, "1.5")));
	}

	/**
	 * Stores the raw text of each field except the price hint, so the next visit is pre-filled. It
	 * is called only from isOk after every check has passed.
	 */
	private void saveData() {
		SharedPrefUtil.instance(this).putString(HytcConst.DELIVER_NAME, mDeliverName.getText().toString());
		SharedPrefUtil.instance(this).putString(HytcConst.DELIVER_ADDRESS, mDeliverAddress.getText().toString());
		SharedPrefUtil.instance(this).putString(HytcConst.DELIVER_NUMBER, mDeliverNumber.getText().toString());
		SharedPrefUtil.instance(this).putString(HytcConst.AUTHOR_NAME, mAuthorName.getText().toString());
		SharedPrefUtil.instance(this).putString(HytcConst.AUTHOR_PHONE, mAuthorPhone.getText().toString());
		SharedPrefUtil.instance(this).putString(HytcConst.AUTHOR_LEAVED_WORD, mLeavedWord.getText().toString());
		SharedPrefUtil.instance(this).putString(HytcConst.DORM_DONG, mDong.getText().toString());
		SharedPrefUtil.instance(this).putString(HytcConst.DORM_UNIT, mUnit.getText().toString());
		SharedPrefUtil.instance(this).putString(HytcConst.DORM_NUMBER, mDormNumber.getText().toString());
	}

	private void initView() {
		mPresenter = new DeliverPublishPresenter(this);
		mDeliver = new Deliver();
		mPayUtil = new PayPopupWindowUtil(this);//初始化支付popupwindow
		// mProgressDialog comes from BaseActivity; showLoading later shows or hides it with this
		// message.
		mProgressDialog.setMessage("订单提交中...");
		mPayUtil.setSelectPayListener(new PayPopupWindowUtil.SelectPayListener() {
			@Override
			public void selectWeiXin() {
				mPresenter.toPay(DeliverPublishActivity.this, false);//微信支付
			}

			@Override
			public void selectZhiFuBao() {
				mPresenter.toPay(DeliverPublishActivity.this, true);//支付宝支付
			}

			@Override
			public void selectFaceToFace() {
				// Saves the order without an order id or money being set here.
				mPresenter.saveData(mDeliver);//当面付
			}
		});
	}

	private void initTitle() {
		SimpleTitle mSimpleTitle = new SimpleTitle(this);
		mSimpleTitle.setBack();
		mSimpleTitle.setLeftTitle(getString(R.string.deliver));
		mSimpleTitle.setRightTitle(getString(R.string.commit));
		mSimpleTitle.setRightTitleOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup opens only when validation passes, anchored to the delivery name
				// field. mPayUtil is created in initView after this listener is set, but a tap can
				// only happen once onCreate has finished.
				if (isOk()) mPayUtil.show(mDeliverName);
			}
		});
	}

	/**
	 * 判断内容是否合理
	 */
	public boolean isOk() {
		// Fields are checked in form order, and only the first empty one (after trimming) is
		// reported. The leave-a-word field is optional.
		boolean isOk = false;
		if (StringUtils.isEmpty(mDeliverName.getText().toString().trim())) {
			showShortToast(getString(R.string.delivername_null));
		} else if (StringUtils.isEmpty(mDeliverAddress.getText().toString().trim())) {
			showShortToast(getString(R.string.deliver_address_null));
		} else if (StringUtils.isEmpty(mDeliverNumber.getText().toString().trim())) {
			showShortToast(getString(R.string.deliver_number_null));
		} else if (StringUtils.isEmpty(mAuthorName.getText().toString().trim())) {
			showShortToast(getString(R.string.name_null));
		} else if (StringUtils.isEmpty(mAuthorPhone.getText().toString().trim())) {
			showShortToast(getString(R.string.phone_null));
		} else if (StringUtils.isEmpty(mDong.getText().toString().trim())) {
			showShortToast(getString(R.string.dorm_number_null));
		} else if (StringUtils.isEmpty(mUnit.getText().toString().trim())) {
			showShortToast(getString(R.string.dorm_unit_null));
		} else if (StringUtils.isEmpty(mDormNumber.getText().toString().trim())) {
			showShortToast(getString(R.string.dorm_room_number_null));
		} else {
			// Reached only when every required field is filled. Status 1 marks the order as
			// waiting to be accepted, which is the state the order list shows as "等待接单".
			mDeliver.setAuthor(BmobUser.getCurrentUser(User.class));
			mDeliver.setmOrderStatus(1);
			mDeliver.setmDeliveryName(mDeliverName.getText().toString().trim());
			mDeliver.setmDeliveryAddress(mDeliverAddress.getText().toString().trim());
			mDeliver.setmDeliveryNumber(mDeliverNumber.getText().toString().trim());
			mDeliver.setmWordLeaved(mLeavedWord.getText().toString().trim());
			mDeliver.setmAuthorName(mAuthorName.getText().toString().trim());
			mDeliver.setmAuthorPhone(mAuthorPhone.getText().toString().trim());
			// The building field is stored through setmDormNumber and the room field through
			// setmDormRoom.
			mDeliver.setmDormNumber(mDong.getText().toString().trim());
			mDeliver.setmDormUnit(mUnit.getText().toString().trim());
			mDeliver.setmDormRoom(mDormNumber.getText().toString().trim());
			saveData();
			isOk = true;
		}
		return isOk;
	}

	@Override
	public void setContent(Boolean content) {
		// The one-argument form from BaseView is treated as a payment failure and shows a fixed
		// message.
		showHint("未知的支付错误！");
	}

	@Override
	public void setContent(Boolean isAlipay, String money) {
		// The paid path ends here: the order id from setOrderId and the amount paid are stored
		// before the save. This relies on setOrderId having been called first.
		mDeliver.setmOrderId(mOrderId);
		mDeliver.setmMoney(money);
		mPresenter.saveData(mDeliver);//保存到数据库
	}

	@Override
	public void showHint(String hint) {
		showShortToast(hint);
	}

	@Override
	public void showLoading(Boolean isLoading) {//显示提交动画
		showProgressDialog(isLoading);
	}

	@Override
	public void setOrderId(String orderId) {
		this.mOrderId = orderId;
	}

	@Override
	public void setSaveContent(boolean content) {
		if (content) {//保存数据成功
			showShortToast("提交成功！");
			// Closes the form only after the server save succeeds. On failure, the form stays open
			// with its input.
			finish();
		} else {
			showShortToast("提交失败！");
		}
	}

	@Override
	public void payError(int errorCode, String errorInfo) {
		if (errorCode == -3) {//错误代码-3，表示还没有安装支付插件
			AlertDialog.Builder mDialog = new AlertDialog.Builder(this);
			mDialog.setMessage("监测到本机尚未安装支付插件,无法进行支付,请先安装插件(无流量消耗)");
			mDialog.setNegativeButton(getString(R.string.rc_dialog_cancel), null);
			mDialog.setPositiveButton(getString(R.string.rc_dialog_ok), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Asks the presenter to install the payment plugin from the file named
					// "bp.db".
					mPresenter.installBmobPayPlugin(DeliverPublishActivity.this, "bp.db");
				}
			});
			mDialog.create();
			mDialog.show();
		} else {
			// The message is the text that PayPopupWindowUtil gives for the code, followed by the
			// numeric code itself.
			showHint(PayPopupWindowUtil.getErrorInfo(errorCode) + errorCode);
		}
	}
}
