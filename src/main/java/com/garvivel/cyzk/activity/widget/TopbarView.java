/*
 * A compound top bar: each constructor inflates the topbar layout into this RelativeLayout and
 * looks up its child views once in initView. After that, the public setters change the text,
 * images, background, visibility and click handling of those children. The bar keeps no state
 * beyond its children, so setters can be called in any order after construction, and a later call
 * on the same child overrides an earlier one. The right text starts hidden, and the left image can
 * be wired to finish the hosting activity. Several setters return the TextView they changed so the
 * caller can keep styling it.
 */
package com.garvivel.cyzk.activity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.BaseActivity;

public class TopbarView extends RelativeLayout {
    /**
     * The constructor's context, kept so a left-image click can cast it to BaseActivity and finish
     * it.
     */
    private Context mContext;
    private TextView mCenterText;//标题
    private ImageView mLeftBackImage;//返回图片布局
    private TextView mRightText;//右边按钮
    private LinearLayout lin_center;//中间显示
    private TextView tv_center_top;//显示顶部文字
    private TextView tv_center_bottom;//显示底部文字
    private View topbar_line;//下面线条
    /**
     * Points at this view itself rather than at a child, so both background setters paint the
     * whole bar.
     */
    private RelativeLayout relayout_bg;//背景
    /**
     * Each right image is made visible only by its resource setter, and nothing in this class
     * hides it again.
     */
    private ImageView right_image, right_imageTwo;//右边显示照
    /**
     * All three constructors delegate to initView, so the children are found the same way
     * whichever inflation path creates the bar.
     */
    public TopbarView(Context context) {
        super(context);
        initView(context);
    }

    public TopbarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public TopbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated views to the bar, which is why the
        // findViewById calls below search them; every setter relies on these lookups.
        inflater.inflate(R.layout.topbar, this);

        mLeftBackImage = (ImageView) findViewById(R.id.imageview_topbar_left_backImage);
        tv_center_top = (TextView) findViewById(R.id.textview_topbar_center_text_top);
        tv_center_bottom = (TextView) findViewById(R.id.textview_topbar_center_text_bottom);
        lin_center = (LinearLayout) findViewById(R.id.lin_topbar_center);
        right_image= (ImageView) findViewById(R.id.textview_topbar_right_image);
        right_imageTwo= (ImageView) findViewById(R.id.textview_topbar_right_image_two);

        mCenterText = (TextView) findViewById(R.id.textview_topbar_center_text);
        mRightText = (TextView) findViewById(R.id.textview_topbar_right_text);
        topbar_line = findViewById(R.id.topbar_line);
        relayout_bg = this;

