/*
 * Hosts a scroll view whose header stretches while the user pulls down past the top and shrinks
 * back on release, and which adds a parallax offset and a fading toolbar during normal scrolling.
 * configure builds the hierarchy: the scroll view holds a vertical content container, which holds
 * the header frame and then the content view. onPull grows the header by the pull distance.
 * onRelease starts a timed shrink back to headerHeight, spins two header circles and runs the
 * refresh command. The scroll callback set in the constructor and both animators share
 * headerHeight and the header frame's bottom edge.
 */
package com.alnonia.alletro.widget.pullToZoomView;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.alnonia.alletro.R;
import com.alnonia.alletro.ui.ColorUtils;

public class PullToZoomScrollViewEx extends PullToZoomBase<ScrollView> {
    
    // Quintic ease-out curve
    private static final Interpolator ZOOM_INTERPOLATOR = input -> {
        // Maps 0 to 0, 0.5 to 1 - 0.5^5 = 0.96875 and 1 to 1, so most of the change happens early;
        // inputs above 1 give results above 1.
        float t = input - 1.0F;
        return t * (t * t * t * t) + 1.0F;
    };
    private final static String TAG = PullToZoomScrollViewEx.class.getSimpleName();
    private View contentView;
    private FrameLayout headerContainer;
    private LinearLayout contentContainer;
    /**
     * Natural, unpulled header height; zero until setHeaderViewSize, setHeaderLayoutParams or the
     * first layout sets it. Every scale and alpha below is a ratio of it.
     */
    private int headerHeight;
    private View toolBar;
    /**
     * Set once an explicit header size is given; only then is the zoom view resized along with the
     * header frame.
     */
    private boolean headerSizeSet = false;
    private HeaderZoomAnimator zoomAnimator = new HeaderZoomAnimator();
    private RotateAnimator rotateAnimator;
    private View rotateCircleA;
    private View rotateCircleB;
    private com.mvvm.binding.command.Command refreshCommand;
    private SupportScrollListener scrollListener;
    
