/*
 * Binds a list of AttentionInfoBean entries to item_attention_choice rows, each showing an avatar,
 * name, organization, an expertise or grade line and a follow button. A row shows a letter header
 * only when it is the first index whose label starts with that uppercased character, which
 * getSectionForPosition and getPositionForSection work out together. Follow taps go out by
 * position through onAttentionListener, and row taps go out through OnItemClickListener. Avatar
 * taps open ZhuanUserInfoActivity for the entry. updateList swaps the backing list and rebinds
 * every row.
 */
package com.garvivel.cyzk.adapter.newadapter.me.cityChoice;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.newproject.exchange.ZhuanUserInfoActivity;
import com.garvivel.cyzk.activity.widget.CustomRoundImageView;
import com.garvivel.cyzk.model.me.AttentionInfoBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * 分组排序Adapter
 */

public class SortAdapter extends RecyclerView.Adapter<SortAdapter.ViewHolder> {

	private Context mContext;
	private List<AttentionInfoBean> mData;
	private LayoutInflater mInflater;
	private OnItemClickListener mOnItemClickListener;

	/**
	 * Receives follow-button taps. It is read at tap time, so it can be set after rows are bound;
	 * while it is null, taps do nothing.
	 */
	private onAttentionListener onAttentionListener;

	public void setOnAttentionListener(SortAdapter.onAttentionListener onAttentionListener) {
		this.onAttentionListener = onAttentionListener;
	}

	/**
	 * The list is held as given, not copied, so changes the caller makes to it show only after a
	 * notify call such as updateList.
	 */
	public SortAdapter(Context context, List<AttentionInfoBean> data) {
		this.mInflater = LayoutInflater.from(context);
		this.mData = data;
		this.mContext = context;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The row is inflated with attachToRoot false because RecyclerView attaches it itself. The
		// child views are looked up once here and cached in the holder, so binding needs no
		// findViewById.
		View view = mInflater.inflate(R.layout.item_attention_choice, parent, false);
		ViewHolder holder = new ViewHolder(view);
		holder.tvTag = (TextView) view.findViewById(R.id.tag);
		holder.tvName = (TextView) view.findViewById(R.id.itemAttentionTextName);
		holder.tv_from = (TextView) view.findViewById(R.id.itemAttentionFrom);
		holder.tv_zhuanchang = (TextView) view.findViewById(R.id.itemAttentionGrade);
		holder.tv_attention = (LinearLayout)view.findViewById(R.id.itemAttentionTextAttention);
		holder.itemAttentionTextZhuan = (ImageView)view.findViewById(R.id.itemAttentionTextZhuan);

		holder.itemAttentionImageHead = (CustomRoundImageView)view.findViewById(R.id.itemAttentionImageHead);
		holder.linAttentionYes = (LinearLayout)view.findViewById(R.id.itemAttentionLinAttentionYes);
		holder.linAttentionNo = (LinearLayout)view.findViewById(R.id.itemAttentionLinAttentionNo);
		return holder;
	}

	/**
	 * Holders are reused, so each visibility, text and background is set in both branches;
	 * otherwise a row would keep the state of the entry it showed before.
	 */
	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		//根据position获取首字母作为目录catalog
		int section = getSectionForPosition(position);

		//如果当前位置等于该分类首字母的Position,则认为是第一次出现
		if (position == getPositionForSection(section)) {
			// For example, with labels "A", "A", "B", position 1 gives section 65 and the scan
			// returns 0, so that row hides its header. Position 2's scan returns 2, so that row
			// shows "B". The header text is the whole label, not just its first character.
			holder.tvTag.setVisibility(View.VISIBLE);
			holder.tvTag.setText(mData.get(position).getLabel());
		}else {
			holder.tvTag.setVisibility(View.GONE);
		}

