// Stand-in for the album picker library: lists the device's images (MediaStore) in a dialog grid
// and hands the checked ones to the listener.
package com.album;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.album.entity.AlbumEntity;

import java.util.ArrayList;
import java.util.List;

public class Album {

    private static final Album INSTANCE = new Album();

    private List<AlbumEntity> albumEntityList = new ArrayList<>();
    private AlbumImageLoader albumImageLoader;
    private AlbumConfig config = new AlbumConfig();
    private AlbumListener albumListener;

    public static Album getInstance() {
        return INSTANCE;
    }

    /**
     * The list picks are collected in; it holds the checked entries when the pick ends.
     */
    public Album setAlbumEntityList(List<AlbumEntity> list) {
        albumEntityList = list;
        return this;
    }

    public Album setAlbumImageLoader(AlbumImageLoader loader) {
        albumImageLoader = loader;
        return this;
    }

    public Album setConfig(AlbumConfig config) {
        this.config = config;
        return this;
    }

    public Album setAlbumListener(AlbumListener listener) {
        albumListener = listener;
        return this;
    }

    public void start(Activity activity) {
        List<AlbumEntity> images = queryImages(activity);
        if (images.isEmpty()) {
            if (albumListener != null) {
                albumListener.onAlbumEmpty();
            }
            return;
        }
        albumEntityList.clear();
        GridView grid = new GridView(activity);
        grid.setNumColumns(3);
        grid.setAdapter(new GridAdapter(activity, images));
        new AlertDialog.Builder(activity)
                .setView(grid)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (albumListener != null) {
                        albumListener.onAlbumResources(new ArrayList<>(albumEntityList));
                    }
                })
                .show();
    }

    private List<AlbumEntity> queryImages(Activity activity) {
        List<AlbumEntity> images = new ArrayList<>();
        try (Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                images.add(new AlbumEntity(cursor.getString(0)));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return images;
    }

    private class GridAdapter extends BaseAdapter {

        private final Activity activity;
        private final List<AlbumEntity> images;

        GridAdapter(Activity activity, List<AlbumEntity> images) {
            this.activity = activity;
            this.images = images;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Checking past the maximum is refused and reported to the listener.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int size = parent.getWidth() / 3;
            FrameLayout cell = new FrameLayout(activity);
            cell.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size > 0 ? size : 200));
            ImageView imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            CheckBox checkBox = new CheckBox(activity);
            if (config.checkBoxDrawable != 0) {
                checkBox.setButtonDrawable(config.checkBoxDrawable);
            }
            AlbumEntity entity = images.get(position);
            checkBox.setChecked(albumEntityList.contains(entity));
            checkBox.setOnClickListener(v -> {
                if (!checkBox.isChecked()) {
                    albumEntityList.remove(entity);
                } else if (albumEntityList.size() >= config.multipleMaxCount) {
                    checkBox.setChecked(false);
                    if (albumListener != null) {
                        albumListener.onAlbumMaxCount();
                    }
                } else {
                    albumEntityList.add(entity);
                }
            });
            cell.addView(checkBox, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.END | android.view.Gravity.TOP));
            if (albumImageLoader != null) {
                albumImageLoader.displayAlbum(imageView, entity);
            }
            return cell;
        }
    }
}
