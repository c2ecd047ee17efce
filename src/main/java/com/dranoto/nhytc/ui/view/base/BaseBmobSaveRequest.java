/*
 * Saves one Bmob object. setBmobObject and getResult must be called before doSave, which passes on
 * the string from the save callback on success, or the error message and code on failure.
 */
package com.dranoto.nhytc.ui.view.base;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import com.dranoto.nhytc.ui.view.data.ISaveResult;

public class BaseBmobSaveRequest<T extends BmobObject> {

    private ISaveResult mResult;
    private T bmobObject;

    public void getResult(ISaveResult result){
        this.mResult=result;
    }

    public void setBmobObject(T bmobObject) {
        this.bmobObject = bmobObject;
    }

    public void doSave(){
        bmobObject.save(new SaveListener<String>() {
            @Override
            public void done(String s, BmobException e) {
                if(e==null){
                    mResult.onSuccess(s);
                }else{
                    mResult.onFailed(e.getMessage(),e.getErrorCode());
                }
            }
        });
    }
}
