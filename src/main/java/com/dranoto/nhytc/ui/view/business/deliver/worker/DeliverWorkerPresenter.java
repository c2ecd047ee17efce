/*
 * Moves Deliver records through status values 1, 3 and 6 on Bmob for the three courier pages. The
 * wait list reads status 1, getOrder sets status 3 and the courier, the sending list reads status
 * 3, completeOrder sets status 6, and the sended list reads status 6. Each constructor stores only
 * one view, so an instance serves only the calls for that view, and any other call would reach a
 * null field. Every call is asynchronous, and results come back through the view's showLoading,
 * setContent, showHint or result callbacks.
 */
package com.dranoto.nhytc.ui.view.business.deliver.worker;

import android.util.Log;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.QueryListener;
import cn.bmob.v3.listener.UpdateListener;

import com.dranoto.nhytc.domain.Deliver;
import com.dranoto.nhytc.domain.Identity;
import com.dranoto.nhytc.tool.PushDataUtil;

import java.util.List;

public class DeliverWorkerPresenter implements DeliverWorkerContract.Presenter {

    private DeliverWorkerContract.SendingView mSendingView;
    private DeliverWorkerContract.SendedView mSendedView;

    public DeliverWorkerPresenter(DeliverWorkerContract.WaitView mWaitView) {
        this.mWaitView = mWaitView;
    }

    public DeliverWorkerPresenter(DeliverWorkerContract.SendingView mSendingView) {
        this.mSendingView = mSendingView;
    }

    public DeliverWorkerPresenter(DeliverWorkerContract.SendedView mSendedView) {
        this.mSendedView = mSendedView;
    }

    private DeliverWorkerContract.WaitView mWaitView;

    /**
     * The lifecycle hooks do nothing, so queries still in flight still call back into the view.
     */
    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void getWaitList(int pageCount) {
        mWaitView.showLoading(true);
        BmobQuery<Deliver> mQuery = new BmobQuery<>();
        mQuery.setLimit(10);
        // Pages hold ten rows each: pageCount 0 skips 0 and returns rows 1 to 10, and pageCount 2
        // skips 20 and returns rows 21 to 30.
        mQuery.setSkip(pageCount * 10);
        // Fetches the linked Author record together with each order, not just its pointer.
        mQuery.include("Author");
        mQuery.addWhereEqualTo("mOrderStatus", 1);
        mQuery.findObjects(new FindListener<Deliver>() {
            @Override
            public void done(List<Deliver> list, BmobException e) {
                mWaitView.showLoading(false);
                if (e == null) {
                    // An empty list also counts as success, and the view decides how to show it.
                    mWaitView.setContent(list);
                } else {
                    mWaitView.showHint(e.getMessage());
                }
            }
        });
    }

    @Override
    public void isCanGetOrder(final int position, final String id, final String courierId) {
        mWaitView.showLoading(true);
        BmobQuery<Deliver> mQuery = new BmobQuery<>();
        mQuery.getObject(id, new QueryListener<Deliver>() {
            @Override
            public void done(Deliver deliver, BmobException e) {
                // The order can be claimed only if the freshly fetched record is still at status
                // 1, and a failed lookup counts as not claimable.
                if (e == null && deliver.getmOrderStatus() == 1) {
                    // On success the loading indicator stays up, and getOrder's callback is the
                    // one that hides it.
                    mWaitView.setIsCanGetOrderResult(true, position, id,courierId);
                } else {
                    mWaitView.setIsCanGetOrderResult(false, position, id,courierId);
                    mWaitView.showLoading(false);
                }
            }
        });
    }

    @Override
    public void getOrder(final int position, final String id, final String courierId) {
        // Builds an object that carries only the courier pointer and status 3, and update applies
        // it to the record with the given id.
        Deliver mDeliver = new Deliver();
        Identity mIdentity = new Identity();
        mIdentity.setObjectId(courierId);
        mDeliver.setmCourier(mIdentity);
        mDeliver.setmOrderStatus(3);
        mDeliver.update(id, new UpdateListener() {
            @Override
            public void done(BmobException e) {
                mWaitView.showLoading(false);
                mWaitView.setGetOrderResult(e == null, position,courierId);
            }
        });
    }

    @Override
    public void getSendingList(int pageCount, String courierId) {
        // Shows loading before the query, and the callback hides it on both success and failure.
        mSendingView.showLoading(true);
        BmobQuery<Deliver> mQuery = new BmobQuery<>();
        mQuery.setLimit(10);
        mQuery.setSkip(pageCount * 10);
        mQuery.addWhereEqualTo("mOrderStatus", 3);
        // Restricts the list to orders whose mCourier matches courierId. A pointer column is
        // compared with an object, not with a plain id string.
        Identity mCourier = new Identity();
        mCourier.setObjectId(courierId);
        mQuery.addWhereEqualTo("mCourier", mCourier);
        mQuery.include("Author");
        mQuery.findObjects(new FindListener<Deliver>() {
            @Override
            public void done(List<Deliver> list, BmobException e) {
                mSendingView.showLoading(false);
                if (e == null) {
                    mSendingView.setContent(list);
                } else {
                    mSendingView.showHint(e.getMessage());
                }
            }
        });
    }

    @Override
    public void completeOrder(final int position, String orderId) {
        mSendingView.showLoading(true);
        Deliver mDeliver = new Deliver();
        // Status 6 moves the order out of the status-3 sending list and into the sended list.
        mDeliver.setmOrderStatus(6);
        mDeliver.update(orderId, new UpdateListener() {
            @Override
            public void done(BmobException e) {
                mSendingView.showLoading(false);
                mSendingView.setCompleteOrderResult(e == null, position);
            }
        });

    }

    @Override
    public void getSendedList(int pageCount, String courierId) {
        mSendedView.showLoading(true);
        BmobQuery<Deliver> mQuery = new BmobQuery<>();
        mQuery.setLimit(10);
        mQuery.setSkip(pageCount * 10);
        // This query does not include Author, and the sended adapter reads the author name and
        // phone from getters on Deliver itself.
        mQuery.addWhereEqualTo("mOrderStatus", 6);
        Identity mCourier = new Identity();
        mCourier.setObjectId(courierId);
        mQuery.addWhereEqualTo("mCourier", mCourier);
        mQuery.findObjects(new FindListener<Deliver>() {
            @Override
            public void done(List<Deliver> list, BmobException e) {
                mSendedView.showLoading(false);
                if (e == null) {
                    mSendedView.setContent(list);
                } else {
                    mSendedView.showHint(e.getMessage());
                }
            }
        });
    }

    @Override
    public void pushSendingData(final String userId, String workerId) {
        BmobQuery<Identity> mQuery = new BmobQuery<>();
        // Looks up the worker's Identity to put their name and phone into the message pushed to
        // userId, and a failed or empty lookup sends nothing.
        mQuery.getObject(workerId, new QueryListener<Identity>() {
            @Override
            public void done(Identity identity, BmobException e) {
                if (e == null && identity != null) {
                    String builder = "亲，您的快递代拿订单已被 " + identity.getName() + "（手机: " + identity.getPhone() + "）接下，请耐心等待~";
                    // Logs the recipient and the message text before the push.
                    Log.e("qwer", userId + "   " + builder);
                    PushDataUtil.pushData(userId, builder);
                }
            }
        });
    }
}
