/*
 * View contract for rendering data of type M, toggling loading and showing hints.
 */
package com.dranoto.nhytc.ui.view.base;

public interface BaseView<M> {
    void setContent(M data);
    void showLoading(Boolean display);
    void showHint(String hint);

}
