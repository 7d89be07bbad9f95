/*
 * A list adapter contract that also reports the header count, the items under each header, and
 * each header's view.
 */
package com.garvivel.cyzk.adapter.stickygridheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface StickyGridHeadersBaseAdapter extends ListAdapter {

    int getCountForHeader(int header);

    int getNumHeaders();

    View getHeaderView(int position, View convertView, ViewGroup parent);

}
