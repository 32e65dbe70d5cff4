/*
 * Backs a ViewPager carousel in which each page is a single ImageView showing a slide's image,
 * loaded with Glide. Tapping a slide opens a screen chosen by the slide's type string: an article,
 * a match schedule, an MVP image screen, or a PK image screen with one of two report ids.
 * createSlide attaches the view to the container and returns it as the page key, so destroyItem
 * and isViewFromObject work on the view directly.
 */
package com.alnonia.alletro.newpentaq.view.index.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.alnonia.alletro.R;
import com.alnonia.alletro.app.match.MatchPKImageActivity_;
import com.alnonia.alletro.model.response.match.MainMatchNew;
import com.alnonia.alletro.newpentaq.view.index.ArticleDetailActivity;
import com.alnonia.alletro.newpentaq.view.match.MatchPlanInfoActivity;
import com.alnonia.alletro.newpentaq.view.match.MvpDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 新版赛事首页 比赛轮播图
 */

public class SlideshowPagerAdapter extends PagerAdapter {

    private List<MainMatchNew.Data.SlideshowBean> slides;

    public SlideshowPagerAdapter(
            List<MainMatchNew.Data.SlideshowBean> slides) {
        this.slides = slides;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return createSlide(container, position);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the pager shows no pages instead of failing.
        return slides == null ? 0 : slides.size();
    }

    /**
     * Adds the new image to the parent itself and returns it as the page key; instantiateItem
     * relies on this and adds nothing more.
     */
    public View createSlide(ViewGroup parent, int position) {
        ImageView img = new ImageView(parent.getContext());

        final Context context = parent.getContext();
        // The slide captured here supplies the click handler's extras, while the type the switch
        // tests is read again from the list by position when the tap happens.
        final MainMatchNew.Data.SlideshowBean data = slides.get(position);
        Glide.with(context)
                .load(data.getImages())
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.icon_app_default))
                .transition(new DrawableTransitionOptions().crossFade())
                .into(img);
        parent.addView(img);
        img.setOnClickListener((v) -> {
            Intent intent;
            // A type other than "1" through "5" matches no case, so tapping that slide does
            // nothing.
            switch (slides.get(position).getType()) {
                case "1"://战报
                    intent = new Intent(context, ArticleDetailActivity.class);
                    // The article screen gets the object id as a string extra named articleId; the
                    // schedule screen below gets the same id under sid.
                    intent.putExtra("articleId", String.valueOf(data.getObject_id()));
                    context.startActivity(intent);
                    break;
                case "2"://赛程
                    intent = new Intent(context, MatchPlanInfoActivity.class);
                    intent.putExtra("sid", data.getObject_id());
                    context.startActivity(intent);
                    break;
                case "3"://mvp
                    intent = new Intent(context, MvpDetailActivity.class);
                    // The MVP screen gets the slide's own title and image URL plus a flag to show
                    // sharing, and no object id.
                    intent.putExtra("name",
                            data.getTitle());
                    intent.putExtra("imageUrl",
                            data.getImages());
                    intent.putExtra("showShare", true);
                    context.startActivity(intent);
                    break;
                case "4":
                    // The PK screen takes a list of ids, which here holds only this slide's object
                    // id; the same id is also passed as the game id.
                    ArrayList<String> pkItems = new ArrayList<>();
                    pkItems.add(data.getObject_id());

                    MatchPKImageActivity_.intentBuilder(context)
                            .setTitle(data.getTitle())
                            .setGameId(data.getObject_id())
                            .setReportId("1")
                            .setListIds(pkItems)
                            .start();
                    break;
                case "5":
                    ArrayList<String> pkItems2 = new ArrayList<>();
                    pkItems2.add(data.getObject_id());

                    // Same as case "4" except that the report id passed is "3" instead of "1".
                    MatchPKImageActivity_.intentBuilder(context)
                            .setTitle(data.getTitle())
                            .setGameId(data.getObject_id())
                            .setReportId("3")
                            .setListIds(pkItems2)
                            .start();
                    break;

            }

        });
        return img;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
