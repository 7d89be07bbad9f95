/*
 * Lists AttentionInfoBean entries as a letter-grouped expert directory on
 * item_special_database_choice rows. The first row for each uppercased first character shows the
 * label as a header. The consult button, always drawn blue, wraps the entry's portrait URL and id
 * in a one-element ImageInviteInfo list and serializes it to JSON with fastjson. It then opens
 * PublishConsultActivity with that JSON under "dataList_bottomStr". Avatar taps open
 * ZhuanUserInfoActivity with the entry id, and row taps go to OnItemClickListener.
 */
package com.garvivel.cyzk.adapter.newadapter.me.cityChoice;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.newproject.exchange.PublishConsultActivity;
import com.garvivel.cyzk.activity.newproject.exchange.ZhuanUserInfoActivity;
import com.garvivel.cyzk.activity.widget.CustomRoundImageView;
import com.garvivel.cyzk.model.exchange.ImageInviteInfo;
import com.garvivel.cyzk.model.me.AttentionInfoBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 专家库
 * 分组排序Adapter
 */

public class SortSpecialDatabaseAdapter extends RecyclerView.Adapter<SortSpecialDatabaseAdapter.ViewHolder> {

	private Context mContext;
	private List<AttentionInfoBean> mData;
	private LayoutInflater mInflater;
	private OnItemClickListener mOnItemClickListener;

	/**
	 * The list is kept by reference; call updateList after replacing or changing it so rows are
	 * rebound.
	 */
	public SortSpecialDatabaseAdapter(Context context, List<AttentionInfoBean> data) {
		this.mInflater = LayoutInflater.from(context);
		this.mData = data;
		this.mContext = context;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Only the consult container is cached from the button; its text is left as the layout
		// defines it.
		View view = mInflater.inflate(R.layout.item_special_database_choice, parent, false);
		ViewHolder holder = new ViewHolder(view);

		holder.tvTag = (TextView) view.findViewById(R.id.tag);
		holder.tvName = (TextView) view.findViewById(R.id.itemAttentionTextName);
		holder.tv_from = (TextView) view.findViewById(R.id.itemAttentionFrom);
		holder.tv_zhuanchang = (TextView) view.findViewById(R.id.itemAttentionGrade);
		holder.itemAttentionTextZhuan = (ImageView)view.findViewById(R.id.itemAttentionTextZhuan);

		holder.itemAttentionImageHead = (CustomRoundImageView)view.findViewById(R.id.itemAttentionImageHead);
		holder.linAttentionLinConlust = (LinearLayout)view.findViewById(R.id.itemAttentionLinConsult);
		return holder;
	}

