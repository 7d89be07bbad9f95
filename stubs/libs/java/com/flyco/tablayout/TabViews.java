/*
 * Part of the FlycoTabLayout replacement (the library is served by no registry), written from the
 * callers of its three tab layouts: builds one tab (icon over title, badge at its top right) and
 * drives the badge. Not a class of the library's API.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.widget.MsgView;

final class TabViews {
    private TabViews() {
    }

    static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /** A tab: children are the centred box (icon, title) and the hidden badge. */
    static RelativeLayout newTab(Context context, CharSequence title, float textSp, int iconSizeDp) {
        RelativeLayout tab = new RelativeLayout(context);
        LinearLayout box = new LinearLayout(context);
        box.setId(View.generateViewId());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView icon = new ImageView(context);
        icon.setVisibility(View.GONE);
        int size = dp(context, iconSizeDp);
        box.addView(icon, new LinearLayout.LayoutParams(size, size));
        TextView text = new TextView(context);
        text.setText(title);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSp);
        text.setGravity(Gravity.CENTER);
        text.setSingleLine(true);
        box.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        RelativeLayout.LayoutParams boxLp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        boxLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        tab.addView(box, boxLp);
        MsgView msg = new MsgView(context);
        msg.setVisibility(View.GONE);
        RelativeLayout.LayoutParams msgLp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        msgLp.addRule(RelativeLayout.RIGHT_OF, box.getId());
        msgLp.addRule(RelativeLayout.ALIGN_TOP, box.getId());
        tab.addView(msg, msgLp);
        tab.setClipChildren(false);
        return tab;
    }

    static ImageView icon(View tab) {
        return (ImageView) ((ViewGroup) ((ViewGroup) tab).getChildAt(0)).getChildAt(0);
    }

    static TextView title(View tab) {
        return (TextView) ((ViewGroup) ((ViewGroup) tab).getChildAt(0)).getChildAt(1);
    }

    static MsgView msg(View tab) {
        return (MsgView) ((ViewGroup) tab).getChildAt(1);
    }

    /** num > 0 shows the number (over 99 as 99+), anything else a small dot. */
    static void showMsg(MsgView msg, int num) {
        Context context = msg.getContext();
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) msg.getLayoutParams();
        if (num <= 0) {
            msg.setText("");
            msg.setPadding(0, 0, 0, 0);
            msg.setMinWidth(0);
            lp.width = dp(context, 8);
            lp.height = dp(context, 8);
        } else {
            msg.setText(num > 99 ? "99+" : String.valueOf(num));
            msg.setPadding(dp(context, 4), 0, dp(context, 4), 0);
            msg.setMinWidth(dp(context, 16));
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = dp(context, 16);
        }
        msg.setLayoutParams(lp);
        msg.setVisibility(View.VISIBLE);
    }

    /** Moves the badge leftDp right of the title's right edge and raises it by bottomDp. */
    static void setMsgMargin(MsgView msg, float leftDp, float bottomDp) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) msg.getLayoutParams();
        lp.leftMargin = dp(msg.getContext(), leftDp);
        lp.topMargin = -dp(msg.getContext(), bottomDp);
        msg.setLayoutParams(lp);
    }
}
