package com.alnonia.alletro;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.alnonia.alletro.app.AboutActivity_;
import com.alnonia.alletro.app.LoginIndexActivity_;
import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.event.UserEvent;
import com.alnonia.alletro.fragment.FragmentSetting_;
import com.alnonia.alletro.fragment.artgallery.ArtGalleryFragment_;
import com.alnonia.alletro.fragment.article.ArticleFragment_;
import com.alnonia.alletro.fragment.match.MatchListFragment_;
import com.alnonia.alletro.fragment.pkinfo.PKINFOFragment_;
import com.alnonia.alletro.fragment.speech.SpeechFragment_;
import com.alnonia.alletro.fragment.sprotevent.SportEventFragment_;
import com.alnonia.alletro.fragment.user.MeFragment_;
import com.alnonia.alletro.manager.UserMananger;
import com.alnonia.alletro.util.DensityUtil;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EActivity(R.layout.activity_main)
public class MainActivity extends BaseActivity {

    @ViewById(R.id.rv_menu)
    RecyclerView rv_menu;
    @ViewById(R.id.slideMenu)
    DrawerLayout sildeMenu;

    private ItemAdapter itemAdapter;

    private View lastSelectView;
    /**
     * Row 6 ("今日") is both the default page and the point where rows switch to the larger text
     * layout.
     */
    private final int todayCount = 6;
    private final int index = todayCount;
    /**
     * Rows at this position and after use the small text layout again.
     */
    private final int last = 17;    //画廊的index
    private int lastSelectPos = -1;
    /**
     * One fragment per menu position, so switching back shows the same instance with its state
     * instead of rebuilding it.
     */
    private Map<Integer,Fragment> fragments = new HashMap<>();
    private Fragment curFragment;

    /**
     * This has 19 titles but itemres has 18 icons, so the list shows rows 0 to 17; entry 18 is
     * reached only through setting().
     */
    private final String item []= new String[]{"我的","2016LPL春季赛","2016季中冠军赛"
            ,"赛事","战报","数据"
            ,"今日","特稿","赛报","人物","数读","专栏"
            ,"拳头","刺猬实验室","言论","闲话"
            ,"AlleTro News","PentaQ画廊","设置"};
    private final int itemres []= new int[]{R.mipmap.menu_icon_me,R.mipmap.menu_icon_s5,R.mipmap.sidebar_msi_icon
            ,R.mipmap.sidebar_match_icon,R.mipmap.menu_icon_match,R.mipmap.menu_icon_data
            ,R.mipmap.menu_icon_today,R.mipmap.menu_icon_feature,R.mipmap.menu_icon_chit,R.mipmap.menu_icon_figure,R.mipmap.menu_icon_data,R.mipmap.menu_icon_special
            ,R.mipmap.menu_icon_decode,R.mipmap.menu_icon_lab,R.mipmap.menu_icon_speech,R.mipmap.menu_icon_chat
            ,R.mipmap.menu_icon_news,R.mipmap.menu_icon_gallery};

    @Override
    public String tag(){
        return "MainActivity";
    }

    @Click(R.id.about)
    public void about(){
        AboutActivity_.intent(this).start();
    }

    @Override
    public void afterViews(){
        super.afterViews();
        showState(0);
        // Starts with an empty cache so every position builds its fragment on first selection.
        fragments.clear();
        mToolbar.setBackgroundColor(Color.BLACK);
        itemAdapter = new ItemAdapter();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        rv_menu.setLayoutManager(layoutManager);
        rv_menu.setAdapter(itemAdapter);
        rv_menu.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .margin(DensityUtil.dip2px(this,25))
                .drawable(R.drawable.line)
                .size(DensityUtil.dip2px(this,2))
                .visibilityProvider(new FlexibleDividerDecoration.VisibilityProvider() {
                    @Override
                    public boolean shouldHideDivider(int position, RecyclerView parent) {
                        // Dividers show only at positions 0, 2, 5, 12, 13, 15 and 16; every other
                        // position hides its divider.
                        return position!=0&&position!=2&&position!=5&&position!=12&&position!=13&&position!=15&&position!=16;
                    }
                })
                .build(),0);
        // No view is passed because the rows are not bound yet; onBindViewHolder highlights row 6
        // from lastSelectPos.
        itemSelector(null,index);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationIcon(R.mipmap.ic_ab_drawer);

