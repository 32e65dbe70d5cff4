/*
 * Draws a horizontal row of evenly spaced hollow rings joined by lines, where each ring can be
 * toggled full by growing a filled dot inside it. Three parallel lists hold one ProgressPoint per
 * index: the ring, a spinning 60-degree arc and the fill marker. onDraw recomputes their positions
 * every frame from the view size. One looping animator turns the arcs of unfilled points and
 * invalidates the view, while setPointFull animates one marker's radius and then stops or resumes
 * that loop depending on whether all markers are full. Attaching to a window restarts the loop and
 * detaching cancels it.
 */
package com.alnonia.alletro.widget.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.FloatEvaluator;
import com.nineoldandroids.animation.ValueAnimator;
import com.alnonia.alletro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 点状连线进度条控件，支持使用xml设置属性
 */
public class LinePointProgress extends View {

    /**
     * Recolored and restyled from the color and stroke fields at the start of each onDraw.
     */
    private Paint borderPaint, arcPaint, fillPaint, tempPaint;// 控件的画笔

    private Path path;

    /**
     * 线的颜色
     */
    private int lineColor;
    /**
     * 填充点的颜色
     */
    private int fillColor;
    /**
     * 空心点边框的颜色
     */
    private int borderColor;
    /**
     * 动态点颜色
     */
    private int arcColor;

    /**
     * 点的半径
     */
    private int radius;
    /**
     * 线的宽度
     */
    private int strokeWidth;

    /**
     * 点的数量
     */
    private int pointCount;

    /**
     * Parallel lists indexed by point position, all rebuilt together by initialize, so each has
     * exactly pointCount entries.
     */
    private List<ProgressPoint> points;
    private List<ProgressPoint> arcs;
    private List<ProgressPoint> markers;

    /**
     * Marker grow and shrink time in ms; one full arc turn takes three times this, 900 ms.
     */
    private long duration = 300;

    private ValueAnimator loopAnimator;

    public LinePointProgress(Context context) {
        this(context, null);
    }

