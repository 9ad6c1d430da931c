/*
 * Declares the contract for supplying the animators to run on a given item view.
 */
package com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.animation;

import android.animation.Animator;
import android.view.View;

public interface BaseAnimation {
    Animator[] getAnimators(View view);
}
