/*
 * Callback that receives a queried list of Bmob objects, or a failure message with a code.
 */
package com.dranoto.nhytc.ui.view.data;

import cn.bmob.v3.BmobObject;

import java.util.List;

public interface IQueryListResult<T extends BmobObject> {

    void onSuccess(List<T> value);

    void onFailed(String message, int code);
}
