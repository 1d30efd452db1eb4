package com.lansalor.dua_muslim;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;

/**
 * Draws three 120-degree stroke arcs itself instead of the oval and stroke set on the superclass.
 * updateStrokeColor() recolors one arc per call.
 */
public class CustomDrawable extends GradientDrawable {

    private int[] segmentColors = {
            Color.LTGRAY, Color.LTGRAY, Color.LTGRAY // Initial colors for the segments
    };

    private int clickCount = 0;
    private int currentColorIndex = 0;

    private int[] colorSequence = {Color.BLACK, Color.GREEN, Color.BLUE};

    private int padding = 2; // Adjust the padding value as needed

    private int margin = 30; // Adjust the margin value as needed

    public CustomDrawable() {
        super(GradientDrawable.Orientation.LEFT_RIGHT, null);
        setShape(GradientDrawable.OVAL);
        setStroke(15, Color.LTGRAY); // Set stroke width to 15 and the color to light gray
    }

    /**
     * Does not call super.draw(), so the shape and stroke set in the constructor are never painted
     * by this method.
     */
    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int left = bounds.left + margin; // Apply margin to the left edge
        int top = bounds.top + margin; // Apply margin to the top edge
        int right = bounds.right - margin; // Apply margin to the right edge
        int bottom = bounds.bottom - margin; // Apply margin to the bottom edge

        // Radius comes from the width only. Bounds 0..200 with margin 30 give left 30, right 170,
        // radius 70 and centre 100. Height never limits the arcs.
        float radius = (right - left) / 2.0f;
        float centerX = (left + right) / 2.0f;
        float centerY = (top + bottom) / 2.0f;

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(15); // Set stroke width to 15

        for (int i = 0; i < segmentColors.length; i++) {
            paint.setColor(segmentColors[i]);
            // Arcs start at 0, 120 and 240 degrees and meet edge to edge. Padding moves each arc
            // inward on every side.
            canvas.drawArc(centerX - radius + padding, centerY - radius + padding, centerX + radius - padding, centerY + radius - padding, i * 120, 120, false, paint);
        }
    }

    public void setMargin(int margin) {
        this.margin = margin;
        invalidateSelf();
    }

    public void setPadding(int padding) {
        this.padding = padding;
        invalidateSelf();
    }

    /**
     * Clicks 1-3 paint segments 0, 1 and 2 with the current sequence color, and every third click
     * advances the color. The reset runs after the write, so every fourth click leaves all three
     * segments gray.
     */
    public void updateStrokeColor() {
        segmentColors[clickCount % 3] = colorSequence[currentColorIndex];

        clickCount++;
        if (clickCount % 3 == 0) {
            currentColorIndex = (currentColorIndex + 1) % colorSequence.length;
        }

        if(clickCount % 4 ==0)
        {
            segmentColors = new int[]{
                    Color.GRAY, Color.GRAY, Color.GRAY // Reset all segments to gray
            };
        }

        invalidateSelf();
    }



}
