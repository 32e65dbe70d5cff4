/*
 * Binds slideshow entries as hot-recommendation tiles with a rounded image, and sends a tap to one
 * of several screens depending on the entry's type. Type "1" opens an article, "2" a match plan
 * and "3" an MVP detail page. Types "4" and "5" open the PK image screen with different report
 * ids. Any other type makes the tap do nothing.
 */
package com.alnonia.alletro.newpentaq.view.match.adapter;

import android.content.Context;
import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alnonia.alletro.R;
import com.alnonia.alletro.app.match.MatchPKImageActivity_;
import com.alnonia.alletro.model.response.match.MainMatchNew;
import com.alnonia.alletro.newpentaq.base.MyBaseViewHolder;
import com.alnonia.alletro.newpentaq.view.index.ArticleDetailActivity;
import com.alnonia.alletro.newpentaq.view.match.MatchPlanInfoActivity;
import com.alnonia.alletro.newpentaq.view.match.MvpDetailActivity;

import java.util.ArrayList;

public class MatchHotAdapter extends BaseQuickAdapter<MainMatchNew.Data.SlideshowBean,MyBaseViewHolder> {

    public MatchHotAdapter(){
        super(R.layout.item_match_hot_recommond_layout);
    }

    @Override
    protected void convert(MyBaseViewHolder myBaseViewHolder,
            MainMatchNew.Data.SlideshowBean slideshowBean) {
        bindSlide(myBaseViewHolder, slideshowBean);
    }

    protected void bindSlide(MyBaseViewHolder holder, MainMatchNew.Data.SlideshowBean item){
        // Only the image is bound here; the type, title and id are read when the tile is tapped.
        holder.loadRoundedImage(R.id.itemMatchHotImage, item.getImages());
        Context context = holder.itemView.getContext();
        holder.itemView.setOnClickListener(view -> {
            // The type is compared as a string, and a switch on a null string throws
            // NullPointerException.
            switch (item.getType()){
                case "1":
                    Intent intent = new Intent(context,
                            ArticleDetailActivity.class);
                    // The article id is passed as a string under "articleId".
                    intent.putExtra("articleId", String.valueOf(item.getObject_id()));
                    context.startActivity(intent);
                    break;
                case "2":
                    Intent intentMatch = new Intent(context, MatchPlanInfoActivity.class);
                    // The object id goes under "sid", and no position extra is added, unlike the
                    // daily game rows.
                    intentMatch.putExtra("sid", item.getObject_id());
                    context.startActivity(intentMatch);
                    break;
                case "3":
                    Intent intentMvp = new Intent(context, MvpDetailActivity.class);
                    // The MVP page gets the title and the same image URL the tile shows, with
                    // sharing turned on.
                    intentMvp.putExtra("name", item.getTitle());
                    intentMvp.putExtra("imageUrl", item.getImages());
                    intentMvp.putExtra("showShare", true);
                    context.startActivity(intentMvp);
                    break;
                case "4":
                    // The object id serves both as the game id and as the only entry in the id
                    // list.
                    ArrayList<String> repId = new ArrayList<>();
                    repId.add(item.getObject_id());
                    MatchPKImageActivity_.intentBuilder(context).
                            setTitle(item.getTitle())
                            .setGameId(item.getObject_id())
                            .setReportId("1")
                            .setListIds(repId)
                            .start();
                    break;
                // This case matches type "4" except that it sends report id "3".
                case "5":
                    ArrayList<String> repList = new ArrayList<>();
                    repList.add(item.getObject_id());
                    MatchPKImageActivity_.intentBuilder(context).
                            setTitle(item.getTitle())
                            .setGameId(item.getObject_id())
                            .setReportId("3")
                            .setListIds(repList)
                            .start();
                    break;
            }
        });
    }
}
