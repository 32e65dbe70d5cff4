/*
 * Lets the user replace their avatar in three ways: pick a gallery image, take a camera photo, or
 * tap one of the server's default avatars. Each way ends in updateAvatar, which passes a File to
 * UserMananger. refresh() requests the default-avatar groups, and the list response that reaches
 * defaultAvatar() is appended to the outer adapter. Each outer row (AvatarHolder) shows a group's
 * name and image above a horizontal inner list drawn by AvatarItemHolder, and a tap in that list
 * calls back into avatarClick. Request codes 1 and 2 tie each launch to its branch in
 * onActivityResult.
 */
package com.alnonia.alletro.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.api.ApiManager;
import com.alnonia.alletro.api.EventCallBack;
import com.alnonia.alletro.api.user.UserClient;
import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.base.BaseListResponse;
import com.alnonia.alletro.event.UpdateAvatarEvent;
import com.alnonia.alletro.manager.UserMananger;
import com.alnonia.alletro.model.response.user.DefaultAvatar;
import com.alnonia.alletro.ui.DensityUtils;
import com.alnonia.alletro.utils.FileUtils;
import com.alnonia.alletro.utils.FrescoUtils;
import com.alnonia.alletro.utils.UriUtils;
import com.skocken.efficientadapter.lib.adapter.EfficientAdapter;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import java.io.File;
import java.util.ArrayList;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 更改相片
 *
 */
@EActivity(R.layout.activity_change_avatar)
public class ChangeAvatarActivity extends BaseActivity {

    /**
     * Outer vertical list. It has one row per default-avatar group, and each row holds its own
     * inner RecyclerView.
     */
    @ViewById(R.id.rv_header_icon_content)
    RecyclerView avatarView;

    UserClient userClient = ApiManager.getClient(UserClient.class);

    private UserMananger userMananger = UserMananger.getInstance();

    /**
     * Camera output target. takePhoto passes its Uri to the camera, and onActivityResult reads the
     * same field for code 2, so both steps must refer to this one file.
     */
    private File avatarFile = new File(FileUtils.PIC, "avatar");

    /**
     * Created empty in afterViews and filled only when defaultAvatar() receives the server's
     * groups.
     */
    private EfficientRecyclerAdapter<DefaultAvatar> defaultAvatarRecyclerAdapter;

    @Override
    public String tag() {
        return "ChangeAvatarActivity";
    }

    @Override
    public void afterViews() {
        super.afterViews();

        showState(0);
        mToolbar.setBackgroundColor(Color.BLACK);

        mToolbar.setTitle("更换头像");

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationIcon(R.mipmap.iv_article_back);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        avatarView.setLayoutManager(new LinearLayoutManager(this));
        // The backing list starts empty, so the screen shows no groups until the refresh response
        // arrives.
        defaultAvatarRecyclerAdapter = new EfficientRecyclerAdapter<>(R.layout.item_avatar,
                AvatarHolder.class, new ArrayList<DefaultAvatar>());
        avatarView.setAdapter(defaultAvatarRecyclerAdapter);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks and captures are ignored, so nothing is uploaded.
        if (resultCode == Activity.RESULT_OK) {
            // Code 1 comes from pickPic and code 2 from takePhoto. Changing either number means
            // changing it at both ends.
            if (requestCode == 1) {
                /**
                 * 选择照片回调
                 */
                updateAvatar(new File(UriUtils.uri2File(this, data.getData())));
            } else if (requestCode == 2) {
                /**
                 * 照相片回调
                 */
                updateAvatar(avatarFile);
            }
        }
    }

