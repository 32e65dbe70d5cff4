/*
 * Wraps one content child with a footer laid out directly beneath it, and shifts both upward by
 * footerOffset when the user drags past the content's bottom. dispatchTouchEvent takes over
 * vertical drags once the content cannot scroll further down. moveFooter adds a damped share of
 * each drag to the offset and reports pull progress to the UI handler. On release the footer
 * either settles fully shown and triggerLoadMore calls the LoadMoreHandler, or springs back. The
 * `loading` flag set there stays on until the caller reports back through finishLoadMore or
 * loadFailed. When the content is a PullToZoomScrollViewEx, drags stay with it until it reports
 * that it has reached its bottom.
 */
package com.alnonia.alletro.widget.loadMore;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.FloatEvaluator;
import com.nineoldandroids.animation.ValueAnimator;
import com.alnonia.alletro.widget.pullToZoomView.PullToZoomScrollViewEx;

public class LoadMore extends ViewGroup implements LoadMoreContainer ,PullToZoomScrollViewEx.SupportScrollListener{

    /**
     * Cleared for the length of each offset animation, so dispatchTouchEvent hands events straight
     * to the children instead of moving the footer against the animator.
     */
    private boolean touchEnabled = true;
    // 上拉超出footer高度标示
    private boolean reachedTrigger = false;
    /**
     * First child found at inflate time; the footer added later becomes a further child.
     */
    private View contentView;
    private View loadMoreView;
    /*
     * 是否处于加载标示
     * 控制不重复出发加载事件
     */
    private boolean loading = false;
    // 是否有更多数据
    private boolean hasMore = true;
    // 是否自动加载更多,目前无用
    private boolean autoLoadMore = true;
    private boolean hasError = false;
    // 无用标示
    private boolean isEmpty = true;
    // 无用标示
    private boolean showLoadingForFirstPage = false;
    // 单独控制屏蔽滑动加载事件
    private boolean forbidLoadMore = false;
    /**
     * Vertical shift in pixels applied to both children: 0 is the rest position, negative values
     * move them up, and -footerHeight exposes the whole footer.
     */
    private float footerOffset = 0f;
    /**
     * Set during onMeasure to the footer's measured height plus its vertical margins; it stays 0
     * until the first measure pass.
     */
    private float footerHeight = 0f;
    // 触摸坐标记录
    private float downX, downY, moveX, moveY, lastX, lastY;
    // 是否处于zoom控制状态
    private boolean pullZoomActive = false;

    private LoadMoreHandler loadMoreHandler;
    private LoadMoreUIHandler uiHandler;
    private LoadMoreDefaultFooterView defaultFooter;

    public LoadMore(Context context) {
        this(context, null);
    }

    public LoadMore(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMore(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children only exist once inflation has finished, so the content lookup has to wait until
        // this point.
        initViews();
    }

    private void initViews() {
        if (contentView == null) {
            contentView = getChildAt(0);
            if (contentView instanceof PullToZoomScrollViewEx){
                pullZoomActive = true;
                ((PullToZoomScrollViewEx) contentView).setSupportScrollListener(this);
            }
        }
        if (loadMoreView == null) {
            // Only runs when no footer was set before inflation.
            createDefaultFooter();
        }
    }

    /** 创建默认实现footer */
    public void createDefaultFooter() {
        defaultFooter = new LoadMoreDefaultFooterView(getContext());
        setLoadMoreView(defaultFooter);
        setLoadMoreUIHandler(defaultFooter);
    }

    public void setFooterColor(int color){
        // Colours only the built-in footer; defaultFooter is assigned only by createDefaultFooter.
        defaultFooter.setFooterColor(color);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int height = 0;
        int headerHeight = 0;
        if (contentView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) contentView.getLayoutParams();
            height += contentView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }

        if (loadMoreView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) loadMoreView.getLayoutParams();
            if (null != lp) {
                headerHeight += loadMoreView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                this.footerHeight = headerHeight;
            }
        }

        // With no more data the footer's height is added, so the footer stays visible below the
        // content; e.g. content 800, no padding, footer 60 gives 860.
        if (hasMore){
            height += getPaddingTop() + getPaddingBottom();
        }else{
            height += (getPaddingTop() + getPaddingBottom() + footerHeight);
        }
        // An exact size from the parent is used only when it exceeds the computed height;
        // otherwise the content-based height wins.
        if (heightMode == MeasureSpec.EXACTLY && heightSize > height) {
            height = heightSize;
        }

