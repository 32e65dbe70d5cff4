/*
 * Shows a list of galleries in a RecyclerView whose rows alternate between two layouts. A
 * pull-down refresh asks GalleryClient for page 1. The call gets a new EventBus and this fragment,
 * and the reply is handled in gallery(), which subscribes on the main thread. gallery() replaces
 * the list and appends one Gallery.defaultGallery() item after the loaded data. onLoadMore does
 * nothing, so refresh is the only path that fetches data here. Tapping a row opens its gallery
 * grid only when the row has a gallery id.
 */
package com.alnonia.alletro.fragment.artgallery;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.api.ApiManager;
import com.alnonia.alletro.api.EventCallBack;
import com.alnonia.alletro.api.gallery.GalleryClient;
import com.alnonia.alletro.app.GalleryGridActivity_;
import com.alnonia.alletro.base.BaseListResponse;
import com.alnonia.alletro.base.BasePull2RefreshFragment;
import com.alnonia.alletro.loadmore.LoadMoreContainer;
import com.alnonia.alletro.model.response.gallery.Gallery;
import com.skocken.efficientadapter.lib.adapter.EfficientAdapter;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EFragment
public class ArtGalleryFragment extends BasePull2RefreshFragment implements
        EfficientAdapter.OnItemClickListener {

    GalleryClient mGalleryClient = ApiManager.getClient(GalleryClient.class);

    private EfficientRecyclerAdapter recyclerViewApdater;

    @ViewById(R.id.recyclerview)
    RecyclerView recyclerView;

    /**
     * Stays 0 until the first refresh sets it to 1. The page number goes to the server as a
     * string.
     */
    private int page = 0;

    @Override
    protected int layoutId() {
        return R.layout.fragment_artgallery;
    }

    @Override
    public void refresh() {
        super.refresh();
        page = 1;
        mGalleryClient.getGallery(String.valueOf(page)).enqueue(new EventCallBack<>(new EventBus(), this, true));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gallery(BaseListResponse<Gallery> gallerys) {
        showState(SHOWCONTENT);

        // With a null or empty list the shown items stay as they were. The argument passed here is
        // always true, because it repeats this branch's condition.
        if (gallerys.getData() == null || gallerys.getData().size() == 0) {
            completeRefresh(gallerys.getData() == null || gallerys.getData().size() == 0);
        } else {
            // Stops per-call notifications while the list is rebuilt, so the single
            // notifyDataSetChanged below redraws only once.
            recyclerViewApdater.setNotifyOnChange(false);
            if (page == 1) {
                recyclerViewApdater.clear();
                recyclerViewApdater.addAll(gallerys.getData());
                // Adds one placeholder item after the data: 5 galleries give 6 items, the last
                // being Gallery.defaultGallery().
                recyclerViewApdater.add(recyclerViewApdater.size(), Gallery.defaultGallery());
            } else {
                // Drops the previous trailing placeholder before appending, so only one stays at
                // the end. For example, 6 items become 5, then adding 5 more gives 10, and the new
                // placeholder makes 11.
                recyclerViewApdater.removeAt(recyclerViewApdater.size() - 1);
                recyclerViewApdater.addAll(gallerys.getData());
                recyclerViewApdater.add(recyclerViewApdater.size(), Gallery.defaultGallery());
            }
            recyclerViewApdater.setNotifyOnChange(true);
            recyclerViewApdater.notifyDataSetChanged();
            completeRefresh();
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Uses recyclerView instead of the passed content, so a pull starts only when the list is
        // at its top.
        return super.checkCanDoRefresh(frame, recyclerView, header);
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {

    }

    @Override
    public void afterViews() {
        super.afterViews();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // R.layout.item_gallery_even is the default layout. The overrides below choose a layout
        // for each row type.
        recyclerViewApdater = new EfficientRecyclerAdapter<Gallery>(R.layout.item_gallery_even, GalleryHolder.class, new ArrayList<Gallery>()) {

            @Override
            public int getLayoutResId(int viewType) {
                // Type 0 uses the odd layout and type 1 the even layout; any other type falls back
                // to the default.
                switch (viewType) {
                    case 0:
                        return R.layout.item_gallery_odd;
                    case 1:
                        return R.layout.item_gallery_even;
                    default:
                        return super.getLayoutResId(viewType);
                }
            }

            @Override
            public int getItemCount() {
                return super.getItemCount();
            }

            @Override
            public int getItemViewType(int position) {
                // Rows alternate by position: position 0 or 2 gives type 0 (the odd layout), and
                // position 3 gives type 1 (the even layout).
                return position % 2 == 0 ? 0 : 1;
            }
        };
        recyclerView.setAdapter(recyclerViewApdater);

        recyclerViewApdater.setOnItemClickListener(this);
    }

    private static class GalleryHolder extends EfficientViewHolder<Gallery> {

        public GalleryHolder(View itemView) {
            super(itemView);
        }

        @Override
        public Gallery getObject() {
            return super.getObject();
        }

        @Override
        protected void updateView(Context context, Gallery object) {
            SimpleDraweeView galleryDrawable = findViewByIdEfficient(R.id.gallery_drawable);
            TextView galleryNum = findViewByIdEfficient(R.id.tv_gallery_number);
            TextView gallerAugthor = findViewByIdEfficient(R.id.tv_gallery_author);
            // Expects each Gallery to carry a non-null image string, since Uri.parse rejects null.
            galleryDrawable.setImageURI(Uri.parse(object.getImage()));
            galleryNum.setText(String.valueOf(object.getCount()));
            gallerAugthor.setText(object.getAuthor());
        }

    }

    @Override
    public void onItemClick(EfficientAdapter adapter, View view, Object object, int position) {
        Gallery gallery = (Gallery) object;
        // Rows whose gallery id is null or empty do nothing when tapped.
        if (!TextUtils.isEmpty(gallery.getGalleryId())) {
            GalleryGridActivity_.intent(getActivity())
                    .galleryId(gallery.getGalleryId())
                    .start();
        }
    }
}