    public LinePointProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinePointProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Only attributes set in XML are visited by the loop below, so an absent one leaves its
        // field at 0; with pointCount 0 the lists stay empty and nothing is drawn.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LinePoint, defStyleAttr, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case R.styleable.LinePoint_pointCount:
                    pointCount = a.getInt(attr, 1);
                    break;
                case R.styleable.LinePoint_lineColor:
                    lineColor = a.getColor(attr, Color.YELLOW);
                    break;
                case R.styleable.LinePoint_fillColor:
                    fillColor = a.getColor(attr, Color.BLACK);
                    break;
                case R.styleable.LinePoint_borderColor:
                    borderColor = a.getColor(attr, Color.WHITE);
                    break;
                case R.styleable.LinePoint_arcColor:
                    arcColor = a.getColor(attr, Color.WHITE);
                    break;
                case R.styleable.LinePoint_radius:
                    radius = a.getDimensionPixelSize(attr,
                            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                    20, getResources().getDisplayMetrics()));
                    break;
                case R.styleable.LinePoint_strokeWidth:
                    strokeWidth = a.getDimensionPixelSize(attr,
                            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                    20, getResources().getDisplayMetrics()));
                    break;
            }
        }
        a.recycle();

        // Must run after the attributes are read, since the points are sized from pointCount,
        // radius and strokeWidth.
        initialize();
    }

    /**
     * 完成构造函数后
     * 一些属性初始化等 工作
     */
    private void initialize() {
        // 初始化画笔
        borderPaint = new Paint();
        arcPaint = new Paint();
        fillPaint = new Paint();
        tempPaint = new Paint();

        path = new Path();

        // 添加点
        points = new ArrayList<>();
        arcs = new ArrayList<>();
        markers = new ArrayList<>();
        // Rings and arcs get the full radius with strokeWidth as inset; markers start at radius 0,
        // so they stay invisible until setPointFull grows them, and calling this again clears
        // every full state.
        for (int i = 0; i < pointCount; i++) {
            ProgressPoint point = new ProgressPoint(radius, strokeWidth);
            points.add(point);

            ProgressPoint arc = new ProgressPoint(radius, strokeWidth);
            arcs.add(arc);

            ProgressPoint marker = new ProgressPoint(0, 0);
            markers.add(marker);
        }

        // Creates a new loop animator on each call; setPointCount cancels the previous one first.
        startLoopAnimation();
    }

    /**
     * Width takes the given size for EXACTLY and AT_MOST and is 0 for UNSPECIFIED; height wraps to
     * one point diameter plus vertical padding, clamped by an AT_MOST limit, e.g. radius 20 with
     * padding 8 top and bottom gives 56.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0, maxHeight = 0;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // 计算宽度
        if (widthMode != MeasureSpec.EXACTLY) {
            // 至多
            if (widthMode == MeasureSpec.AT_MOST) {
                maxWidth = Math.max(maxWidth, widthSize);
            }
        } else {// 明确指定
            maxWidth = widthSize;
        }

        // 计算高度
        if (heightMode != MeasureSpec.EXACTLY) {
            int desired = getPaddingTop() + getPaddingBottom() + radius * 2;

            maxHeight = desired;
            if (heightMode == MeasureSpec.AT_MOST) {
                maxHeight = Math.min(desired, heightSize);
            }
        } else {
            maxHeight = heightSize;
        }

        setMeasuredDimension(maxWidth, maxHeight);
    }


    /**
     * 实现控件绘图逻辑
     */
    @Override
    protected void onDraw(Canvas canvas) {
        setupPaint(borderPaint, borderColor, Paint.Style.STROKE, strokeWidth);
        setupPaint(arcPaint, arcColor, Paint.Style.STROKE, strokeWidth);
        setupPaint(fillPaint, fillColor, Paint.Style.FILL, strokeWidth);

        // Integer division, so a height of 101 puts the row at y 50.
        float positionY = getHeight() / 2;

        for (int i = 0; i < pointCount; i++) {
            // 用画笔绘制圆
            float positionX;
            if (pointCount == 1) {
                positionX = getWidth() / 2;
            } else {
                // Spreads the centers so the first and last ring sit radius plus strokeWidth
                // inside the padding; e.g. width 500, radius 20, stroke 4, no padding, 3 points:
                // span 452, step 226, centers at 24, 250, 476.
                positionX = getPaddingLeft() + strokeWidth + radius + i * ((float) (getWidth() - (radius + strokeWidth) * 2 - getPaddingLeft() - getPaddingRight()) / (float) (pointCount - 1));
            }

            // Anchors are refreshed on every frame, so a size change needs no separate layout
            // step.
            points.get(i).updateAnchors(positionX, positionY);
            arcs.get(i).updateAnchors(positionX, positionY);
            markers.get(i).updateAnchors(positionX, positionY);

            // Order matters: the ring, then the arc over it, then the fill marker on top.
            drawPoint(canvas, points.get(i), borderPaint);

            drawArc(canvas, arcs.get(i), arcPaint);

            drawPoint(canvas, markers.get(i), fillPaint);

            if (i > 0) {
                // A connector is filled only when both neighbors are full; setPointFull flips the
                // flag at once, so the line changes color before the marker finishes growing.
                drawConnector(canvas, points.get(i - 1), points.get(i), markers.get(i - 1).full && markers.get(i).full ? fillPaint : borderPaint);
            }
        }
    }

    private void setupPaint(Paint paint, int color, Paint.Style style, int stroke) {
        paint.setColor(color);
        paint.setStyle(style);
        paint.setStrokeWidth(stroke);
        // 开启抗锯齿
        paint.setAntiAlias(true);
    }

    /**
     * 在画布上创建一个点
     */
    private void drawPoint(Canvas canvas, ProgressPoint point, Paint paint) {
        // Rings are drawn at radius minus strokeWidth; markers have innerRadius 0, so their drawn
        // size is their animated radius.
        canvas.drawCircle(point.center.x, point.center.y, point.radius - point.innerRadius, paint);
    }

    /**
     * 在画布上创建一条点与点的连接线
     */
    private void drawConnector(Canvas canvas, ProgressPoint from, ProgressPoint to, Paint paint) {
        // Joins the previous point's right anchor to the next point's left anchor, with each end
        // moved 1px toward its own point's center.
        canvas.drawLine(from.rightAnchor.x - 1, from.rightAnchor.y, to.leftAnchor.x + 1, to.leftAnchor.y, paint);
    }

    private void drawArc(Canvas canvas, ProgressPoint arc, Paint paint) {
        // The oval is inset by strokeWidth like the ring, so the 60-degree arc lies on the ring; a
        // new RectF is made every frame.
        canvas.drawArc(new RectF(arc.center.x - arc.radius + strokeWidth, arc.center.y - arc.radius + strokeWidth, arc.center.x + arc.radius - strokeWidth, arc.center.y + arc.radius - strokeWidth), arc.startAngle, 60f, false, paint);
    }

    private void startLoopAnimation() {
        // The value runs from 0 to 1 linearly and repeats forever; multiplied by 360 it gives the
        // arc's start angle in degrees.
        loopAnimator = ValueAnimator.ofObject(new FloatEvaluator(), 0, 1);
        loopAnimator.addUpdateListener(animation -> {
            for (int i = 0; i < arcs.size(); i++) {
                // Arcs of full points keep their last angle and stop turning, but they are still
                // drawn.
                if (!markers.get(i).full) {
                    arcs.get(i).startAngle = 360 * ((float) animation.getAnimatedValue());
                }
            }
            invalidate();
        });
        loopAnimator.setRepeatCount(ValueAnimator.INFINITE);
        loopAnimator.setRepeatMode(ValueAnimator.RESTART);
        loopAnimator.setInterpolator(new LinearInterpolator());
        loopAnimator.setDuration(duration * 3);
        loopAnimator.start();
    }

    /**
     * Toggles rather than only setting, so calling twice with the same index empties the point
     * again; out-of-range indexes are ignored.
     */
    public void setPointFull(int position) {
        if (position < 0 || position >= markers.size()) {
            return;
        }

        ProgressPoint markPoint = markers.get(position);

        markPoint.setFull(!markers.get(position).full);
        // Grows the marker from 0 to radius when it has just become full, or shrinks it back to 0
        // otherwise.
        ValueAnimator animator = ValueAnimator.ofObject(new FloatEvaluator(), markPoint.full ? 0 : radius, markPoint.full ? radius : 0);
        animator.addUpdateListener(animation -> {
            markers.get(position).radius = (float) animation.getAnimatedValue();
            invalidate();
        });
        // 创建一个集合动画对象，用于管理多个动画
        AnimatorSet set = new AnimatorSet();

        set.setInterpolator(new LinearInterpolator());
        set.play(animator);
        set.setDuration(duration);  // 设置动画的播放时长
        set.start();  // 开始播放动画

        // After the toggle, the loop is cancelled once every marker is full and restarted if any
        // marker is not.
        boolean allFull = true;
        for (int i = 0; i < markers.size(); i++) {
            if (!markers.get(i).full) {
                allFull = false;
                break;
            }
        }
        if (allFull) {// 全部满了
            if (loopAnimator != null) {
                loopAnimator.cancel();// 停止循环动画
            }
        } else {// 还没有全部满
            if (loopAnimator != null && !loopAnimator.isRunning()) {
                loopAnimator.start();// 恢复动画
            }
        }

    }

    /**
     * Cancels the current loop before initialize replaces it with a new one; every point goes back
     * to empty.
     */
    public void setPointCount(int pointCount) {
        this.pointCount = pointCount;

        if (loopAnimator != null) {
            loopAnimator.cancel();
        }

        // 重新初始化
        initialize();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the loop only if some marker is still empty, matching the rule in setPointFull.
        if (loopAnimator != null && !loopAnimator.isRunning()) {
            for (int i = 0; i < markers.size(); i++) {
                if (!markers.get(i).full) {
                    loopAnimator.start();
                    break;
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the repeating animator so it no longer invalidates a detached view.
        if (loopAnimator != null) {
            loopAnimator.cancel();
        }
    }

    /**
     * Static forms that forward to the instance methods; setProgressCount sets the point count.
     */
    public static void setPointFull(LinePointProgress view, int position) {
        view.setPointFull(position);
    }

    public static void setProgressCount(LinePointProgress view, int pointCount) {
        view.setPointCount(pointCount);
    }


    /**
     * One drawable circle: a center and four edge anchors derived from radius. Rings and arcs use
     * radius and innerRadius, startAngle is used only by arcs, and full only by markers.
     */
    private static class ProgressPoint {
        Coordinate center;

        Coordinate leftAnchor;

        Coordinate topAnchor;

        Coordinate rightAnchor;

        Coordinate bottomAnchor;

        float radius;

        float startAngle;

        float innerRadius;

        boolean full;

        public ProgressPoint(float radius, float innerRadius) {
            this.radius = radius;

            this.innerRadius = innerRadius;

            center = new Coordinate();

            leftAnchor = new Coordinate();

            topAnchor = new Coordinate();

            rightAnchor = new Coordinate();

            bottomAnchor = new Coordinate();
        }

        /**
         * Anchors use the current radius, so for markers they follow the animated size.
         */
        public void updateAnchors(float x, float y) {
            center.set(x, y);
            leftAnchor.set(x - radius, y);
            topAnchor.set(x, y - radius);
            rightAnchor.set(x + radius, y);
            bottomAnchor.set(x, y + radius);
        }

        public void setFull(boolean full) {
            this.full = full;
        }


        /**
         * Its private x and y are read directly by the enclosing view, which Java allows for
         * nested classes.
         */
        public static class Coordinate {
            private float x = 0;
            private float y = 0;

            public void set(float x, float y) {
                this.x = x;
                this.y = y;
            }
        }
    }
}