        // Hidden from the start, whatever the layout declares, until setRightText or
        // setRightVisible(true) shows it.
        mRightText.setVisibility(View.GONE);
    }

    /**
     * 中间显示
     * */
    public void setLinCenterText(String centerTextTop, String centerTextBottom) {
        // Switches the title to the two-line form. It shows lin_center with both strings, bolds
        // the top line through its Paint, and hides mCenterText so only this form is visible.
        tv_center_top.setText(centerTextTop);
        tv_center_bottom.setText(centerTextBottom);
        lin_center.setVisibility(View.VISIBLE);
        tv_center_top.setVisibility(View.VISIBLE);
        tv_center_top.getPaint().setFakeBoldText(true); //加粗
        mCenterText.setVisibility(View.GONE);
    }

    /**
     * 标题没有返回
     */
    public void setmCenterTextNoBack(String title) {
        // A later setFinish, setLeftViewFrag or setLeftClickListener makes the left image visible
        // again.
        mCenterText.setVisibility(View.VISIBLE);
        mCenterText.setText(title);
        mLeftBackImage.setVisibility(View.GONE);
    }
    /**
     * 设置背景
     * */
    public void setBackTopBackgroundResoure(int resourId){
        // Both this and setBackTopBackgroundColor write the same view's background, so whichever
        // runs last wins.
        relayout_bg.setBackgroundResource(resourId);
    }
    /**
     *   右边显示图片
     * */
    public void setRightImageResource(int resourId){
        // The resource goes on the image's background, not its src; the same holds for the other
        // two image setters.
        right_image.setBackgroundResource(resourId);
        right_image.setVisibility(View.VISIBLE);
    }
    /**
     *   左边显示图片
     * */
    public void setLeftImageResource(int resourId){
        mLeftBackImage.setBackgroundResource(resourId);
        mLeftBackImage.setVisibility(View.VISIBLE);
    }
    /**
     *   右边显示图片第2个
     * */
    public void setRightImageResourceTwo(int resourId){
        right_imageTwo.setBackgroundResource(resourId);
        right_imageTwo.setVisibility(View.VISIBLE);
    }

    /**
     * 右点击事件
     * */
    public void setRightImageClickListener(OnClickListener onClickListener){
        // A null listener is ignored, so this method can't clear a listener attached earlier.
        if (onClickListener!=null){
            right_image.setOnClickListener(onClickListener);
        }
    }
    /**
     * 右点击事件第2个
     * */
    public void setRightImageTwoClickListener(OnClickListener onClickListener){
        if (onClickListener!=null){
            right_imageTwo.setOnClickListener(onClickListener);
        }
    }


    /**
     * 设置背景色
     * */
    public void setBackTopBackgroundColor(int color){
        relayout_bg.setBackgroundColor(color);
    }
    /**
     * @param visibilityLine 设置图片是否显示 true显示，false隐藏
     * @param isFinish       设置图片是否关闭本页 true可以关闭，false不能关闭
     */
    public void setFinish(boolean visibilityLine, boolean isFinish) {
        mLeftBackImage.setVisibility(View.VISIBLE);
        // The final visibility depends only on visibilityLine: true gives VISIBLE, false gives
        // GONE.
        if (visibilityLine) {
            mLeftBackImage.setVisibility(View.VISIBLE);
        } else {
            mLeftBackImage.setVisibility(View.GONE);
        }
        // With isFinish false no listener is set, so any earlier one stays. With true, the click
        // casts mContext to BaseActivity, which requires the bar to be created with such an
        // activity as its context.
        if (isFinish) {
            mLeftBackImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity) mContext).finish();
                }
            });
        }
    }

    public void setLineVisible(boolean visible) {
        // false uses GONE, so the line also gives up its layout space.
        if (visible)
            topbar_line.setVisibility(View.VISIBLE);
        else
            topbar_line.setVisibility(View.GONE);
    }

    /**
     * @param visibilityLine 设置图片是否显示 true显示，false隐藏
     * @param isFinish       设置图片是否关闭本页 true可以关闭，false不能关闭
     */
    public void setLeftViewFrag(boolean visibilityLine, boolean isFinish) {
        // Behaves the same as setFinish: visibilityLine picks VISIBLE or GONE, and the finish
        // handler is attached only when isFinish is true.
        mLeftBackImage.setVisibility(View.VISIBLE);
        if (visibilityLine) {
            mLeftBackImage.setVisibility(View.VISIBLE);
        } else {
            mLeftBackImage.setVisibility(View.GONE);
        }
        if (isFinish) {
            mLeftBackImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity) mContext).finish();
                }
            });
        }
    }

    //-------------------------------------------------------------------
    //标题居中
    public void setCenterText(String centerText) {
        // Only shows mCenterText and does not hide lin_center, so after setLinCenterText both
        // title forms can be visible.
        mCenterText.setVisibility(View.VISIBLE);
        mCenterText.setText(centerText);
    }

    //标题居中
    public void setCenterText(int resId) {
        mCenterText.setVisibility(VISIBLE);
        mCenterText.setText(resId);
    }

    /**
     * Returns the title view so the caller can keep styling it.
     */
    public TextView setCenterTextColor(int color) {
        mCenterText.setTextColor(color);
        return mCenterText;
    }

    public TextView setRightText(String centerText) {
        // Showing the view here undoes the GONE set in initView.
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText(centerText);
        return mRightText;
    }

    /**
     * Changes only the background; the view stays hidden unless setRightText or
     * setRightVisible(true) shows it.
     */
    public TextView setRightBackground(int resId) {
        mRightText.setBackgroundResource(resId);
        return mRightText;
    }

    public void setRightText(int resId) {
        mRightText.setVisibility(VISIBLE);
        mRightText.setText(resId);
    }

    public TextView setRightTextColor(int color) {
        mRightText.setTextColor(color);
        return mRightText;
    }

    public void setRightVisible(boolean visible) {
        if (visible)
            mRightText.setVisibility(View.VISIBLE);
        else
            mRightText.setVisibility(View.GONE);
    }

    /**
     * 左点击事件
     *
     * @param listener
     */
    public void setLeftClickListener(OnClickListener listener) {
        // The image is shown even when listener is null; a non-null listener replaces any finish
        // handler set by setFinish or setLeftViewFrag.
        mLeftBackImage.setVisibility(View.VISIBLE);
        if (listener != null)
            mLeftBackImage.setOnClickListener(listener);
    }


    /**
     * 右点击事件
     *
     * @param listener
     */
    public void setRightClickListener(OnClickListener listener) {
        // Null is ignored, as in the image listener setters.
        if (listener != null)
            mRightText.setOnClickListener(listener);
    }
}
