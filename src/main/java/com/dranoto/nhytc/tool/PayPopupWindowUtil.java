/*
 * Builds a full-screen popup anchored at the bottom that offers payment rows and reports the
 * tapped one through SelectPayListener. The constructor reads two saved flags that decide whether
 * the mWeiXin and mZhiFuBao rows are shown, then inflates the layout once. The first call to show
 * creates the PopupWindow, and later calls reuse it. getErrorInfo is a separate static helper that
 * turns a payment error code into a message for the user.
 */
package com.dranoto.nhytc.tool;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import c.b.BP;

import com.dranoto.nhytc.R;
import com.dranoto.nhytc.util.HytcConst;
import com.dranoto.nhytc.util.SharedPrefUtil;

public class PayPopupWindowUtil {

    private Context mContext;
    private PopupWindow mPopupWindow;
    private View mContentView;
    private LinearLayout mWeiXin;
    private LinearLayout mZhiFuBao;
    private LinearLayout mFaceToFace;
    private LinearLayout mTotal;
    private SelectPayListener mSelectPayListener;
    private boolean isShowZhiFuBao = false;
    private boolean isShowWeiXin = false;

    public PayPopupWindowUtil(Context context) {
        this.mContext = context;
        // Both flags default to false when unset, so each of those rows stays hidden unless its
        // stored flag is true. The flags must be read before initView, which uses them.
        isShowZhiFuBao = SharedPrefUtil.instance(context).getBoolean(HytcConst.DELIVER_ZHI_FU_BAO, false);
        isShowWeiXin = SharedPrefUtil.instance(context).getBoolean(HytcConst.DELIVER_WEI_XIN, false);

        initView();
    }

    public void setSelectPayListener(SelectPayListener selectPayListener) {
        this.mSelectPayListener = selectPayListener;
    }

    private void initView() {

        mContentView = View.inflate(mContext,R.layout.pop_show_pay,null);
        mWeiXin = (LinearLayout) mContentView.findViewById(R.id.weixin_pay);
        mZhiFuBao = (LinearLayout) mContentView.findViewById(R.id.zhi_fu_bao_pay);
        mFaceToFace = (LinearLayout) mContentView.findViewById(R.id.face_to_face_pay);
        mTotal = (LinearLayout) mContentView.findViewById(R.id.ll_pay_total);
        if(!isShowZhiFuBao)
            mZhiFuBao.setVisibility(View.GONE);
        if(!isShowWeiXin)
            mWeiXin.setVisibility(View.GONE);

        //微信支付
        mWeiXin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setSelectPayListener must have been called by now, because each row handler
                // calls the listener without a check and then dismisses the popup.
                mSelectPayListener.selectWeiXin();
                mPopupWindow.dismiss();
            }
        });
        //支付宝支付
        mZhiFuBao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectPayListener.selectZhiFuBao();
                mPopupWindow.dismiss();
            }
        });
        //当面支付
        mFaceToFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectPayListener.selectFaceToFace();
                mPopupWindow.dismiss();
            }
        });

    }

    public void show(View parent){
        if (mPopupWindow == null) {
            // Taps on the content view outside the inner panel dismiss the popup.
            mContentView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                }
            });
            // The empty listener makes the panel consume its own clicks, so taps inside it do not
            // reach the dismissing handler on the content view.
            mTotal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            mPopupWindow = new PopupWindow(mContext);
            mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // A non-null background, together with focusable and outside-touchable, lets outside
            // touches and the back key close the popup.
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mPopupWindow.setFocusable(true);
            mPopupWindow.setOutsideTouchable(true);
        }

        // The content view is set again on every show, including when the popup is reused.
        mPopupWindow.setContentView(mContentView);
        mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        mPopupWindow.update();
    }

    /**
     * Each listed code maps to a fixed message. Codes 10777, 9010 and 9016 also call BP.ForceFree
     * before the message is returned, and any other code gets the generic message.
     */
    public static String getErrorInfo(int error) {
        String info;
        if (error == 7777) {
            info = "微信客户端未安装";
        } else if (error == 8888) {
            info = "微信客户端版本不支持微信支付";
        } else if (error == 10777) {
            info = "发生未知支付错误，请重新支付！";
            BP.ForceFree();
        } else if (error == 9010 || error == 9016){
            info = "网络异常，请检查网络连接";
            BP.ForceFree();
        } else {
            info = "未知的支付错误！";
        }
        return info;
    }

    public interface SelectPayListener {
        void selectWeiXin();
        void selectZhiFuBao();
        void selectFaceToFace();
    }
}