         ActionBarDrawerToggle mDrawerToggle =  new ActionBarDrawerToggle(
                 this,sildeMenu,mToolbar,R.string.drawer_open,R.string.drawer_close);
        sildeMenu.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Paired with the unregister in onStop.
        UserMananger.getInstance().registerChanged(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        UserMananger.getInstance().unRegistenerChanaged(this);
    }


    public void setToolbarTitle(String text){
        mToolbar.setTitle(text);
    }

    /**
     * pos must be 0 to 18; item[pos] throws before anything else for other values.
     */
    public void itemSelector(View v,int pos){
        setToolbarTitle(item[pos]);
        Fragment fragment = null;
        // The title and lastSelectPos are set before the login check, so they are already changed
        // when that branch returns early.
        sildeMenu.closeDrawers();
        lastSelectPos = pos;

        // Position 0 is always re-checked, even when cached, because it depends on the login
        // state.
        if (!fragments.containsKey(pos)||pos == 0){
            switch (pos){
                case 0:{
                    if (!UserMananger.getInstance().isLogin()){
                        // Leaves the current fragment in place; onActivityResult selects row 0
                        // again after a successful login.
                        LoginIndexActivity_.intent(this).startForResult(0);
                        return;
                    }else {
                        if (fragments.containsKey(pos)){
                            fragment = fragments.get(pos);
                        }else {
                            fragment = new MeFragment_();
                        }
                    }
                }
                break;

                case 1:fragment =
                        new SportEventFragment_.FragmentBuilder_().arg("tag","2016春季赛").arg("cid","").build();
                    break;
                case 2:fragment =
                        new SportEventFragment_.FragmentBuilder_().arg("tag","2016msi").arg("cid","").build();
                    break;
                case 3: fragment = new MatchListFragment_.FragmentBuilder_().build();break;
                case 4: fragment = new PKINFOFragment_.FragmentBuilder_().arg("reportId","1").build();break;
                case 5: fragment = new PKINFOFragment_.FragmentBuilder_().arg("reportId","3").build();break;
                case 6: fragment = new ArticleFragment_.FragmentBuilder_().arg("cid","0").build();break;
                case 7: fragment = new ArticleFragment_.FragmentBuilder_().arg("cid","1").build();break;
                case 8: fragment = new ArticleFragment_.FragmentBuilder_().arg("cid","10").build();break;
                case 9: fragment = new ArticleFragment_.FragmentBuilder_().arg("cid","3").build();break;
                case 10: fragment = new ArticleFragment_.FragmentBuilder_().arg("cid","7").build();break;
                case 11: fragment = new ArticleFragment_.FragmentBuilder_().arg("cid","2").build();break;
                case 12: fragment = new ArticleFragment_.FragmentBuilder_().arg("cid","6").build();break;
                case 13: fragment = new ArticleFragment_.FragmentBuilder_().arg("cid","328").build();break;
                case 14: fragment = new SpeechFragment_.FragmentBuilder_().build();break;
                case 15: fragment = new ArticleFragment_.FragmentBuilder_().arg("cid","146").build();break;
                case 16: fragment = new ArticleFragment_.FragmentBuilder_().arg("cid","4").build();break;
                case 17: fragment = new ArtGalleryFragment_.FragmentBuilder_().build();break;
                case 18: fragment = new FragmentSetting_.FragmentBuilder_().build();break;
            }
        }else {
            // reuse the fragment created for this menu entry earlier
            fragment = fragments.get(pos);
        }

        // Selecting the entry that is already showing changes only the title and the drawer.
        if (curFragment!=fragment){
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // Fragments are shown and hidden, never replaced, so the cached ones stay attached and
            // keep their views.
            if (fragment!=null&&fragment.isAdded()){
                fragmentTransaction.show(fragment);
                if (curFragment!=null) fragmentTransaction.hide(curFragment);
            }else {
                fragmentTransaction.add(R.id.fl_container,fragment);
                if (curFragment!=null) fragmentTransaction.hide(curFragment);
            }
            fragmentTransaction.commit();
            curFragment = fragment;
            fragments.put(pos,fragment);

            if (lastSelectView!=null){
                lastSelectView.setSelected(false);
            }
            if (v!=null){
                v.setSelected(true);
                lastSelectView = v;
            }
        }
    }

