/*
 * Hosts a PkImageFragment, built from this activity's intent extras, in fl_container under a black
 * toolbar with a back icon and a share menu. The navigation icon closes the screen, and the share
 * item opens a ShareFragment filled with the hosted fragment's share parameters. refresh() sets
 * the toolbar title from the reportId extra.
 */
package com.alnonia.alletro.app;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.alnonia.alletro.R;
import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.dialog.ShareFragment;
import com.alnonia.alletro.dialog.ShareFragment_;
import com.alnonia.alletro.fragment.image.PkImageFragment;
import com.alnonia.alletro.fragment.image.PkImageFragment_;

import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.acticity_fragment)
public class PKImageActivity extends BaseActivity {

    /**
     * Kept so that the share handler can ask the shown fragment for its share parameters.
     */
    private PkImageFragment pkinfoFragment;

    private View.OnClickListener navigationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    private Toolbar.OnMenuItemClickListener menuItemClickListener = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.share:
                    ShareFragment shareFragment = new ShareFragment_();
                    // Share parameters are read when the item is clicked, from the fragment set up
                    // in afterViews().
                    shareFragment.setShareParams(pkinfoFragment.getShareParams());
                    shareFragment.show(getSupportFragmentManager(), "");
                    break;
            }
            return false;
        }
    };

    /**
     * Intent extras, stored so that refresh() can read reportId. When they are null, refresh()
     * leaves the title unchanged.
     */
    Bundle bundle;

    @Override
    public String tag() {
        return "PKImageActivity";
    }

    @Override
    public void afterViews() {
        super.afterViews();
        showState(0);

        mToolbar.setBackgroundColor(Color.BLACK);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.mipmap.iv_article_back);
        mToolbar.setNavigationOnClickListener(navigationClickListener);
        mToolbar.setOnMenuItemClickListener(menuItemClickListener);

        bundle = getIntent().getExtras();
        pkinfoFragment = new PkImageFragment_.FragmentBuilder_()
                .arg(bundle)
                .build();
        // Uses replace() on every afterViews() call, so any fragment already in fl_container is
        // swapped for the new one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, pkinfoFragment).commit();
    }

    @Override
    public void refresh() {
        super.refresh();
        if (bundle != null) {
            // A reportId of "1" picks the first title, and any other value picks the second.
            mToolbar.setTitle(bundle.getString("reportId").equals("1") ? "战报图" : "数据图");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates menu_share, which supplies the R.id.share item that menuItemClickListener
        // handles.
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return true;
    }
}
