/*
 * Renders each wrong-answer question as a list item: a type label, the stem, an optional picture,
 * a nested option list and an explanation block. convert creates a new TestOptionAdapter for every
 * bind. Before handing the options to it, convert marks them with flag 2 for correct or rightly
 * chosen and flag 3 for wrong or missed. It also records the first option adapter bound at each
 * position, and getTestOptionAdapterList exposes that record to the host.
 */
package com.garvivel.cyzk.activity.exam;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.test.TestOptionAdapter;
import com.garvivel.cyzk.model.test.OptionsEntity;
import com.garvivel.cyzk.model.test.TestEntity;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class MistakesAdapter extends BaseQuickAdapter<TestEntity, BaseViewHolder> {

  private List<TestOptionAdapter> optionAdapterList = new ArrayList<>();
  private HashSet<Integer> optionAdapterHashSet = new HashSet<>();
  private boolean isLook = false;//是否是查看
  private List<TestOptionAdapter> lastOptionAdapterList = new ArrayList<>();
  private OnOptionListener mOnOptionListener;//答案监听

  public MistakesAdapter(int layoutResId) {
    super(layoutResId);
  }

  @Override
  protected void convert(BaseViewHolder helper, TestEntity item) {
    // stlx 1 and 2 have their own labels. Any other value, not only 3, is labelled multiple
    // choice.
    if (item.getStlx() == 1) {
      helper.setText(R.id.t_type, "单选");
    } else if (item.getStlx() == 2) {
      helper.setText(R.id.t_type, "判断");
    } else {
      helper.setText(R.id.t_type, "多选");
    }

    helper.setText(R.id.tv_stem, item.getTg());
    ImageView ivTest = helper.getView(R.id.iv_pic);
    // A null or empty URL hides the picture with GONE, so it takes no space. Otherwise Glide loads
    // the URL into the recycled view.
    if (!TextUtils.isEmpty(item.getTuURL())) {
      ivTest.setVisibility(View.VISIBLE);
      Glide.with(ivTest.getContext()).load(item.getTuURL()).into(ivTest);
    } else {
      ivTest.setVisibility(View.GONE);
    }

    RecyclerView recyclerView = helper.getView(R.id.recycler_view);
    // A new layout manager and option adapter are attached on every bind, so a recycled row never
    // shows the previous question's options.
    recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));

    TestOptionAdapter adapter = new TestOptionAdapter(R.layout.item_test_option);
    adapter.bindToRecyclerView(recyclerView);
    // zqda is matched by substring here. For example, with zqda "AC" and options A to D, A and C
    // get flag 2, and B and D keep whatever flag they had.
    if (item.getHyda() == null) {
      //没有用户答案代表用户没有做过,把正确答案用绿色标出
      for (int i = 0; i < item.getXx().size(); i++) {
        if (item.getZqda().contains(item.getXx().get(i).getXxmc())) {
          item.getXx().get(i).setFlag(2);
        }
      }
    } else {
      // An option with isSfzz and isSfxz both false matches none of the three branches and keeps
      // its current flag.
      if (item.getStlx() == 3) {
        //多选
        for (int i = 0; i < item.getXx().size(); i++) {
          // Example: the correct answers are A and C and the user chose A and B. A gets 2 as a
          // right pick, B gets 3 as a wrong pick, C gets 3 as a missed answer, and D is left
          // unchanged.
          if (item.getXx().get(i).isSfxz() && item.getXx().get(i).isSfzz()) {
            //用户对了标绿
            item.getXx().get(i).setFlag(2);
          }

          if (!item.getXx().get(i).isSfxz() && item.getXx().get(i).isSfzz()) {
            //标红
            item.getXx().get(i).setFlag(3);
          }

          if (item.getXx().get(i).isSfxz() && !item.getXx().get(i).isSfzz()) {
            //标红
            item.getXx().get(i).setFlag(3);
          }
        }
      } else {
        // The correct-answer check runs after the chosen check, so a chosen option equal to zqda
        // ends at 2. With zqda "B" and the user choosing A, A becomes 3 and B becomes 2.
        for (int i = 0; i < item.getXx().size(); i++) {
          if (item.getXx().get(i).isSfxz()) {
            //用错了标红
            item.getXx().get(i).setFlag(3);
          }
          if (item.getXx().get(i).getXxmc().equals(item.getZqda())) {
            //正确选项标绿
            item.getXx().get(i).setFlag(2);
          }
        }
      }
    }


    // The flags are written onto the item's own option objects before addData, so they remain on
    // the entity when the row is bound again.
    adapter.addData(item.getXx());

    // Only the first adapter bound at each position is kept. clearPositions empties just the position
    // set, not optionAdapterList.
    if (!optionAdapterHashSet.contains(helper.getAdapterPosition())) {
      optionAdapterList.add(adapter);
      optionAdapterHashSet.add(helper.getAdapterPosition());
    }
    // 解析区：答案、解析、知识点、来源、范围
    helper.setVisible(R.id.ll_des, true);
    helper.setText(R.id.tv_answer, "答案：" + item.getZqda());
    helper.setText(R.id.tv_desc, item.getZjjd());
    // A single space counts as empty here and shows 暂无. The source field below follows the same
    // rule.
    if (TextUtils.isEmpty(item.getZsd()) || " ".equals(item.getZsd())) {
      helper.setText(R.id.tv_test, "暂无");
    } else {
      helper.setText(R.id.tv_test, item.getZsd());
    }
    if (TextUtils.isEmpty(item.getLy()) || " ".equals(item.getLy())) {
      helper.setText(R.id.tv_from, "暂无");
    } else {
      helper.setText(R.id.tv_from, item.getLy());
    }
    // stfw 0 shows 所有. Any other value shows the intermediate-and-above label.
    helper.setText(R.id.tv_range, item.getStfw() == 0 ? "所有" : "中级及以上");
  }


  public boolean isLook() {
    return isLook;
  }

  public void setLook(boolean look) {
    isLook = look;
  }

  /**
   * Returns the list itself, so the caller also sees adapters that later binds add.
   */
  public List<TestOptionAdapter> getTestOptionAdapterList() {
    return optionAdapterList;
  }

  /**
   * After this call, the next bind at a position already in optionAdapterList appends a second
   * adapter for that position.
   */
  public void clearPositions() {//清除
    optionAdapterHashSet.clear();
  }


  public void setmOnOptionListener(OnOptionListener mOnOptionListener) {
    this.mOnOptionListener = mOnOptionListener;
  }

  //答案反馈的监听
  public interface OnOptionListener {
    void onOptionListener(int position);
  }

}
