/*
 * Holds position deltas, width and height scales, a duration defaulting to 1000, and the target
 * view.
 */
package com.dranoto.nhytc.view.activity_transition.core;

import android.view.View;

public class MoveData
{
    public int leftDelta;
    public int topDelta;
    public float widthScale;
    public float heightScale;
    public int duration=1000;

    public View toView;
}
