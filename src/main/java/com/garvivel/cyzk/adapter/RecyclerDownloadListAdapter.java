package com.garvivel.cyzk.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvivel.cyzk.AppGlobals;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.model.RecyclerItem;

import java.util.List;

/**
 * 可下载的资料列表: 点击一项用系统应用打开它的文件
 */
public class RecyclerDownloadListAdapter extends AbstractRecyclerAdapter {

    public RecyclerDownloadListAdapter(List<RecyclerItem> dataList, AppGlobals application) {
        super(dataList, application);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download_list, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String file = mRecyclerList.get(holder.getAdapterPosition()).getFilePath();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(file));
                v.getContext().startActivity(intent);
            }
        });
        return holder;
    }
}
