/*
 * Callback that receives the id of a saved object, or a failure message with a code.
 */
package com.dranoto.nhytc.ui.view.data;

public interface ISaveResult {
    void onSuccess(String objectId);

    void onFailed(String message, int code);
}
