/*
 * Fills one row per HuidasInfo with a title and a category icon chosen from a fixed table by
 * document type and the numeric wzfl string. Type 2 rows can add a bracketed bzbh line, and type 3
 * rows a keyword line. Both optional lines are hidden first on every bind, so a recycled row keeps
 * neither.
 */
package com.garvivel.cyzk.adapter.newadapter.exchange;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.adapter.CommonAdapter;
import com.garvivel.cyzk.model.exchange.HuidasInfo;
import com.garvivel.cyzk.util.myRecycleviewHead.MyViewHolder;
import com.bumptech.glide.Glide;

import java.util.List;

public class AskAnswerAdapter extends CommonAdapter<HuidasInfo> {
    /**
     * Twelve icons, indices 0 to 11, shared by the three document types, each type starting at its
     * own offset.
     */
    private int[] icons = {R.mipmap.ic_databank_1, R.mipmap.ic_databank_2, R.mipmap.ic_databank_3,
            R.mipmap.ic_databank_4, R.mipmap.ic_databank_5, R.mipmap.ic_databank_6, R.mipmap.ic_databank_7,
            R.mipmap.ic_databank_8, R.mipmap.ic_databank_9,
            R.mipmap.ic_databank_10, R.mipmap.ic_databank_13,
            R.mipmap.ic_databank_14
    };

    public AskAnswerAdapter(Context context, int layoutId, List<HuidasInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(MyViewHolder holder, HuidasInfo info, int position) {
        holder.setText(R.id.itemAnswerTextInfo, info.getWzbt());
        // Both subtitle views start hidden, and only the matching document type shows one again.
        holder.setVisible(R.id.itemAnswerTextFrom1, false);
        holder.setVisible(R.id.itemAnswerTextFrom2, false);
        ImageView imageView = holder.getView(R.id.iv_icon);
        // For type 1, wzfl is the index itself, so "2" loads ic_databank_3. wzfl must parse as an
        // integer and land inside the table, or parseInt or the array access throws.
        if (info.getDoctype() == 1) {
            Glide.with(imageView.getContext())
                    .load(icons[Integer.parseInt(info.getWzfl())])
                    .into(imageView);
        }
        // For type 2 the index is offset by 3, so wzfl "1" gives index 4, which is ic_databank_5.
        if (info.getDoctype() == 2) {
            Glide.with(imageView.getContext())
                    .load(icons[Integer.parseInt(info.getWzfl()) + 3])
                    .into(imageView);
            if (!TextUtils.isEmpty(info.getBzbh())) {
                holder.setVisible(R.id.itemAnswerTextFrom1, true);
                holder.setText(R.id.itemAnswerTextFrom1, "(" + info.getBzbh() + ")");
            }
        }
        // For type 3 the index is offset by 7, so wzfl "2" gives index 9, which is ic_databank_10,
        // and "4" gives the last entry, ic_databank_14.
        if (info.getDoctype() == 3) {
            Glide.with(imageView.getContext())
                    .load(icons[Integer.parseInt(info.getWzfl()) + 7])
                    .into(imageView);
            if (!TextUtils.isEmpty(info.getGjc())) {
                holder.setVisible(R.id.itemAnswerTextFrom2, true);
                // Commas between keywords are shown as the 、 list separator, on a small rounded
                // blue-outlined background.
                holder.setText(R.id.itemAnswerTextFrom2, info.getGjc().replace(",", "、"));
                holder.setBackgroundRes(R.id.itemAnswerTextFrom2, R.drawable.button_trans_blue_square_little_conner);
            }
        }
    }
}
