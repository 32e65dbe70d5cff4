/*
 * Lets the user compose a topic as an ordered list of text and photo items, then hands that list
 * and the photo count to TopicEditViewModel to publish it. onLoad sets up a RecyclerView whose
 * adapter and the topicItems list are kept in step by hand: every add, remove or drag reorder must
 * change both, because topicItems is what gets submitted and saved. Camera shots are written into
 * cacheFile, cropped in place, then added, while album picks come back through the Album listener
 * and are added as they are. onSaveInstanceState turns the items into TopicEdit objects, and
 * onCreate reads them back so onLoad can rebuild the list.
 */
package com.alnonia.alletro.app.community;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.Menu;

import com.album.Album;
import com.album.AlbumConfig;
import com.album.entity.AlbumEntity;
import com.album.ui.widget.SimpleAlbumListener;
import com.apkfuns.logutils.LogUtils;
import com.alnonia.alletro.R;
import com.alnonia.alletro.adapter.topic.TopicEditAdapter;
import com.alnonia.alletro.app.AlleTroApplication;
import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.binding.TopicEditBinding;
import com.alnonia.alletro.model.community.TopicEdit;
import com.alnonia.alletro.ui.GlideAlbumLoader;
import com.alnonia.alletro.ui.StorageUtils;
import com.alnonia.alletro.ui.VibrateUtils;
import com.alnonia.alletro.viewmodel.group.TopicEditItemViewModel;
import com.alnonia.alletro.viewmodel.group.TopicEditViewModel;
import com.alletro.library.util.ClickUtil;
import com.alletro.library.util.ToastUtil;
import com.kennyc.view.MultiStateView;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 发表话题页
 */

public class TopicEditActivity extends BaseActivity {

    /**
     * Messenger tokens registered in onLoad; sending either one runs takePhoto or pickFromAlbum.
     */
    public static final String takePhotoAction = "take_photo" + AlleTroApplication.TOKEN_SUFFIX;
    public static final String pickPhotoAction = "pick_photo" + AlleTroApplication.TOKEN_SUFFIX;

    /**
     * True only when onCreate found the "Destroy" flag written by onSaveInstanceState; onLoad then
     * rebuilds the items from topicEdits.
     */
    private boolean restored = false;
    private TopicEditAdapter adapter;

    /**
     * Serializable snapshot of the items, filled only in onSaveInstanceState and read back in
     * onCreate.
     */
    private ArrayList<TopicEdit> topicEdits = new ArrayList<>();
    /**
     * Mirror of the adapter's items in display order; submit, saving and photo deletion all read
     * this list, so it must change together with the adapter.
     */
    private ArrayList<TopicEditItemViewModel> topicItems = new ArrayList<>();
    private TopicEditViewModel viewModel;
    private TopicEditBinding binding;
    /**
     * Target file shared by camera capture and cropping; the crop output overwrites it, and
     * addCroppedPhoto then adds it.
     */
    private File cacheFile;
    /**
     * Raised in addPhoto, lowered in the delete handler, saved across recreation and passed to
     * submit.
     */
    private int photoCount = 0;//该主题的图片数量

    //这个Activity被销毁后要保存的东西
    private String title;
    /**
     * Carries the restored cacheFile from onCreate to onLoad, which copies it back.
     */
    private File photoFile;

