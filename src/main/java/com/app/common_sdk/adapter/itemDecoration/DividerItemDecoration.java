/*
 * Draws solid dividers between RecyclerView items. getItemOffsets reserves a gap after each child,
 * and onDraw fills that gap with one paint color. Both use the same orientation and height, so the
 * painted band lines up with the reserved space.
 */
package com.app.common_sdk.adapter.itemDecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/** 列表分割线：orientation 为 RecyclerView.VERTICAL/HORIZONTAL，height 为像素 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int orientation;
    private final int height;

    public DividerItemDecoration(Context context, int orientation, int height, @ColorRes int colorRes) {
        this.orientation = orientation;
        this.height = height;
        // The color resource is resolved once here, so later theme changes do not reach the paint.
        paint.setColor(ContextCompat.getColor(context, colorRes));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Any orientation other than VERTICAL is treated as horizontal. The gap goes below each
        // item in the vertical case and to its right otherwise.
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, height);
        } else {
            outRect.set(0, 0, height, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == RecyclerView.VERTICAL) {
                // The band spans the parent's width inside its horizontal padding and starts at
                // the child's bottom edge. For example, a bottom of 200 and a height of 2 fill y
                // from 200 to 202.
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + height, paint);
            } else {
                c.drawRect(child.getRight(), parent.getPaddingTop(), child.getRight() + height, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
