/*
 * Draws the indicator row in onDrawOver, in the strip that getItemOffsets reserves under every
 * item. The constructor scales the dp sizes by screen density and sets up one shared Paint. Each
 * draw first paints every line in the inactive colour, then recolours that Paint and draws the
 * highlight over them. The highlight is split between the first visible item's line and the next
 * one, in proportion to how far that item has scrolled off the left edge.
 */
package com.callanor.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callanor.R;
import com.callanor.utils.Utils;

/**
 * Page indicator for a horizontal, one-card-at-a-time RecyclerView: a row of short lines under the
 * items, one per item, centred. The current item's line is highlighted, and while scrolling the
 * highlight slides from one line to the next.
 */
public class LinePagerIndicatorDecoration extends RecyclerView.ItemDecoration {

    private final int colorActive;
    private final int colorInactive;
    /**
     * Space reserved below the items for the indicator row.
     */
    private final float indicatorHeight;
    private final float itemLength;
    private final float itemPadding;
    private final Paint paint = new Paint();

    public LinePagerIndicatorDecoration(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        colorActive = Utils.getColor(context, R.color.secondary);
        colorInactive = Utils.getColor(context, R.color.gray_light);
        indicatorHeight = 16 * density;
        itemLength = 16 * density;
        itemPadding = 4 * density;
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(2 * density);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        int itemCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // The row is n lines plus n-1 gaps, centred. With 3 items at density 2 it is 3*32+2*8=112
        // px, so in a 400 px wide list it starts at 144. Math.max keeps an empty adapter at width
        // 0.
        float startX = (parent.getWidth() - (itemLength * itemCount + itemPadding * Math.max(0, itemCount - 1))) / 2f;
        float y = parent.getHeight() - indicatorHeight / 2f;

        paint.setColor(colorInactive);
        for (int i = 0; i < itemCount; i++) {
            float x = startX + i * (itemLength + itemPadding);
            canvas.drawLine(x, y, x + itemLength, y, paint);
        }

        // Requires a LinearLayoutManager; any other manager fails this cast.
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        int activePosition = layoutManager.findFirstVisibleItemPosition();
        View activeChild = layoutManager.findViewByPosition(activePosition);
        // Leaves the inactive row already drawn and avoids dividing by zero below.
        if (activeChild == null || activeChild.getWidth() == 0) {
            return;
        }
        // How far the first visible item has scrolled out to the left, from 0 to 1.
        float progress = -activeChild.getLeft() / (float) activeChild.getWidth();
        float x = startX + activePosition * (itemLength + itemPadding);
        paint.setColor(colorActive);
        // For a 1000 px item whose left is -250, progress is 0.25. This line keeps its right 24 px
        // and the next line gets its first 8 px, so the highlight always spans one line length.
        canvas.drawLine(x + itemLength * progress, y, x + itemLength, y, paint);
        if (progress > 0 && activePosition < itemCount - 1) {
            float nextX = x + itemLength + itemPadding;
            canvas.drawLine(nextX, y, nextX + itemLength * progress, y, paint);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = (int) indicatorHeight;
    }
}