    /**
     * Filled from the GROUP_ID extra by TopicEditActivity_ before onCreate runs, then passed to
     * the view model.
     */
    int groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keys read here must match the ones written in onSaveInstanceState.
        if (savedInstanceState != null) {
            restored = savedInstanceState.getBoolean("Destroy");
            if (restored) {
                topicEdits = (ArrayList<TopicEdit>) savedInstanceState.getSerializable("viewModels");
                title = savedInstanceState.getString("title");
                photoFile = (File) savedInstanceState.getSerializable("cacheFile");
                photoCount = savedInstanceState.getInt("photoCount");
            }
        }
    }

    @Override
    public void registerEvents() {
        super.registerEvents();
        showTitle("发表话题");
        toolbar.setOnMenuItemClickListener(menuItemListener);
        setViewState(MultiStateView.VIEW_STATE_CONTENT);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        binding = (TopicEditBinding) getBinding();

        //初始化ViewModel和Adapter
        viewModel = new TopicEditViewModel(this, this, getSupportFragmentManager(), restored, groupId);
        binding.setVariable(30, viewModel);
        adapter = new TopicEditAdapter(this, getSupportFragmentManager());
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // When a drag ends, selection is cleared and topicItems is replaced with the adapter's new
        // order, so submit and save see the reordered items.
        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new me.tatarka.bindingcollectionadapter.itemtouch.ItemTouchHelperCallback(adapter).setOnDragFinishedListener(() -> {
            adapter.deselectAll();
            topicItems.clear();
            topicItems.addAll(adapter.getItems());
        }));
        itemTouchHelper.attachToRecyclerView(binding.recyclerView);
        // A long press selects every item before dragging the pressed one, with a short vibration
        // as feedback.
        binding.recyclerView.addOnItemTouchListener(new me.tatarka.bindingcollectionadapter.itemtouch.OnItemLongPressListener(binding.recyclerView) {
            @Override
            public void onItemLongPress(RecyclerView.ViewHolder viewHolder) {
                adapter.selectAll();
                itemTouchHelper.startDrag(viewHolder);
                VibrateUtils.vibrate2(TopicEditActivity.this, 70L);
            }
        });

        //创建第一个item
        TopicEditItemViewModel itemVM = new TopicEditItemViewModel(this, getSupportFragmentManager(), new TopicEdit(""));
        // Each new page starts with one empty text item; addPhoto reads the last element, so it
        // relies on the list not being empty.
        topicItems.add(itemVM);
        adapter.add(itemVM);

        // On restore the placeholder item is dropped: topicItems is rebuilt from the saved
        // TopicEdits and setItems replaces the adapter contents.
        if (restored && viewModel != null) {
            //如果是重新创建时，把相关数据重新放回Adapter
            viewModel.title.set(title);
            cacheFile = photoFile;
            topicItems.clear();
            for (int i = 0; i < topicEdits.size(); i++) {
                //遍历还原主题条目集
                topicItems.add(new TopicEditItemViewModel(this, getSupportFragmentManager(), topicEdits.get(i)));
            }
            //重新放回Adapter集里并更新
            adapter.setItems(topicItems);
        }
        //删除某图片
        com.mvvm.binding.messenger.Messenger.getDefault().register(this, TopicEditViewModel.ACTION_DELETE_IMAGE, File.class, file -> {
            //遍历找到要删除的item
            for (int i = 0; i < topicItems.size(); i++) {
                // Matches by reference (==) on the photo File, so only the exact File object held
                // by an item matches; the first match is removed from both lists and photoCount
                // drops by one.
                TopicEditItemViewModel vm = topicItems.get(i);
                //和传递过来的File比较
                if (vm.getTopicEdit().getPhoto() != null && vm.getTopicEdit().getPhoto() == file) {
                    topicItems.remove(vm);
                    adapter.remove(vm);
                    photoCount--;
                    break;
                }
            }
        });
        //启动拍照
        com.mvvm.binding.messenger.Messenger.getDefault().register(this, takePhotoAction, () -> takePhoto());
        //启动从相册选择照片
        com.mvvm.binding.messenger.Messenger.getDefault().register(this, pickPhotoAction, () -> pickFromAlbum());
    }

    /**
     * 防止被回收,保存必要的数据
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Cleared first so repeated saves don't append duplicates, then rebuilt in the current
        // display order.
        topicEdits.clear();
        //保存adapter里的TopicEdit集,用于重新创建后重新把内容填充回adapter
        for (int i = 0; i < topicItems.size(); i++) {
            final TopicEditItemViewModel item = topicItems.get(i);
            topicEdits.add(item.getTopicEdit());
        }
        outState.putBoolean("Destroy", true);//用于在恢复时判断为创建/恢复
        outState.putSerializable("viewModels", topicEdits);//保存adapter里的TopicEdit集
        outState.putString("title", viewModel.title.get());//保存主题标题
        // cacheFile is saved so that a camera or crop result arriving after recreation still has
        // its target file.
        outState.putSerializable("cacheFile", cacheFile);
        outState.putInt("photoCount", photoCount);
        super.onSaveInstanceState(outState);
    }

    /**
     * 选择图片的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 comes from takePhoto and 53 from cropPhoto.
        if (resultCode == RESULT_OK) {
            // Request 1 carries the chosen image's Uri in data, which is sent on to cropping.
            if (requestCode == 1) {
                //选择图片
                if (data != null && viewModel != null) {
                    cropPhoto(data.getData());
                }
            } else if (requestCode == 2) {
                //拍照
                if (viewModel != null) {
                    cropCapturedPhoto();
                }
            } else if (requestCode == 53) {
                //裁剪图片成功,这里的data可为null
                if (viewModel != null) {
                    // The cropped image is read from cacheFile, not from data.
                    addCroppedPhoto();
                }
            }
        }
    }

    /**
     * Publishing is ignored before onLoad has created the view model and on rapid repeat taps;
     * returning false leaves the event unconsumed.
     */
    private Toolbar.OnMenuItemClickListener menuItemListener = item -> {
        if (item.getItemId() == R.id.publish_topic && viewModel != null && !ClickUtil.isFastClick()) {
            //点击发表帖子
            viewModel.submit(topicItems, photoCount);
        }
        return false;
    };

    /**
     * 添加已选图片
     */
    public void addPhoto(File file) {
        // Example: with [text ""] a new photo first removes the empty trailing item and gives
        // [photo, text ""]; with [text "hi"] the text is kept and the result is [text "hi", photo,
        // text ""]. Either way, one empty text item trails the list after each add.
        if (topicItems.get(topicItems.size() - 1).getPhotoFile() == null && TextUtils.isEmpty(topicItems.get(topicItems.size() - 1).words.get())) {
            //如果最后创建的单元格没有文字/图片,则先把单元格删除,然后再创建两个
            topicItems.remove(topicItems.size() - 1);
            adapter.removeAt(adapter.getItemCount() - 1);
        }
        TopicEditItemViewModel itemVM1 = new TopicEditItemViewModel(this, getSupportFragmentManager(), new TopicEdit(file));
        topicItems.add(itemVM1);
        adapter.add(itemVM1);
        TopicEditItemViewModel itemVM = new TopicEditItemViewModel(this, getSupportFragmentManager(), new TopicEdit(""));
        topicItems.add(itemVM);
        adapter.add(itemVM);
        photoCount++;
    }

    /**
     * 添加裁剪好的图片
     */
    public void addCroppedPhoto() {
        // In the shown flow this runs after a successful crop (request 53), when cacheFile holds
        // the cropped image.
        addPhoto(cacheFile);
    }

    /**
     * 点击照片按钮将会调用这个方法
     */
    private void takePhoto() {
        /*---未超过图片上限时申请相机权限---*/
        if (adapter.getItemCount() - 1 < 9) {
            // Item count minus one is taken as the photo count, because one trailing text item is
            // kept. With 9 photos and no typed text the list holds 10 items, so 10 - 1 = 9 fails
            // the < 9 check and the limit toast shows instead.
            new RxPermissions(this).request("android.permission.CAMERA").subscribe(granted -> {
                if (!granted) {
                    return;
                }
                // Each capture gets a new timestamped file in picDir; the output extra tells the
                // camera to write the full image there.
                cacheFile = new File(StorageUtils.picDir, "topicPhoto_" + createPhotoFileName());
                LogUtils.d("takePhoto: 开始拍照,储存在: " + cacheFile.getPath());
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                intent.putExtra("output", Uri.fromFile(cacheFile));
                // The result returns to onActivityResult as request 2.
                startActivityForResult(intent, 2);
            });
        } else {
            ToastUtil.show(this,"最多只能上传9张图片");
        }
    }

    /**
     * 调用相册(选择图片界面)
     */
    private void pickFromAlbum() {
        // Album selection runs only once storage read permission is granted. The quota is 9 minus
        // the current photo count, e.g. 4 items (3 photos) allows 6 more.
        new RxPermissions(this).request("android.permission.READ_EXTERNAL_STORAGE").subscribe(granted -> { if (granted) Album.getInstance()
                .setAlbumEntityList(new ArrayList<>())
                .setAlbumImageLoader(new GlideAlbumLoader())//设置图片加载器
                .setConfig(new AlbumConfig()
                        .setHideCamera(true)//不显示相机
                        .setVideo(false)//不显示视频
                        .setMultipleMaxCount(9 - (adapter.getItemCount() - 1))//最大选择数量
                        .setAlbumContentItemCheckBoxDrawable(R.drawable.selector_album_check)//设置单选框
                )
                .setAlbumListener(new SimpleAlbumListener() {
                    @Override
                    public void onAlbumResources(List<AlbumEntity> data) {
                        for (AlbumEntity albumEntity : data) {
                            addPhoto(new File(albumEntity.getPath()));
                        }
                    }

                    @Override
                    public void onAlbumMaxCount() {
                        //所选的图片超过规定数量时,提示
                        showPhotoLimitHint();
                    }

                    @Override
                    public void onAlbumEmpty() {
                        ToastUtil.show(TopicEditActivity.this, "无图片");
                    }
                })
                .start(TopicEditActivity.this); });
    }

    private void showPhotoLimitHint() {
        // Example: 4 items means 3 chosen and 6 left, shown in the first message; with no photos
        // or no quota left, only the plain limit message appears.
        if (adapter.getItemCount() - 1 != 0) {
            int count = 9 - (adapter.getItemCount() - 1);
            if (count != 0) {
                ToastUtil.show(TopicEditActivity.this, String.format("你已选择%s张,现在只能选择%s张", adapter.getItemCount() - 1, count));
            } else {
                ToastUtil.show(TopicEditActivity.this, "最多只能选择9张图片");
            }
        } else {
            ToastUtil.show(TopicEditActivity.this, "最多只能选择9张图片");
        }
    }

    /**
     * 把拍照结果保存至SD时,
     * 启动裁剪图片的Intent
     */
    public void cropCapturedPhoto() {
        // Crops the camera output in place, since cropPhoto writes its result back to cacheFile.
        Uri uri = Uri.fromFile(cacheFile);
        cropPhoto(uri);
    }

    public void cropPhoto(Uri uri) {
        // Without a cacheFile there is nowhere to write the crop, so nothing starts and no photo
        // is added.
        if (cacheFile != null) {
            Intent innerIntent = new Intent("com.android.camera.action.CROP");
            innerIntent.setDataAndType(uri, "image/*");
            // The crop and output extras ask the crop screen to crop and write into cacheFile; its
            // result returns as request 53.
            innerIntent.putExtra("crop", "true");
            innerIntent.putExtra("output", Uri.fromFile(cacheFile));
            startActivityForResult(innerIntent, 53);
        }
    }

    /**
     * 给拍照保存的照片起个名字(当前时间)
     */
    private String createPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        /*---指定照片名称格式---*/
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        return dateFormat.format(date) + ".jpg";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_topic_edit, menu);
        // Returning true shows the menu that holds the publish item handled by menuItemListener.
        return true;
    }

    @Override
    public String getPageName() {
        return "TopicEditActivity";
    }
}
