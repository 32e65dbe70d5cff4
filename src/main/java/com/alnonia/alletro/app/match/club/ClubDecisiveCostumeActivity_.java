package com.alnonia.alletro.app.match.club;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.match.club.MatchClubHistory;

import java.util.ArrayList;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Reads the launch extras into ClubDecisiveCostumeActivity and runs registerEvents once its layout is set. Start it
 * through intent so the extra keys match.
 */
public final class ClubDecisiveCostumeActivity_ extends ClubDecisiveCostumeActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        loadExtras_(getIntent().getExtras());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_club_decisive_costume);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @SuppressWarnings("unchecked")
    private void loadExtras_(Bundle extras_) {
        if (extras_ == null) {
            return;
        }
        if (extras_.containsKey("TITLE")) {
            title = extras_.getString("TITLE");
        }
        if (extras_.containsKey("FIGURE_PIC")) {
            figurePic = (ArrayList<MatchClubHistory.Data.FigurepicEntity.FigurePicEntity>) extras_.getSerializable("FIGURE_PIC");
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        registerEvents();
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, ClubDecisiveCostumeActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ title(String title) {
            return super.extra("TITLE", title);
        }

        public IntentBuilder_ figurePic(ArrayList<MatchClubHistory.Data.FigurepicEntity.FigurePicEntity> figurePic) {
            return super.extra("FIGURE_PIC", figurePic);
        }
    }
}