    @Click(R.id.setting)
    public void setting(){
        itemSelector(null,18);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode){
            case RESULT_OK:{
                // Any request code counts; the row 0 view comes from the holders recorded during
                // binding.
                View v = itemAdapter.getHolders().get(0).childView;
                itemSelector(v,0);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unLogin(UserEvent userEvent){
        // Type 1 switches to the default page first, so curFragment is no longer the fragment
        // removed below.
        if (userEvent.getType()== 1){
            View v = itemAdapter.getHolders().get(index).childView;
            itemSelector(v,index);
            // The entry stays in the cache, so a later selection of position 0 adds the same
            // instance again. A screen that never made a page for position 0 has none to remove.
            if (fragments.get(0)!=null){
                getSupportFragmentManager().beginTransaction().remove(fragments.get(0)).commit();
            }
        }
    }

    private class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemHolder>{

        /**
         * Keyed by adapter position and overwritten on each bind, so it holds the holder most
         * recently bound for that row.
         */
        private Map<Integer,ItemHolder> holders = new HashMap<>();
        @Override
        public ItemAdapter.ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FrameLayout item = new FrameLayout(getApplicationContext());
            item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            item.setBackgroundResource(R.drawable.main_leftmenu_selector);

            return new ItemHolder(item);
        }

        public Map<Integer,ItemHolder> getHolders(){
            return holders;
        }

        @Override
        public void onBindViewHolder(ItemAdapter.ItemHolder holder, int position) {
            // The text view is rebuilt on every bind, and the holder's container is emptied before
            // the new view goes in.
            holders.put(position,holder);
            TextView tv_item;
            if ( position<todayCount || position>=last){
                tv_item = (TextView) getLayoutInflater().inflate(R.layout.menu_textview_12dp,null);
            }else {
                tv_item = (TextView) getLayoutInflater().inflate(R.layout.menu_textview_28dp,null);
            }

            // Restores the highlight on recycled rows and keeps lastSelectView pointing at the
            // live view.
            if (lastSelectPos==position){
                tv_item.setSelected(true);
                lastSelectView = tv_item;
            }
            tv_item.setText(item[position]);
            tv_item.setCompoundDrawablesWithIntrinsicBounds(itemres[position],0,0,0);
            holder.addView(tv_item);
            // Runs on every bind, so rows slide in again when scrolled back into view.
            YoYo.with(Techniques.SlideInLeft).duration(150).playOn(tv_item);
        }

        @Override
        public int getItemCount() {
            return itemres.length;
        }

        public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

            public View childView;
            public FrameLayout parent;
            public ItemHolder(View itemView) {
                super(itemView);
                parent = (FrameLayout)itemView;
            }

            public void addView(View child){
                childView = child;
                parent.removeAllViews();
                child.setOnClickListener(this);
                parent.addView(child);
            }

            @Override
            public void onClick(View v) {
                // Uses the adapter position at click time, which matches the item and fragment
                // index.
                itemSelector(v,getAdapterPosition());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