		// The row click handler is attached only if a listener was set before this row was bound.
		if(mOnItemClickListener != null) {
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The position is the final parameter captured at bind time, so every handler
					// here reports the index the row had when it was bound.
					mOnItemClickListener.onItemClick(holder.itemView, position);
				}
			});
		}

		//图片
		RequestOptions requestOptions = new RequestOptions()
				.centerCrop()
				.placeholder(R.mipmap.ic_defualt_square)
				.diskCacheStrategy(DiskCacheStrategy.ALL);
		// getPortrait() must be non-null. The placeholder shows until the image loads, and
		// DiskCacheStrategy.ALL caches both the source and the cropped result on disk.
		Glide.with(mContext).load(mData.get(position).getPortrait().getOriginal()).apply(requestOptions).into(holder.itemAttentionImageHead);

		//是否专家
		if (mData.get(position).isExpert()) {
			holder.itemAttentionTextZhuan.setVisibility(View.VISIBLE);
			holder.tv_zhuanchang.setText(mData.get(position).getExpertise());
		}else{
			holder.itemAttentionTextZhuan.setVisibility(View.GONE);
			// Non-experts show their grade followed by a fixed suffix instead of an expertise.
			holder.tv_zhuanchang.setText(mData.get(position).getGrade() + "查验员");
		}

		holder.tvName.setText(mData.get(position).getName());
		holder.tv_from.setText(mData.get(position).getOrganization());
		// When isIsgz is true, the followed block shows on a grey background; when it is false,
		// the follow prompt shows on blue.
		if (mData.get(position).isIsgz()) {
			holder.linAttentionYes.setVisibility(View.VISIBLE);
			holder.linAttentionNo.setVisibility(View.GONE);
			holder.tv_attention.setBackgroundResource(R.drawable.button_square_fill_grey2);
		}else{
			holder.linAttentionYes.setVisibility(View.GONE);
			holder.linAttentionNo.setVisibility(View.VISIBLE);
			holder.tv_attention.setBackgroundResource(R.drawable.button_square_fill_blue);
		}

		//是否是用户自己
		if (mData.get(position).isMe()) {
			// The user's own entry hides the follow button, so it cannot be tapped.
			holder.tv_attention.setVisibility(View.GONE);
		}else {
			holder.tv_attention.setVisibility(View.VISIBLE);
		}


		//关注
		holder.tv_attention.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (onAttentionListener != null) {
					// Only the index is passed, so the listener looks up the entry itself, for
					// example through getItem.
					onAttentionListener.onAttentionListener(position);
				}
			}
		});

		//专家用户详情
		holder.itemAttentionImageHead.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(mContext, ZhuanUserInfoActivity.class);
				// The entry id is passed under the "userId" extra. Starting an activity from
				// mContext needs a context that can launch one, such as an Activity.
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
		 LinearLayout tv_attention;
		 LinearLayout linAttentionYes;
		 LinearLayout linAttentionNo;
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
		// Every row is rebound, so headers are recomputed against the new list.
		notifyDataSetChanged();
	}

	/**
	 * The result is typed as Object, so callers must cast it to AttentionInfoBean.
	 */
	public Object getItem(int position) {
		return mData.get(position);
	}

	/**
	 * 根据当前位置获取分类的首字母的Char ascii值
	 */
	public int getSectionForPosition(int position) {
		// The label must be non-empty, or charAt(0) throws. This returns the uppercased first char,
		// as getPositionForSection compares it.
		return mData.get(position).getLabel().toUpperCase().charAt(0);
	}

	/**
	 * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
	 */
	public int getPositionForSection(int section) {
		// A linear scan from the top runs on every bind. The first match wins, which is why only
		// the first row of a run of equal first characters shows a header.
		for (int i = 0; i < getItemCount(); i++) {
			String sortStr = mData.get(i).getLabel();
			int firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		// A section taken from an existing row always matches at least that row, so -1 comes back
		// only for a section that no label starts with.
		return -1;
	}

	public interface onAttentionListener
	{
		void onAttentionListener(int position);
	}

}