        setMeasuredDimension(widthSize, height);
    }

    @Override
    protected void onLayout(boolean flag, int i, int j, int k, int l) {
        int contentLeft = getPaddingLeft();
        int contentTop = getPaddingTop();
        if (contentView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) contentView.getLayoutParams();
            contentLeft += lp.leftMargin;
            // The compound assignment truncates the float offset to int; e.g. an offset of -60
            // places the content 60px above its rest position.
            contentTop += lp.topMargin + footerOffset;
            int offsetLeft = contentLeft;
            int offsetTop = contentTop;
            int offsetRight = offsetLeft + contentView.getMeasuredWidth();
            int offsetBottom = offsetTop + contentView.getMeasuredHeight();
            contentView.layout(offsetLeft, offsetTop, offsetRight, offsetBottom);

            if (loadMoreView != null){
                lp = (MarginLayoutParams) loadMoreView.getLayoutParams();
                int headerLeft = getPaddingLeft() + lp.leftMargin;
                // The footer's top follows the content's bottom edge, so the footer moves together
                // with the offset content.
                int headerTop = lp.topMargin + offsetBottom;
                int headerRight = headerLeft + loadMoreView.getMeasuredWidth();
                int headerBottom = headerTop + loadMoreView.getMeasuredHeight();
                loadMoreView.layout(headerLeft, headerTop, headerRight, headerBottom);
            }
        }
    }

    @Override
    protected android.view.ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return createDefaultLayoutParams();
    }

    @Override
    public android.view.ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return createLayoutParams(attrs);
    }

    @Override
    protected android.view.ViewGroup.LayoutParams generateLayoutParams(android.view.ViewGroup.LayoutParams lp) {
        return copyLayoutParams(lp);
    }

    protected LoadMore.LayoutParams copyLayoutParams(android.view.ViewGroup.LayoutParams lp) {
        return new LoadMore.LayoutParams(lp);
    }

    protected LoadMore.LayoutParams createDefaultLayoutParams() {
        return new LoadMore.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public LoadMore.LayoutParams createLayoutParams(AttributeSet attrs) {
        return new LoadMore.LayoutParams(getContext(), attrs);
    }

    /**
     * Accepts a listener and does nothing with it.
     */
    public void setOnScrollListener(RecyclerView.OnScrollListener l){}

    public void setShowLoadingForFirstPage(boolean showLoading) {
        showLoadingForFirstPage = showLoading;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    /** 设置footer样式 */
    public void setLoadMoreView(View loadMoreView) {
        // While no content child exists, the footer is only stored: it is neither added nor given
        // a click listener.
        if (contentView == null) {
            this.loadMoreView = loadMoreView;
            return;
        }

        if (this.loadMoreView != null && this.loadMoreView != loadMoreView) {
            removeView(this.loadMoreView);
        }

        this.loadMoreView = loadMoreView;
        // Tapping the footer calls the same guarded trigger, which is how a retry after loadFailed
        // can start.
        this.loadMoreView.setOnClickListener(v -> {
            triggerLoadMore();
        });
        addView(this.loadMoreView);
        requestLayout();
    }

    public void setLoadMoreUIHandler(LoadMoreUIHandler handler) {
        uiHandler = handler;
    }

    public void setLoadMoreHandler(LoadMoreHandler handler) {
        loadMoreHandler = handler;
    }

    /**
     * Must follow every onLoadMore; until it does, `loading` stays true and triggerLoadMore
     * ignores further pulls.
     */
    public void finishLoadMore(boolean empty, boolean hasMore) {
        reachedTrigger = false;
        hasError = false;
        isEmpty = empty;
        loading = false;
        this.hasMore = hasMore;

        if (uiHandler != null) {
            uiHandler.onLoadFinished(this, empty, hasMore);
            // The footer slides back to the rest position only when a UI handler is set.
            animateOffset(0, 300);
        }

        if (contentView instanceof PullToZoomScrollViewEx){
            // Hands drags back to the zoom view until it reports reaching its bottom again.
            pullZoomActive = true;
        }
    }

    public void loadFailed(int errorCode, String errorMessage) {
        reachedTrigger = false;
        loading = false;
        // footerOffset is left unchanged, so the footer stays open, and hasError keeps
        // onInterceptTouchEvent from taking the tap meant for it.
        hasError = true;
        if (uiHandler != null) {
            uiHandler.onLoadError(this, errorCode, errorMessage);
        }
    }

    @Override
    public void onBottomStateChanged(boolean isBottom) {
        // At the bottom this view takes over drags; otherwise the zoom view keeps them.
        pullZoomActive = !isBottom;
    }

    public void setForbidLoadMore(boolean forbidLoadMore) {
        this.forbidLoadMore = forbidLoadMore;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // Normal dispatch also applies when the content can still scroll both up and down, that
        // is, when it sits mid-list.
        if (!isEnabled() || contentView == null || loadMoreView == null || !touchEnabled || (contentView.canScrollVertically(-1) && contentView.canScrollVertically(1)) || forbidLoadMore || pullZoomActive) {
            return super.dispatchTouchEvent(e);
        }

        int action = e.getAction();
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (hasMore) {
                    // For example, with a 60px footer, releasing at -70 holds the footer at -60
                    // and starts the load; releasing at -40 springs back to 0.
                    if (reachedTrigger && footerOffset < 0) {
                        animateOffset(-footerHeight, 100);
                        triggerLoadMore();
                    }else {
                        animateOffset(0, 300);
                    }
                }else {
                    // With no more data, an overshoot snaps to the fully shown footer, a short
                    // pull closes it, and an offset of exactly -footerHeight stays where it is.
                    if (footerOffset < 0) {
                        if (footerOffset < -footerHeight){
                            animateOffset(-footerHeight, 100);
                        }
                        if (footerOffset > -footerHeight){
                            animateOffset(0, 100);
                        }
                    }
                }
                // 继续记录触摸坐标

            case MotionEvent.ACTION_DOWN:
                // With no break statements, UP and CANCEL also run this block and then the MOVE
                // block, so the coordinates are reset on release.
                downX = lastX = e.getX();
                downY = lastY = e.getY();
                // Only upward shifts are kept; a positive offset left by a downward drag is
                // cleared here.
                if (footerOffset > 0) {
                    footerOffset = 0;
                }

            case MotionEvent.ACTION_MOVE:
                if (!contentView.canScrollVertically(1)) {
                    moveX = e.getX();
                    moveY = e.getY();
                    // Moves the footer only when the movement is mostly vertical, and consumes the
                    // event so the content does not scroll at the same time.
                    if (Math.abs(moveX - lastX) < Math.abs(moveY - lastY) && footerOffset <= 0){
                        moveFooter();
                        lastX = e.getX();
                        lastY = e.getY();
                    }else{
                        return super.dispatchTouchEvent(e);
                    }
                    return true;
                }
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e){
        // Keeps the gesture while the footer is partly pulled. A footer resting fully open with no
        // more data, or left open after a failed load, lets taps reach it.
        if (hasMore) {
            if (footerOffset < 0 && !hasError) {
                return true;
            }
        } else {
            if (footerOffset < 0 && footerOffset != -footerHeight) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(e);
    }

    private void moveFooter() {
        // A positive offset freezes the footer until ACTION_DOWN resets it.
        if (footerOffset > 0) {
            return;
        }
        if (hasMore) {
            //上拉阻尼起始于拉到 1/2 footer 处 .
            if (Math.abs(footerOffset) < footerHeight / 2) {
                // A finger moving up gives a negative delta; e.g. with a 60px footer at -20, a
                // 10px drag up gives -20 + (-10 × 0.3) = -23.
                footerOffset += (moveY - lastY) * 0.3f;
            } else if (Math.abs(footerOffset) < footerHeight) {
                //上拉阻尼起始于拉到 footer 处 .
                footerOffset += (moveY - lastY) * 0.2f;
            } else {
                footerOffset += (moveY - lastY) * 0.1f;
            }
        } else {
            footerOffset += (moveY - lastY) * 0.3f;
        }

        // True only once the pull exceeds the footer's full height, for example -61 with a 60px
        // footer.
        reachedTrigger = Math.abs(footerOffset) > footerHeight;
        if (hasMore && footerHeight > 0 && uiHandler != null){
            // Progress is the ratio of the pull to the footer height, e.g. 66 / 60 = 1.1.
            uiHandler.onPullProgress(this, Math.abs(footerOffset) / footerHeight);
        }

        if (footerOffset < 0) {
            requestLayout();
        }
    }

    /**
     * Animates linearly from the current offset to endValue, writing footerOffset and requesting a
     * layout on every frame; it does nothing while the offset is positive.
     */
    private void animateOffset(float endValue, long duration) {
        if (footerOffset > 0 ) {
            return;
        }
        // The boxed float values go through FloatEvaluator, which is why the animated value is
        // cast back to float.
        ValueAnimator animator = ValueAnimator.ofObject(new FloatEvaluator(), new Object[]{footerOffset, endValue});
        animator.addUpdateListener(animation -> {
            footerOffset = ((float) animation.getAnimatedValue());
            requestLayout();
        });
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                touchEnabled = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                touchEnabled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                touchEnabled = true;
            }
        });
        animatorSet.play(animator);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }

    /** 加载更多事件触发,回调加载接口 */
    private void triggerLoadMore() {
        // Blocks repeat triggers while a load is running and after the last page; the flag is
        // cleared only by finishLoadMore or loadFailed.
        if (loading || !hasMore) {
            return;
        }
        loading = true;

        if (uiHandler != null) {
            uiHandler.onLoadStart(this);
        }
        if (loadMoreHandler != null) {
            loadMoreHandler.onLoadMore(this);
        }
    }

    /**
     * Margin-aware params, so the MarginLayoutParams casts in onMeasure and onLayout hold for the
     * children it creates.
     */
    public static class LayoutParams extends MarginLayoutParams {

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

}
