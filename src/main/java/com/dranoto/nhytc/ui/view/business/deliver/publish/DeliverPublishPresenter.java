/*
 * Drives the delivery publish screen. saveData writes the order to the backend, toPay charges the
 * stored fee through BP and reports each step to the view, and installBmobPayPlugin unpacks the
 * payment plugin from the assets and opens the package installer. Every backend or payment call
 * shows the loading dialog first and hides it in its callback.
 */
package com.dranoto.nhytc.ui.view.business.deliver.publish;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.FileProvider;

import c.b.BP;
import c.b.PListener;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import com.dranoto.nhytc.domain.Deliver;
import com.dranoto.nhytc.util.HytcConst;
import com.dranoto.nhytc.util.SharedPrefUtil;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * Saves a delivery order, pays for it through the payment SDK, and installs that SDK's plugin.
 */
public class DeliverPublishPresenter implements DeliverPublishContract.Presenter {

    private DeliverPublishContract.DeliverView mView;

    public DeliverPublishPresenter(DeliverPublishContract.DeliverView view) {
        mView = view;
    }

    @Override
    public void saveData(Deliver deliver) {
        mView.showLoading(true);
        deliver.save(new SaveListener<String>() {
            @Override
            public void done(String s, BmobException e) {
                mView.showLoading(false);
                // The view only learns whether the save succeeded; the new object id and the error
                // are both dropped.
                mView.setSaveContent(e == null);
            }
        });
    }

    /**
     * Pays the stored price (1.5 when none is stored): the order id comes first, then the amount
     * on success or the error.
     */
    @Override
    public void toPay(Context context, final Boolean isAlipay) {
        // The stored price is a string, and it must parse as a double because parseDouble throws
        // on anything else.
        final String money = SharedPrefUtil.instance(context).getString(HytcConst.MONEY, "1.5");
        mView.showLoading(true);
        BP.pay("快递代拿", "快递代拿服务费", Double.parseDouble(money), isAlipay, new PListener() {
            @Override
            public void orderId(String orderId) {
                mView.setOrderId(orderId);
            }

            @Override
            public void succeed() {
                mView.showLoading(false);
                mView.setContent(isAlipay, money);
            }

            @Override
            public void fail(int code, String reason) {
                mView.showLoading(false);
                mView.payError(code, reason);
            }

            @Override
            public void unknow() {
                mView.showLoading(false);
                // An unknown outcome calls the one-argument setContent with false and passes no
                // amount.
                mView.setContent(false);
            }
        });
    }

    /**
     * Copies the plugin from the assets to a file and hands that to the package installer.
     */
    @Override
    public void installBmobPayPlugin(Context activity, String fileName) {
        // The copy goes in the app's cache directory, named after the asset with .apk added.
        File apk = new File(activity.getCacheDir(), fileName + ".apk");
        try {
            FileUtils.copyInputStreamToFile(activity.getAssets().open(fileName), apk);
        } catch (IOException e) {
            mView.showHint("支付插件安装失败");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority must match a FileProvider declared as this package name plus
        // .fileprovider, or getUriForFile throws.
        intent.setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk),
                "application/vnd.android.package-archive");
        // Lets the installer read the content Uri, which it could not open otherwise.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }
}
