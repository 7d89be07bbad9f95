/*
 * Lets the user pick local images from a 3-column grid and returns the picks to the caller.
 * onCreate reads the limit, loads every image path from MediaStore into paths and then sets the
 * adapter. Each cell adds or removes its path in selectImages, which stays in tap order, and the
 * done label is refreshed after every change. The back view finishes without setting a result, so
 * the caller sees RESULT_CANCELED, while done returns whatever is picked.
 */
package com.garvivel.cyzk.util.imageCheckUtil;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.util.ToastUtil;
import com.garvivel.cyzk.util.imageCheckUtil.bean.ImageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择本机图片: 按添加时间从新到旧列出相册里的图片, 最多选 "select" 张 (默认 9), 点完成后把选中的
 * ImageBean 放在 "selectImages" 里以 RESULT_OK 返回
 */
public class ImageSelectActivity extends AppCompatActivity {

    /**
     * File paths of every image, newest first, filled once in loadImages; adapter positions index
     * into this list.
     */
    private List<String> paths = new ArrayList<>();
    /**
     * Picks in the order they were tapped, kept as an ArrayList so it can go into the result with
     * putParcelableArrayListExtra.
     */
    private ArrayList<ImageBean> selectImages = new ArrayList<>();
    /**
     * Upper limit on picks, taken from the "select" extra.
     */
    private int maxCount;
    private TextView doneText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_select);
        maxCount = getIntent().getIntExtra("select", 9);
        doneText = findViewById(R.id.imageSelectDone);
        findViewById(R.id.imageSelectBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        doneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // Sent even when nothing is picked, as an empty list.
                data.putParcelableArrayListExtra("selectImages", selectImages);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        // Must run before the adapter is set because getItemCount reads paths; the query runs on
        // the main thread.
        loadImages();
        RecyclerView recyclerView = findViewById(R.id.imageSelectList);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new ImageAdapter());
        // Shows the starting count of 0 against maxCount.
        updateDone();
    }

    private void loadImages() {
        // Only the DATA column is requested, so getString(0) below is the file path.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves paths empty and the grid blank.
        if (cursor == null) return;
        while (cursor.moveToNext()) {
            paths.add(cursor.getString(0));
        }
        cursor.close();
    }

    private void updateDone() {
        // The label is built from the number of picks and maxCount.
        doneText.setText(getString(R.string.shared_image_select_done, selectImages.size(), maxCount));
    }

    /**
     * Linear search by path; -1 means the image is not picked.
     */
    private int indexOf(String path) {
        for (int i = 0; i < selectImages.size(); i++) {
            if (selectImages.get(i).getPath().equals(path)) return i;
        }
        return -1;
    }

    private class ImageAdapter extends RecyclerView.Adapter<ImageHolder> {

        @Override
        public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_select, parent, false));
        }

        @Override
        public void onBindViewHolder(final ImageHolder holder, int position) {
            final String path = paths.get(position);
            Glide.with(ImageSelectActivity.this).load(path).into(holder.image);
            // Holders are reused, so each bind resets the check mark from selectImages instead of
            // relying on the view's own state.
            holder.check.setChecked(indexOf(path) != -1);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example with maxCount 9: tapping a picked image removes it, while tapping a
                    // new one with 9 already picked shows the limit toast and changes nothing.
                    int index = indexOf(path);
                    if (index != -1) {
                        selectImages.remove(index);
                    } else if (selectImages.size() >= maxCount) {
                        ToastUtil.oneToast(ImageSelectActivity.this, getString(R.string.shared_image_select_max, maxCount));
                        return;
                    } else {
                        selectImages.add(new ImageBean(path));
                    }
                    // index holds the state from before the tap, so -1 means the image was just
                    // added and is now checked.
                    holder.check.setChecked(index == -1);
                    updateDone();
                }
            });
        }

        @Override
        public int getItemCount() {
            // One cell for each path found.
            return paths.size();
        }
    }

    /**
     * Holds the thumbnail and the check box of one cell.
     */
    private static class ImageHolder extends RecyclerView.ViewHolder {
        ImageView image;
        CheckBox check;

        ImageHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageSelectImage);
            check = itemView.findViewById(R.id.imageSelectCheck);
        }
    }
}
