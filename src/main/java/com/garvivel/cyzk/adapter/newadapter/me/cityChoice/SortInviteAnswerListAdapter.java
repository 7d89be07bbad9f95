/*
 * Shows the same letter-grouped list of AttentionInfoBean entries for inviting people to answer,
 * using item_special_database_choice rows. Each row has an invite button whose text and background
 * follow isTestBlue. A tap on the button hands the position to onInviteManListener, or shows a
 * toast when no listener is set. Row taps go to OnItemClickListener. Header placement uses the
 * same first-uppercased-character scan as the grouped adapters.
 */
package com.garvivel.cyzk.adapter.newadapter.me.cityChoice;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.CustomRoundImageView;
import com.garvivel.cyzk.model.me.AttentionInfoBean;
import com.garvivel.cyzk.util.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * 邀请回答列表
 * 分组排序Adapter
 */

public class SortInviteAnswerListAdapter extends RecyclerView.Adapter<SortInviteAnswerListAdapter.ViewHolder> {

	private Context mContext;
	private List<AttentionInfoBean> mData;
	private LayoutInflater mInflater;
	private OnItemClickListener mOnItemClickListener;
	/**
	 * Read when the button is tapped, so setting it after binding still takes effect.
	 */
	private onInviteManListener onInviteListeners;

	public void setOnInviteListeners(onInviteManListener onInviteListeners) {
		this.onInviteListeners = onInviteListeners;
	}

	public SortInviteAnswerListAdapter(Context context, List<AttentionInfoBean> data) {
		this.mInflater = LayoutInflater.from(context);
		this.mData = data;
		this.mContext = context;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The layout gives the button a text view, cached here as tv_zinxun, whose text is
		// switched on each bind.
		View view = mInflater.inflate(R.layout.item_special_database_choice, parent, false);
		ViewHolder holder = new ViewHolder(view);
		holder.tvTag = (TextView) view.findViewById(R.id.tag);
		holder.tvName = (TextView) view.findViewById(R.id.itemAttentionTextName);
		holder.tv_from = (TextView) view.findViewById(R.id.itemAttentionFrom);
		holder.tv_zhuanchang = (TextView) view.findViewById(R.id.itemAttentionGrade);

		holder.itemAttentionTextZhuan = (ImageView)view.findViewById(R.id.itemAttentionTextZhuan);
		holder.itemAttentionImageHead = (CustomRoundImageView)view.findViewById(R.id.itemAttentionImageHead);
		holder.linAttentionLinzixun = (LinearLayout)view.findViewById(R.id.itemAttentionLinConsult);
		holder.tv_zinxun = (TextView)view.findViewById(R.id.itemAttentionTextZixun);
		return holder;
	}

	/**
	 * Every view state is set in both branches because recycled holders would otherwise keep the
	 * previous entry's look.
	 */
	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		//根据position获取首字母作为目录catalog
		int section = getSectionForPosition(position);

		//如果当前位置等于该分类首字母的Position,则认为是第一次出现
		if (position == getPositionForSection(section)) {
			// Labels are uppercased before comparing. For example, with labels "b", "B", both give
			// 66, so index 0 shows the header "b" and index 1 hides it.
			holder.tvTag.setVisibility(View.VISIBLE);
			holder.tvTag.setText(mData.get(position).getLabel());
		}else {
			holder.tvTag.setVisibility(View.GONE);
		}

		// Attached only when a listener already exists at bind time.
		if(mOnItemClickListener != null) {
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reports the position captured at bind time.
					mOnItemClickListener.onItemClick(holder.itemView, position);
				}
			});
		}

		//图片
		RequestOptions requestOptions = new RequestOptions()
				.centerCrop()
				.placeholder(R.mipmap.ic_defualt_square)
				.diskCacheStrategy(DiskCacheStrategy.ALL);
		// getPortrait() must be non-null. The placeholder shows until the image loads, and the
		// disk cache keeps both the source and the transformed result.
		Glide.with(mContext).load(mData.get(position).getPortrait().getOriginal()).apply(requestOptions).into(holder.itemAttentionImageHead);

		//是否专家
		if (mData.get(position).isExpert()) {
			holder.itemAttentionTextZhuan.setVisibility(View.VISIBLE);
			// The expertise is joined by string concatenation, so a null value prints as "null".
			holder.tv_zhuanchang.setText("专长：" + mData.get(position).getExpertise());
		}else{
			holder.itemAttentionTextZhuan.setVisibility(View.GONE);
			holder.tv_zhuanchang.setText(mData.get(position).getGrade() + "查验员");
		}

		// When isTestBlue is true, the blue background and the invite label show; otherwise the
		// grey background and the already-invited label show.
		if (mData.get(position).isTestBlue()) {
			holder.linAttentionLinzixun.setBackgroundResource(R.drawable.button_square_fill_blue);
			holder.tv_zinxun.setText("邀请");
		}else {
			holder.linAttentionLinzixun.setBackgroundResource(R.drawable.button_square_fill_gray);
			holder.tv_zinxun.setText("已邀请");
		}

		holder.tvName.setText(mData.get(position).getName());
		holder.tv_from.setText("来自：" + mData.get(position).getOrganization());

		//邀请人回答
		holder.linAttentionLinzixun.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (null != onInviteListeners) {
					// Only the index goes out, and the caller decides what the invite does.
					onInviteListeners.onInviteManListener(position);
				}else {
					// With no listener set, the tap only shows a short toast.
					ToastUtil.oneToast(mContext, "kong");
				}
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
		 LinearLayout linAttentionLinzixun;
		 ImageView itemAttentionTextZhuan;
		CustomRoundImageView itemAttentionImageHead;
		TextView tv_zinxun;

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
		// Rebinds all rows, so headers and invite states are recomputed for the new list.
		notifyDataSetChanged();
	}

	public Object getItem(int position) {
		return mData.get(position);
	}

	/**
	 * 根据当前位置获取分类的首字母的Char ascii值
	 */
	public int getSectionForPosition(int position) {
		// The label must be non-empty, or charAt(0) throws. The uppercased first char is returned,
		// matching what getPositionForSection compares.
		return mData.get(position).getLabel().toUpperCase().charAt(0);
	}

	/**
	 * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
	 */
	public int getPositionForSection(int section) {
		// The first index whose label's uppercased first character equals section wins, and an
		// empty label makes charAt(0) throw.
		for (int i = 0; i < getItemCount(); i++) {
			String sortStr = mData.get(i).getLabel();
			int firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		// Reached only for a section that no label starts with; a section taken from a row always
		// finds that row.
		return -1;
	}

	public interface onInviteManListener
	{
		void onInviteManListener(int position);
	}
}
