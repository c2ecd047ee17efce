/*
 * Lifecycle hooks that a presenter implements: resume, pause and destroy.
 */
package com.dranoto.nhytc.ui.view.base;

public interface BasePresenter {
    void resume();
    void pause();
    void destroy();
}
