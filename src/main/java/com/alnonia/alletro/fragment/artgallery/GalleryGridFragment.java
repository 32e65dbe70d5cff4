/*
 * Shows a gallery's photos as a three-column grid of thumbnails with pull-to-refresh, and drives
 * the host GalleryGridActivity's collapsible header. refresh requests page 1 through
 * GalleryClient, and galleryList receives the result on the main thread, hands it to the activity,
 * installs the header callbacks and replaces the grid contents. The scroll listener,
 * checkCanDoRefresh and those callbacks share the isBig flag: scrolling up collapses the header,
 * and an expand is requested again before a refresh is allowed. Tapping a thumbnail opens
 * GalleryViewpageActivity_ at that position.
 */
package com.alnonia.alletro.fragment.artgallery;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.api.ApiManager;
import com.alnonia.alletro.api.EventCallBack;
import com.alnonia.alletro.api.gallery.GalleryClient;
import com.alnonia.alletro.app.GalleryGridActivity;
import com.alnonia.alletro.app.GalleryViewpageActivity_;
import com.alnonia.alletro.base.BasePull2RefreshFragment;
import com.alnonia.alletro.loadmore.LoadMoreContainer;
import com.alnonia.alletro.model.response.gallery.GalleryList;
import com.alnonia.alletro.util.DensityUtil;
import com.alnonia.alletro.widget.expandbalelayout.CcExpandableLayout;
import com.skocken.efficientadapter.lib.adapter.EfficientAdapter;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 赛事相册  小格子相片
 */
@EFragment
public class GalleryGridFragment extends BasePull2RefreshFragment implements EfficientAdapter.OnItemClickListener<GalleryList.GalleryDetail> {

    @ViewById(R.id.recyclerview)
    RecyclerView recyclerView;

    @FragmentArg("GALLERYID")
    String galleryId;

    GalleryClient galleryClient;

    EfficientRecyclerAdapter recyclerAdapter;

    /**
     * Assigned only when a first page arrives in galleryList; the scroll listener and
     * checkCanDoRefresh call methods on it.
     */
    private GalleryGridActivity activity;
    /**
     * True while the header counts as expanded. It becomes false when scrolling collapses the
     * header and true again only in onBigComplete, not when big() is merely requested.
     */
    private boolean isBig;

    /**
     * Current page. refresh sets it to 1, and galleryList rebuilds the grid only when it is 1.
     */
    private int page;

    public GalleryGridFragment(){
        // The client and the expanded-header state are set in the constructor, so both exist
        // before any view or request.
        galleryClient = ApiManager.getClient(GalleryClient.class);
        isBig = true;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_gallerygrid;
    }

    @Override
    public void afterViews(){
        super.afterViews();
        multiStateView.setBackgroundColor(Color.BLACK);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),3);
        recyclerView.setLayoutManager(gridLayoutManager);

        // Starts with an empty list that galleryList fills; each cell is bound by
        // GalleryListHolder using the item_gallerylist layout.
        recyclerAdapter = new EfficientRecyclerAdapter<>(R.layout.item_gallerylist, GalleryListHolder.class, new ArrayList<GalleryList.GalleryDetail>());
        recyclerView.setAdapter(recyclerAdapter);

        recyclerAdapter.setOnItemClickListener(this);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is positive when the content moves up. A move of more than 10dp, converted by
                // DensityUtil.dip2px, collapses the header once, guarded by isBig. Any move of 5dp
                // or less, including downward ones, reaches the expand branch only when
                // checkCanDoRefresh allows it, and that check itself calls big() while the header
                // is collapsed.
                if( dy > DensityUtil.dip2px(getActivity(),10)){
                    //向上滑动
                    if(isBig){
                        activity.small();
                        isBig = false;
                    }
                }else if(dy <= DensityUtil.dip2px(getActivity(),5) && checkCanDoRefresh(null,recyclerView,null)){
                    if(!isBig){
                        activity.big();
                    }
                }
            }
        });

    }

    @Override
    public void refresh() {
        super.refresh();
        page = 1;
        galleryClient.galleryList(galleryId,String.valueOf(page))
                .enqueue(new EventCallBack<GalleryList>(new EventBus(),this,true));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void galleryList(GalleryList galleryList){
        showState(SHOWCONTENT);
        if(page == 1){
            if(getActivity() != null){
                // The cast expects the host to be a GalleryGridActivity. The header data and
                // callbacks are set again on every first-page load.
                activity = ((GalleryGridActivity)getActivity());
                activity.setData(galleryList);
                activity.setExpandableState(new CcExpandableLayout.CcExpandableState() {
                    @Override
                    public void onSmallClick() {

                    }

                    @Override
                    public void onBigClick() {

                    }

                    @Override
                    public void onSmall() {
                    }

                    @Override
                    public void onBig() {
                        // When the header starts expanding, the grid scrolls back to the first
                        // item. isBig turns true only when the expansion completes, so until then
                        // the scroll listener and checkCanDoRefresh keep requesting big().
                        recyclerView.smoothScrollToPosition(0);
                    }

                    @Override
                    public void onBigComplete() {
                        isBig = true;
                    }
                });
            }

            // Clearing first makes a refresh replace the previous photos instead of appending to
            // them.
            recyclerAdapter.clear();
            recyclerAdapter.addAll(galleryList.getData().getGalleryDetails());
        }

        // Reached whatever the page, so the refresh indicator stops whenever this handler receives
        // a response.
        completeRefresh();
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {

    }

    private static class GalleryListHolder extends EfficientViewHolder<GalleryList.GalleryDetail>{

        public GalleryListHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void updateView(Context cotext, GalleryList.GalleryDetail item) {
            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) findViewByIdEfficient(R.id.sd_gallery_list);
            // Thumbnails load only the small image URL.
            simpleDraweeView.setImageURI(Uri.parse(item.getImageSmall()));
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // While the header is collapsed, a pull the parent would accept becomes an expand request
        // and is refused. Once isBig is true, the parent's answer is returned unchanged. The
        // recyclerView field is passed in place of content, so the check looks at the grid
        // whatever view the caller gave.
        if (super.checkCanDoRefresh(frame, recyclerView, header) && !isBig) {
            activity.big();
            return false;
        }

        return super.checkCanDoRefresh(frame, recyclerView, header);
    }

    @Override
    public void onItemClick(EfficientAdapter<GalleryList.GalleryDetail> efficientAdapter, View view, GalleryList.GalleryDetail item, int position) {
        // Passes an array of every loaded item together with the tapped index, so the viewer can
        // page through the whole grid starting from that photo.
        GalleryViewpageActivity_.intent(getContext()).pos(position).galleryDetails(efficientAdapter.getObjects().toArray(new GalleryList.GalleryDetail[efficientAdapter.getObjects().size()])).start();
    }
}
