/*
 * Base class for paged Bmob list queries. The caller fills the shared model through getModel,
 * passes a query to setQuery and a callback to getResult, and then calls doQuery. doQuery copies
 * paging, order, include fields, equal and not-equal conditions and cache settings from the model
 * into the query. It then runs findObjects and forwards either the list or the error message and
 * code to the callback.
 */
package com.dranoto.nhytc.ui.view.base;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.dranoto.nhytc.domain.BmobQueryRequestModel;
import com.dranoto.nhytc.ui.view.data.IQueryListResult;

import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public abstract class BaseBmobQueryRequest<T extends BmobObject,B extends BmobQuery> {

    protected BmobQueryRequestModel mModel;
    private IQueryListResult<T> mResult;
    protected B mQuery;

    public BaseBmobQueryRequest() {
        mModel= new BmobQueryRequestModel();
    }

    public BmobQueryRequestModel getModel() {
        return mModel;
    }

    public void getResult(IQueryListResult<T> result){
        this.mResult=result;
    }

    public void setQuery(B query) {
        this.mQuery = query;
    }

    public void doQuery(){
        mQuery.setLimit(mModel.getLimit());
        // Pages start at zero: with pageCount 2 and limit 10, the first 20 rows are skipped.
        mQuery.setSkip(mModel.getPageCount()*mModel.getLimit());
        mQuery.order(mModel.getOrder());

        // The include names are joined with commas into one string, so a list of a and b becomes
        // "a,b".
        if(mModel.getInclude()!=null && mModel.getInclude().size()!=0){
            StringBuilder  mBuilder= new StringBuilder();
            mBuilder.append((String) mModel.getInclude().get(0));
            if(mModel.getInclude().size()>1){
                for(int i=1;i<mModel.getInclude().size();i++){
                    mBuilder.append(",").append((String) mModel.getInclude().get(i));
                }
            }
            mQuery.include(mBuilder.toString());
        }

        // Each map entry adds its own condition, so all of them apply together.
        if(mModel.getConditionEqual()!=null && mModel.getConditionEqual().keySet().size()!=0){
            Set<String> mKeys= mModel.getConditionEqual().keySet();
            for(String key:mKeys){
                mQuery.addWhereEqualTo(key,mModel.getConditionEqual().get(key));
            }
        }
        if(mModel.getConditionNotEqual()!=null && mModel.getConditionNotEqual().keySet().size()!=0){
            Set<String> mKeys= mModel.getConditionNotEqual().keySet();
            for(String key:mKeys){
                mQuery.addWhereNotEqualTo(key,mModel.getConditionNotEqual().get(key));
            }
        }

        if(mModel.getCachePolicy()!=null)
            mQuery.setCachePolicy(mModel.getCachePolicy());
        // The day count is turned into milliseconds, so 1 day gives a maximum cache age of
        // 86400000.
        mQuery.setMaxCacheAge(TimeUnit.DAYS.toMillis(mModel.getCatheDays()));
        mQuery.findObjects(new FindListener<T>() {
            @Override
            public void done(List<T> list, BmobException e) {
                if(e==null){
                    mResult.onSuccess(list);
                }else{
                    mResult.onFailed(e.getMessage(),e.getErrorCode());
                }
            }
        });
    }
}