	/**
	 * Recycled holders are reused, so the header, expert mark and text are set on every bind.
	 */
	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {

		//根据position获取首字母作为目录catalog
		int section = getSectionForPosition(position);

		//如果当前位置等于该分类首字母的Position,则认为是第一次出现
		if (position == getPositionForSection(section)) {
			// For example, with labels "C", "D", "D", index 2 gives section 68, and the scan stops
			// at 1, so index 2 hides its header while index 1 shows "D".
			holder.tvTag.setVisibility(View.VISIBLE);
			holder.tvTag.setText(mData.get(position).getLabel());
		}
		else {
			holder.tvTag.setVisibility(View.GONE);
		}

		// Only rows bound after a listener is set get the row click handler.
		if(mOnItemClickListener != null) {
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Uses the position captured when the row was bound.
					mOnItemClickListener.onItemClick(holder.itemView, position);
				}
			});
		}

		//图片
		RequestOptions requestOptions = new RequestOptions()
				.centerCrop()
				.placeholder(R.mipmap.ic_defualt_square)
				.diskCacheStrategy(DiskCacheStrategy.ALL);
		// getPortrait() must be non-null. The placeholder covers loading, and
		// DiskCacheStrategy.ALL stores both the source and the cropped image.
		Glide.with(mContext).load(mData.get(position).getPortrait().getOriginal()).apply(requestOptions).into(holder.itemAttentionImageHead);

		//是否专家
		if (mData.get(position).isExpert()) {
			holder.itemAttentionTextZhuan.setVisibility(View.VISIBLE);
			// TextUtils.isEmpty treats null and "" alike, so either one shows the fallback 无
			// instead of an empty value or "null".
			holder.tv_zhuanchang.setText("专长：" + (TextUtils.isEmpty(mData.get(position).getExpertise()) ? "无" : mData.get(position).getExpertise()));
		}
		else {
			holder.itemAttentionTextZhuan.setVisibility(View.GONE);
			holder.tv_zhuanchang.setText(mData.get(position).getGrade() + "查验员");
		}


		holder.tvName.setText(mData.get(position).getName());
		holder.tv_from.setText("来自：" + mData.get(position).getOrganization());
		// The background is set to blue on every bind.
		holder.linAttentionLinConlust.setBackgroundResource(R.drawable.button_square_fill_blue);

		//连接专家
		holder.linAttentionLinConlust.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			// The list is built on each tap and holds exactly one entry. It is sent as a JSON
			// array string because an Intent extra here carries a String, so the receiving screen
			// must parse it with the same key.
			List<ImageInviteInfo> dataList_bottom = new ArrayList<>();
				ImageInviteInfo imageInviteInfo = new ImageInviteInfo();
				// getPortrait() is read again at tap time and must still be non-null.
				imageInviteInfo.setImage(mData.get(position).getPortrait().getOriginal());
				imageInviteInfo.setId(mData.get(position).get_id());
				dataList_bottom.add(imageInviteInfo);
				String dataList_bottomStr = JSON.toJSONString(dataList_bottom);
				Intent intent = new Intent(mContext, PublishConsultActivity.class);
				intent.putExtra("dataList_bottomStr", dataList_bottomStr);
				mContext.startActivity(intent);
			}
		});

		//专家用户详情
		holder.itemAttentionImageHead.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The entry id is passed under "userId", the same key the other adapter uses for
				// this screen.
				Intent intent = new Intent(mContext, ZhuanUserInfoActivity.class);
				intent.putExtra("userId", mData.get(position).get_id());
				mContext.startActivity(intent);


			}
		});
	}

	@Override
	public int getItemCount() {
		return mData.size();
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		 TextView tvTag;
		 TextView tvName;
		 TextView tv_from;
		 TextView tv_zhuanchang;
		 LinearLayout linAttentionLinConlust;
		 ImageView itemAttentionTextZhuan;

		CustomRoundImageView itemAttentionImageHead;

		public ViewHolder(View itemView) {
			super(itemView);
		}
	}

	public interface OnItemClickListener {
		void onItemClick(View v, int pos);
	}

	public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
		this.mOnItemClickListener = mOnItemClickListener;
	}

	public void updateList(List<AttentionInfoBean> data) {
		this.mData = data;
		// Every row is rebound, so header placement reflects the new order.
		notifyDataSetChanged();
	}

	/**
	 * The result is typed as Object; callers cast it to AttentionInfoBean.
	 */
	public Object getItem(int position) {
		return mData.get(position);
	}

	/**
	 * 根据当前位置获取分类的首字母的Char ascii值
	 */
	public int getSectionForPosition(int position) {
		// The label must be non-empty, or charAt(0) throws. The char is uppercased, as
		// getPositionForSection compares the uppercased one.
		return mData.get(position).getLabel().toUpperCase().charAt(0);
	}

	/**
	 * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
	 */
	public int getPositionForSection(int section) {
		// Scans from index 0 on every bind, so the cost grows with the list length. The first
		// match is the row that gets the header.
		for (int i = 0; i < getItemCount(); i++) {
			String sortStr = mData.get(i).getLabel();
			int firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		// Only a section that matches no label's first character reaches here.
		return -1;
	}

}
