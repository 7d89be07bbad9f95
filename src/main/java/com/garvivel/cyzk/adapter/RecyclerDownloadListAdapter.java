/*
 * Shows RecyclerItem rows in the item_download_list layout. A tap opens the row's file path with
 * an ACTION_VIEW intent. A path without a scheme becomes a file Uri typed by its extension.
 * Anything else is passed as its own Uri.
 */
package com.garvivel.cyzk.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;

import com.garvivel.cyzk.AppGlobals;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.model.RecyclerItem;

import java.io.File;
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
        // final so the click handler can read the holder's position at click time, which stays
        // correct after moves and recycling.
        final ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String file = mRecyclerList.get(holder.getAdapterPosition()).getFilePath();
                Uri uri = Uri.parse(file);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                if (uri.getScheme() == null) {
                    // as DataBankWebActivity does, so that a file: Uri may leave the app
                    StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                    uri = Uri.fromFile(new File(file));
                    String ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                    intent.setDataAndType(uri, MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext));
                } else {
                    // A Uri with a scheme is sent without a MIME type, so the system matches
                    // handlers by the Uri alone.
                    intent.setData(uri);
                }
                // If no app can handle the intent, nothing is shown to the user.
                try {
                    v.getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // no installed app can open this file
                }
            }
        });
        return holder;
    }
}