    @Click(R.id.tv_header_icon_pick)
    public void pickPic() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, 1);
    }

    @Click(R.id.tv_header_icon_photo)
    public void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera app write the full image into avatarFile instead of
        // returning it in the result Intent. That is why the code-2 branch ignores data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(avatarFile));
        startActivityForResult(intent, 2);
    }

    /**
     * Picked photos, camera photos and default avatars all end here. A new EventBus instance is
     * created on each call.
     */
    public void updateAvatar(File file) {
        userMananger.updateAvatar(new EventBus(), this, file);
    }

    @Override
    public void refresh() {
        super.refresh();
        // The callback delivers the list of default-avatar groups to defaultAvatar() below.
        userClient.defaultAvatar().enqueue(new EventCallBack<>(new EventBus(), this, true));
    }

    public void avatarClick(DefaultAvatar.Avatar avatar) {
        // The chosen default avatar's image address is turned into a File by FrescoUtils, so it
        // goes through the same upload path as a picked photo.
        updateAvatar(FrescoUtils.getPathByImageRequest(avatar.getImage()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAvataruccess(UpdateAvatarEvent event) {
        Toast.makeText(this, "更新成功", Toast.LENGTH_LONG).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void defaultAvatar(BaseListResponse<DefaultAvatar> defaultAvatarBaseListResponse) {
        // addAll appends the groups to whatever rows are already in the adapter.
        defaultAvatarRecyclerAdapter.addAll(defaultAvatarBaseListResponse.getData());
    }

    /**
     * Binds one avatar group: its optional image, its name, and a single-row horizontal list of
     * its avatars. The inner RecyclerView's layout manager, divider and adapter are set up on the
     * first bind and reused when the row is recycled.
     */
    public static class AvatarHolder extends EfficientViewHolder<DefaultAvatar> {

        public AvatarHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void updateView(Context context, DefaultAvatar object) {
            TextView tvName = (TextView) findViewByIdEfficient(R.id.tv_header_icon_list_author);
            SimpleDraweeView sdAvatar = (SimpleDraweeView) findViewByIdEfficient(R.id.sdv_header_icon_list_author_icon);
            RecyclerView rvAvatar = (RecyclerView) findViewByIdEfficient(R.id.rv_header_icon_list_content);

            // An empty image hides the view entirely, so no blank space is left beside the name.
            if (!TextUtils.isEmpty(object.getImage())) {
                sdAvatar.setImageURI(Uri.parse(object.getImage()));
                sdAvatar.setVisibility(View.VISIBLE);
            } else {
                sdAvatar.setVisibility(View.GONE);
            }

            tvName.setText(object.getName());

            // This runs only once per inner RecyclerView. A span count of 1 with HORIZONTAL
            // orientation gives one row that scrolls sideways.
            if (!(rvAvatar.getLayoutManager() instanceof StaggeredGridLayoutManager)) {
                StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
                rvAvatar.setLayoutManager(layoutManager);

                rvAvatar.setHasFixedSize(true);
            }

            // When a recycled row already has an adapter, that adapter's avatars are replaced with
            // this group's and no new one is built.
            if (rvAvatar.getAdapter() != null && rvAvatar.getAdapter() instanceof EfficientRecyclerAdapter) {
                EfficientRecyclerAdapter<DefaultAvatar.Avatar> avatarRecyclerAdapter = (EfficientRecyclerAdapter<DefaultAvatar.Avatar>) rvAvatar.getAdapter();
                avatarRecyclerAdapter.clear();
                avatarRecyclerAdapter.addAll(object.getAvatars());
            } else {
                // The divider is added only on this first-bind branch, so recycled rows don't pile
                // up decorations. It gives a transparent 1dp gap between avatars.
                rvAvatar.addItemDecoration(new VerticalDividerItemDecoration.Builder(getContext())
                        .colorResId(android.R.color.transparent)
                        .size(DensityUtils.dip2px(getContext(), 1))
                        .build());

                // The copy means the adapter's clear() on a later rebind never empties the model's
                // own list.
                EfficientRecyclerAdapter<DefaultAvatar.Avatar> avatarRecyclerAdapter = new EfficientRecyclerAdapter<>(R.layout.layout_simpledrableview,
                        AvatarItemHolder.class, new ArrayList<>(object.getAvatars()));

                avatarRecyclerAdapter.setOnItemClickListener(new EfficientAdapter.OnItemClickListener<DefaultAvatar.Avatar>() {
                    @Override
                    public void onItemClick(EfficientAdapter<DefaultAvatar.Avatar> adapter, View view, DefaultAvatar.Avatar object, int position) {
                        // The click is forwarded only when the row's context is this activity,
                        // because avatarClick is an instance method of it.
                        if (AvatarHolder.this.getContext() instanceof ChangeAvatarActivity) {
                            ChangeAvatarActivity activity = (ChangeAvatarActivity) AvatarHolder.this.getContext();
                            activity.avatarClick(object);
                        }
                    }
                });

                rvAvatar.setAdapter(avatarRecyclerAdapter);


            }
        }
    }

    /**
     * Draws one default avatar. The item layout's root view is the SimpleDraweeView itself.
     */
    public static class AvatarItemHolder extends EfficientViewHolder<DefaultAvatar.Avatar> {

        public AvatarItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void updateView(Context context, DefaultAvatar.Avatar object) {
            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) getView();
            // The height fills the row and the width wraps, so the ratio of 1 sets the width from
            // the height. For example, a row 60px tall gives a 60px square.
            simpleDraweeView.setAspectRatio(1);

            // The hierarchy is rebuilt on every bind. FIT_CENTER keeps the whole image visible
            // inside the square.
            GenericDraweeHierarchyBuilder builder = GenericDraweeHierarchyBuilder.newInstance(getResources())
                    .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            GenericDraweeHierarchy hierarchy = builder.build();
            simpleDraweeView.setHierarchy(hierarchy);
            simpleDraweeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT));

            simpleDraweeView.setImageURI(Uri.parse(object.getImage()));
        }
    }
}