    public PullToZoomScrollViewEx(Context context) {
        this(context, null);
    }
    
    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        ((InternalScrollView) rootView).setOnScrollViewChangedListener((l, t, oldl, oldt) -> {
            // Distance the header's natural top has scrolled out of view: an unstretched header at
            // the top of the container has bottom equal to headerHeight, so this is just scrollY
            // (400, 400, scrollY 100 gives 100); a pulled header has a larger bottom and makes it
            // negative.
            float height = headerHeight - headerContainer.getBottom() + rootView.getScrollY();
            
            if (scrollListener != null) {
                // True once the visible bottom edge (scrollY plus viewport height) reaches the
                // content container's height; reported on every scroll change, not only when the
                // state flips.
                scrollListener.onBottomStateChanged(rootView.getScrollY() + rootView.getHeight() >= contentContainer.getHeight());
            }
            
            if (canZoom() && isOverscrolled()) {
                // Parallax: the header's children shift down by 65% of the scrolled distance, so
                // height 100 gives scrollTo(0, -65) and they seem to move at 35% speed; outside
                // the range the shift is reset once.
                if (height > 0 && height < headerHeight) {
                    headerContainer.scrollTo(0, (-(int) (height * 0.65)));
                } else {
                    if (headerContainer.getScrollY() != 0) {
                        headerContainer.scrollTo(0, 0);
                    }
                }
            }
            // Toolbar alpha grows with the scrolled distance, capped at headerHeight: 100 of 400
            // gives 100 / 400 * 255 = 63.75, cast to 63; negative values while pulled leave the
            // color as it was.
            if (0 <= height) {
                if (toolBar != null) {
                    toolBar.setBackgroundColor(ColorUtils.withAlpha(ColorUtils.parseColorSafe("#ff000000"), (int) ((height > headerHeight ? headerHeight : height) / headerHeight * 255.0F)));
                }
            }
        });
        rotateAnimator = new RotateAnimator();
    }
    
    @Override
    protected void onPull(int scrollValue) {
        // Running animations are stopped so the finger alone drives the size; otherwise a pending
        // zoom frame would overwrite the height set here.
        if (zoomAnimator != null && !zoomAnimator.isFinished()) {
            zoomAnimator.cancel();
        }
        if (rotateAnimator != null && !rotateAnimator.isFinished()) {
            rotateAnimator.cancel();
        }
            
        ViewGroup.LayoutParams headerContainerLayoutParams = headerContainer.getLayoutParams();
        // The header grows by the pull distance whatever its sign: a pull of 120 on a 400 header
        // gives 520.
        headerContainerLayoutParams.height = Math.abs(scrollValue) + headerHeight;
        headerContainer.setLayoutParams(headerContainerLayoutParams);
    
        if (headerSizeSet) {
            ViewGroup.LayoutParams zoomLayoutParams = zoomView.getLayoutParams();
            zoomLayoutParams.height = Math.abs(scrollValue) + headerHeight;
            zoomView.setLayoutParams(zoomLayoutParams);
        }
        
    }
    
    @Override
    protected void onRelease() {
        // Both run for 500 ms; the zoom animator takes the stretched bottom as its start point.
        // The refresh command executes on every release.
        zoomAnimator.start(500);
        rotateAnimator.start(500);
        if (refreshCommand != null) {
            refreshCommand.execute();
        }
    }
    
    @Override
    protected boolean isAtTop() {
        // A pull counts only when the scroll view sits exactly at its top.
        return rootView.getScrollY() == 0;
    }
    
    @Override
    public void setHideHeader(boolean hideHeader) {
        // No-op when the state is unchanged, or before configure has created the header frame; in
        // that case the base state is not updated either.
        if (hideHeader == isHeaderHidden() || headerContainer == null) {
            return;
        }
        super.setHideHeader(hideHeader);
        if (hideHeader) {
            headerContainer.setVisibility(View.GONE);
        } else {
            headerContainer.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    public void configure(TypedArray a) {
        // The zoom view is added to the frame before the header view, so it is drawn underneath
        // it.
        contentContainer = new LinearLayout(getContext());
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        headerContainer = new FrameLayout(getContext());
        if (zoomView != null) {
            headerContainer.addView(zoomView);
        }
        if (headerView != null) {
            headerContainer.addView(headerView);
        }
        // The content layout id comes from the first attribute of the array; 0 means no content
        // view is inflated.
        int id = a.getResourceId(0, 0);
        if (id > 0) {
            contentView = LayoutInflater.from(getContext()).inflate(id, null, false);
        }
        contentContainer.addView(headerContainer);
        if (contentView != null) {
            contentContainer.addView(contentView);
        }
        // Clipping is off so shifted or stretched header content can draw past the container
        // bounds.
        contentContainer.setClipChildren(false);
        headerContainer.setClipChildren(false);
        rootView.addView(contentContainer);
    }
    
    @Override
    protected View createView(Context context, AttributeSet attrs) {
        return createScrollView(context, attrs);
    }
    
    @Override
    public void setHeaderView(View newHeaderView) {
        if (newHeaderView != null) {
            headerView = newHeaderView;
            // The circles spun on release are looked up by id; if either is missing, release skips
            // the spin.
            rotateCircleA = headerView.findViewById(R.id.sdv_rotate_circle_a);
            rotateCircleB = headerView.findViewById(R.id.sdv_rotate_circle_b);
            updateHeaderViews();
        }
    }
    
    @Override
    public void setZoomView(View newZoomView) {
        if (newZoomView != null) {
            zoomView = newZoomView;
            updateHeaderViews();
        }
    }
    
    private void updateHeaderViews() {
        if (headerContainer != null) {
            // Rebuilding from scratch keeps the zoom view under the header view whichever of them
            // changed; before configure the views are only stored.
            headerContainer.removeAllViews();
            if (zoomView != null) {
                headerContainer.addView(zoomView);
            }
            if (headerView != null) {
                headerContainer.addView(headerView);
            }
        }
    }
    
    public void setScrollContentView(View scrollContentView) {
        // Null is ignored. configure must have run, since it creates contentContainer; the new
        // view is appended after the header in place of any previous one.
        if (scrollContentView == null) {
            return;
        }
        if (contentView != null) {
            contentContainer.removeView(contentView);
        }
        contentView = scrollContentView;
        contentContainer.addView(contentView);
    }
    
    public void setToolBar(View toolBar) {
        this.toolBar = toolBar;
    }
    
    public void setRefreshCommand(com.mvvm.binding.command.Command refreshCommand) {
        this.refreshCommand = refreshCommand;
    }
    
    public View getContentView() {
        return contentView;
    }
    
    protected ScrollView createScrollView(Context context, AttributeSet attrs) {
        ScrollView scrollView = new InternalScrollView(context, attrs);
        
        scrollView.setId(R.id.scrollview);
        return scrollView;
    }
    
    public void setHeaderViewSize(int width, int height) {
        if (headerContainer != null) {
            // Existing params are reused so their type is kept; plain ones are created only when
            // none exist.
            ViewGroup.LayoutParams localObject = headerContainer.getLayoutParams();
            if (localObject == null) {
                localObject = new ViewGroup.LayoutParams(width, height);
            }
            localObject.width = width;
            localObject.height = height;
            headerContainer.setLayoutParams(localObject);
            this.headerHeight = height;
            headerSizeSet = true;
        }
    }
    
    public void setHeaderLayoutParams(LinearLayout.LayoutParams htabLayoutParams) {
        if (headerContainer != null) {
            headerContainer.setLayoutParams(htabLayoutParams);
            // Same bookkeeping as setHeaderViewSize, but with caller-supplied LinearLayout params.
            this.headerHeight = htabLayoutParams.height;
            headerSizeSet = true;
            Log.e(TAG, "setHeaderLayoutParams: " + headerHeight);
        }
    }
    
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Falls back to the laid-out header height when no size was set; once it is nonzero it is
        // not read again here.
        if (headerHeight == 0 && zoomView != null) {
            headerHeight = headerContainer.getHeight();
        }
    }
    
    public void setSupportScrollListener(SupportScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }
    
    public interface SupportScrollListener {
        void onBottomStateChanged(boolean isBottom);
    }
    
    protected interface ScrollViewChangedListener {
        void onChanged(int l, int t, int oldl, int oldt);
    }
    
    protected class InternalScrollView extends ScrollView {
        
        private ScrollViewChangedListener scrollChangedListener;
        
        public InternalScrollView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
        
        public void setOnScrollViewChangedListener(ScrollViewChangedListener scrollChangedListener) {
            this.scrollChangedListener = scrollChangedListener;
        }
        
        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            // Forwarded after the scroll view has updated, so getScrollY() in the listener already
            // equals t.
            super.onScrollChanged(l, t, oldl, oldt);
            if (scrollChangedListener != null) {
                scrollChangedListener.onChanged(l, t, oldl, oldt);
            }
        }
    }
    
    /**
     * Shrinks a stretched header back to headerHeight by reposting itself on this view each frame
     * until the eased scale reaches 1.
     */
    private class HeaderZoomAnimator implements Runnable {
        
        long duration;
        
        boolean finished = true;
        
        float startScale;
        
        long startTime;
        
        HeaderZoomAnimator() {
        }
        
        void cancel() {
            finished = true;
        }
        
        public boolean isFinished() {
            return finished;
        }
        
        @Override
        public void run() {
            // Nothing to do when cancelled or when the header was not stretched at start.
            if (zoomView == null || finished || startScale <= 1.0D) {
                return;
            }
            float elapsed = (float) SystemClock.uptimeMillis() - startTime;
            // Eases from startScale to 1: with 1.3 and 500 ms, at 250 ms scale is 1.3 - 0.3 *
            // 0.96875 ≈ 1.009, height 403 on a 400 header; past the duration the curve exceeds 1,
            // scale falls to 1 or below and the loop ends.
            float scale = startScale - (startScale - 1.0F) * ZOOM_INTERPOLATOR.getInterpolation(elapsed / duration);
            ViewGroup.LayoutParams layoutParams = headerContainer.getLayoutParams();
            if (scale > 1.0F) {
                layoutParams.height = (int) (headerHeight * scale);
                headerContainer.setLayoutParams(layoutParams);
    
                if (headerSizeSet) {
                    ViewGroup.LayoutParams zoomLayoutParams = zoomView.getLayoutParams();
                    zoomLayoutParams.height = (int) (scale * headerHeight);
                    zoomView.setLayoutParams(zoomLayoutParams);
                }
                post(this);
                return;
            }
            finished = true;
        }
        
        void start(long delayMillis) {
            if (zoomView == null) {
                return;
            }
            startTime = SystemClock.uptimeMillis();
            duration = delayMillis;
            // Start scale is the stretched bottom over the natural height, e.g. 520 / 400 = 1.3.
            startScale = (float) headerContainer.getBottom() / headerHeight;
            finished = false;
            post(this);
        }
    }
    
    /**
     * Spins the two header circles in opposite directions after a release.
     */
    private class RotateAnimator implements Runnable {
        float progress;
        boolean finished = true;
        long startTime;
        long duration;
        AnimatorSet animator = new AnimatorSet();
        
        
        public RotateAnimator() {
        }
        
        void start(long delayMillis) {
            if (rotateCircleA != null && rotateCircleB != null) {
                startTime = SystemClock.currentThreadTimeMillis();
                duration = delayMillis;
                progress = 0;
                finished = false;
                post(this);
            }
        }
        
        /**
         * Stops the spin if it is mid-animation, which onPull relies on when a new pull begins.
         */
        void cancel() {
            progress = 0;
            finished = true;
            if (animator != null && animator.isRunning()) {
                animator.cancel();
            }
        }
        
        public boolean isFinished() {
            return finished;
        }
        
        @Override
        public void run() {
            // Circle A turns -720 degrees and B +720, two full turns each way, over three times
            // the given duration, so 1500 ms for 500.
            animator.playTogether(ObjectAnimator.ofFloat(rotateCircleA, "rotation", new float[]{0.0F, -720.0F}),
                    ObjectAnimator.ofFloat(rotateCircleB, "rotation", new float[]{0.0F, 720.0F}));
            animator.setDuration(duration * 3);
            animator.start();
        }
    }
}
