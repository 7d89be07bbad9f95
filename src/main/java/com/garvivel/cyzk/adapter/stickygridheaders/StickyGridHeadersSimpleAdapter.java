/*
 * A list adapter contract that maps each item position to a header id and supplies that position's
 * header view.
 */
package com.garvivel.cyzk.adapter.stickygridheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface StickyGridHeadersSimpleAdapter extends ListAdapter {

    long getHeaderId(int position);

    View getHeaderView(int position, View convertView, ViewGroup parent);

}
