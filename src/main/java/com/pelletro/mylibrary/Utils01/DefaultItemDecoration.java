/*
 * Reserves and paints gaps in a RecyclerView. getItemOffsets gives each item extra space of width
 * on its right and height below it. onDraw fills those same strips in the paint colour underneath
 * the items. Both methods go through isExcluded, so an item that gets no space also gets no paint.
 * The painted strips start at the outer edge of each item's margins.
 */
package com.pelletro.mylibrary.Utils01;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a gap of width px to the right of and height px below every item, painted in color.
 * Items whose view type is listed in excludeViewTypes get no gap.
 */
public class DefaultItemDecoration extends RecyclerView.ItemDecoration {
    private int width;
    private int height;
    /**
     * Varargs, so with no types given this is an empty array and nothing is excluded.
     */
    private int[] excludeViewTypes;
    private Paint paint;

    public DefaultItemDecoration(int color, int width, int height, int... excludeViewTypes) {
        this.width = width;
        this.height = height;
        this.excludeViewTypes = excludeViewTypes;
        paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    private boolean isExcluded(View view, RecyclerView parent) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        // A missing holder or type list counts as not excluded, so the item gets the full gap.
        if (holder == null || excludeViewTypes == null) {
            return false;
        }
        int viewType = holder.getItemViewType();
        // Linear search; for example, types {2, 5} exclude view type 5 and leave view type 3
        // spaced.
        for (int type : excludeViewTypes) {
            if (type == viewType) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isExcluded(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else {
            // Only right and bottom offsets, so the first row and column get no gap on their top
            // or left. For example, width 10 and height 20 give each item 10 px on its right and
            // 20 px below.
            outRect.set(0, 0, width, height);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // When both sizes are zero or negative there is no strip to paint.
        if (width <= 0 && height <= 0) {
            return;
        }
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            // Only attached children are visited, so gaps of items scrolled off screen are not
            // painted.
            View child = parent.getChildAt(i);
            if (isExcluded(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Edges are moved outward by the margins; for example, a child at left 8 with a left
            // margin of 8 gives left 0.
            int left = child.getLeft() - params.leftMargin;
            int top = child.getTop() - params.topMargin;
            int right = child.getRight() + params.rightMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            // Right gap, then bottom gap including the corner under the right gap.
            if (width > 0) {
                c.drawRect(right, top, right + width, bottom, paint);
            }
            if (height > 0) {
                c.drawRect(left, bottom, right + width, bottom + height, paint);
            }
        }
    }
}
