/*
 * A DrawerLayout whose open() slides out the drawer at the start edge, which is the left side in
 * left-to-right layouts.
 */
package com.dranoto.nhytc.view;

import android.content.Context;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;

/**
 * The main screen's layout, with the side menu that slides in from the start edge.
 */
public class DragLayout extends DrawerLayout {

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void open() {
        openDrawer(GravityCompat.START);
    }
}
