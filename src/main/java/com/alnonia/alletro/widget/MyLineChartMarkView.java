/*
 * Shows a chart marker that puts a formatted text for the highlighted entry inside a filled,
 * outlined bubble with a small pointer aimed at the touched point. refreshContent sets the text,
 * getOffsetForDrawingAtPoint chooses where the box sits relative to the point, and draw builds the
 * bubble outline from that same offset before drawing the view's own content on top. The placement
 * tests in getOffsetForDrawingAtPoint and draw repeat each other (same 20 px margin, same edge and
 * half-width checks), so changing one without the other would detach the pointer from the box.
 */
package com.alnonia.alletro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.alnonia.alletro.R;

public class MyLineChartMarkView extends MarkerView {

    private TextView     contentView;

    private String       label;

    public MyLineChartMarkView(Context context, int layoutResource, String label) {
        super(context, layoutResource);
        this.label = label;
        contentView = (TextView) findViewById(R.id.match_plan_chart_mark_text);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Both values are truncated to int. The text shows x + 1 and the absolute y, with one of
        // two words picked by the sign of y; y of 0 picks the second word. For example x 4.7 and y
        // -3 give 5, the second word and 3.
        int xIndex = (int) e.getX();
        int yValue = (int) e.getY();

        contentView.setText(String.format("%s在%s分钟%s %s",
                label,
                xIndex + 1,
                yValue > 0 ? "领先" : "落后",
                Math.abs(yValue)));

        // Called after setText so the base class measures and lays out the view with the new text,
        // which getWidth and getHeight later rely on.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        // The object from getOffset() is changed in place and returned.
        MPPointF offset = getOffset();

        Chart chart = getChartView();

        float width = getWidth();
        float height = getHeight();

        float margin = 20;

        // A point within height + margin of the top puts the box below it, otherwise above it with
        // one extra pixel. With height 60, posY 70 is at most 80, so the box starts at 90; posY
        // 200 puts its top at 200 - 81 = 119.
        if (posY <= height + margin) {
            offset.y = margin;
        } else {
            offset.y = -height - margin - 1;
        }

        // 是否超出边界
        if (posX > (chart.getWidth() - width)) {
            // Near the right edge the box is right-aligned to the point. With width 100 and chart
            // width 500, posX 450 gives -100, posX 200 gives -50 (centred), and posX 30 gives 0
            // (left edge at the point).
            offset.x = -width;
        } else {
            offset.x = 0;
            if (posX > width / 2) {
                offset.x = -width / 2;
            }
        }

        return offset;
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        // Stroke paint draws the outline with its default colour; solidPaint fills the same path.
        Paint paint = new Paint();
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);

        Paint solidPaint = new Paint();
        solidPaint.setStyle(Paint.Style.FILL);
        solidPaint.setColor(Color.parseColor("#47484A"));

        Chart chart = getChartView();

        float width = getWidth();
        float height = getHeight();

        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);

        int saveId = canvas.save();

        // translate to the correct position and draw
        Path bubblePath = new Path();

        float margin = 20;

        // Box below the point: the pointer is a 10 px notch rising from the top edge. It sits at
        // the right corner, the middle or the left corner, matching the horizontal offset chosen
        // above.
        if (posY <= height + margin) {
            bubblePath = new Path();
            bubblePath.moveTo(0, 0);

            // 是否超出边界
            if (posX > (chart.getWidth() - width)) {
                bubblePath.lineTo(width - margin, 0);
                bubblePath.lineTo(width, -10);
                bubblePath.lineTo(width, 0);
            } else {
                if (posX > width / 2) {
                    bubblePath.lineTo(width / 2 - 10, 0);
                    bubblePath.lineTo(width / 2, -10);
                    bubblePath.lineTo(width / 2 + 10, 0);
                } else {
                    bubblePath.lineTo(0, -10);
                    bubblePath.lineTo(margin, 0);
                }
            }

            bubblePath.lineTo(0 + width, 0);
            bubblePath.lineTo(0 + width, 0 + height);
            bubblePath.lineTo(0, 0 + height);
            bubblePath.lineTo(0, 0);
            // The path is built at the origin and then moved to where the content will be drawn.
            bubblePath.offset(posX + offset.x, posY + offset.y);
        } else {
            // Box above the point: the notch hangs below the bottom edge, placed by the same three
            // horizontal cases.
            bubblePath = new Path();
            bubblePath.moveTo(0, 0);
            bubblePath.lineTo(0 + width, 0);
            bubblePath.lineTo(0 + width, 0 + height);

            // 是否超出边界
            if (posX > (chart.getWidth() - width)) {
                bubblePath.lineTo(width, height + margin - 10);
                bubblePath.lineTo(width - margin, 0 + height);
                bubblePath.lineTo(0, 0 + height);
            } else {
                if (posX > width / 2) {
                    bubblePath.lineTo(width / 2 + 10, 0 + height);
                    bubblePath.lineTo(width / 2, height + margin - 10);
                    bubblePath.lineTo(width / 2 - 10, 0 + height);
                    bubblePath.lineTo(0, 0 + height);
                } else {
                    bubblePath.lineTo(margin, 0 + height);
                    bubblePath.lineTo(0, height + margin - 10);
                    bubblePath.lineTo(0, 0 + height);
                }
            }

            bubblePath.lineTo(0, 0);
            bubblePath.offset(posX + offset.x, posY + offset.y);
        }

        // Fill first and stroke second, so the outline stays visible over the fill.
        canvas.drawPath(bubblePath, solidPaint);
        canvas.drawPath(bubblePath, paint);

        // The translate happens after the bubble is drawn, because the bubble path already carries
        // its own offset.
        canvas.translate(posX + offset.x, posY + offset.y);

        // draw(canvas) renders the marker view's own layout at the translated origin;
        // restoreToCount then undoes the translate.
        draw(canvas);

        canvas.restoreToCount(saveId);
    }
}
