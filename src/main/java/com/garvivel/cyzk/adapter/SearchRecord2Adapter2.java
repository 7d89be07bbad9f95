/*
 * Feeds search history records to a BaseAdapter list. Each item_search_record row shows the
 * record's display text and a delete icon, and views are reused through a SearchViewHolder kept in
 * the row's tag. A delete tap only reports the row position to onDeleRecordLisenter; the adapter
 * itself removes nothing.
 */
package com.garvivel.cyzk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.dao.HistoryRecord;

import java.util.List;

public class SearchRecord2Adapter2 extends BaseAdapter {
    private List<HistoryRecord> searchRecordsList;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Public and also settable through setLisenter; while it is null, delete taps do nothing.
     */
    public onDeleRecordLisenter lisenter;

    public void setLisenter(onDeleRecordLisenter linstener) {
        this.lisenter = linstener;
    }

    public SearchRecord2Adapter2(Context context, List<HistoryRecord> searchRecordsList) {
        this.context = context;
        this.searchRecordsList = searchRecordsList;
        // The inflater is built once from the constructor's context and reused for every new row.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return searchRecordsList.size();
    }

    @Override
    public Object getItem(int position) {
        // An empty list returns null; otherwise the position must lie in 0..size-1.
        if (searchRecordsList.size() == 0) {
            return null;
        } else {
            return searchRecordsList.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SearchViewHolder vh = null;
        if (convertView == null) {
            vh = new SearchViewHolder();
            convertView = inflater.inflate(R.layout.item_search_record, null);
            vh.tvSHow = (TextView) convertView.findViewById(R.id.searchRerocdTextShow);
            vh.ivDelete = (ImageView) convertView.findViewById(R.id.searchRecordImageDelete);

            convertView.setTag(vh);
        } else {
            vh = (SearchViewHolder) convertView.getTag();
        }
        String show = searchRecordsList.get(position).getRecordSHow();
        vh.tvSHow.setText(show);
        // A new listener replaces the old one on each getView call, so a reused row's delete icon
        // reports its current position.
        vh.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lisenter != null) {
                    lisenter.delete(position);
                }
            }
        });

        return convertView;
    }



    private class SearchViewHolder {
        TextView tvSHow;
        ImageView ivDelete;
    }
    public interface onDeleRecordLisenter {
        void delete(int position);
    }
}
