/*
 * Shows the user's credit records on four tabs and a rules dialog. onCreate binds the views, sets
 * up the top bar, and fills listTitle and fragments in matching order. It then hands both lists to
 * a FragmentPagerAdapter that the tab strip follows. The top bar's right image opens
 * showCustomizeDialog, which bolds the first five characters of each of eight texts in the dialog
 * layout.
 */
package com.garvivel.cyzk.activity.me;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.BaseActivity;
import com.garvivel.cyzk.activity.fragment.CreditsFragment;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyCreditsActivity extends BaseActivity {
    @BindView(R.id.topbview)
    TopbarView topbview;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tablayout;
    @BindView(R.id.view_pager)
    ViewPager viewpager;
    /**
     * Tab labels: entry i names fragments entry i, so both lists must keep the same length and
     * order.
     */
    private List<String> listTitle = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_credits);
        ButterKnife.bind(this);
        topbview.setCenterText("我的积分");
        topbview.setFinish(true,true);
        // Tapping the right image opens the rules dialog.
        topbview.setRightImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomizeDialog();
            }
        });
        topbview.setRightImageResource(R.mipmap.ic_credit);

        listTitle.add("所有");
        listTitle.add("近一年");
        listTitle.add("近三月");
        listTitle.add("近一月");

        // The argument is the tab index, 0 to 3, in the same order as the labels above.
        Fragment mFragment1 = CreditsFragment.newInstance(0);
        Fragment mFragment2 = CreditsFragment.newInstance(1);
        Fragment mFragment3 = CreditsFragment.newInstance(2);
        Fragment mFragment4 = CreditsFragment.newInstance(3);
        fragments.add(mFragment1);
        fragments.add(mFragment2);
        fragments.add(mFragment3);
        fragments.add(mFragment4);
        MyFragConsultPagerAdapter viewPagerAdapter = new MyFragConsultPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(viewPagerAdapter);
        // With four pages, any limit of 3 or more keeps all of them created, so switching tabs
        // does not rebuild a fragment.
        viewpager.setOffscreenPageLimit(4);
        // The pager needs its adapter before this call, because the tab layout builds its tabs
        // from the pager's page titles.
        tablayout.setViewPager(viewpager);
        // The tab strip and the pager both start on index 0, the "所有" tab.
        tablayout.setCurrentTab(0);
        viewpager.setCurrentItem(0);
    }

    /**
     * Serves the pre-built fragments. FragmentPagerAdapter calls getItem only for a position whose
     * fragment is not already in the FragmentManager.
     */
    private class MyFragConsultPagerAdapter extends FragmentPagerAdapter {
        public MyFragConsultPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes listTitle by position; a position past its end would throw.
            return listTitle.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /**
     * 自定义布局的Dialog
     */
    private void showCustomizeDialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        // All eight texts come from the inflated dialog layout, and tv_1 to tv_8 each get the same
        // styling.
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_credits, null);
        final TextView tv1 = (TextView) view.findViewById(R.id.tv_1);
        String text1 = tv1.getText().toString();
        SpannableString spannableString1 = new SpannableString(text1);
        StyleSpan span1   =   new   StyleSpan(Typeface.BOLD);
        // Bold covers characters 0 to 4. Each text needs at least five characters, or setSpan
        // throws IndexOutOfBoundsException. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge
        // out of the bold span.
        spannableString1.setSpan(span1, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setView(view);
        tv1.setText(spannableString1);

        final TextView tv2 = (TextView) view.findViewById(R.id.tv_2);
        String text2 = tv2.getText().toString();
        SpannableString spannableString2 = new SpannableString(text2);
        StyleSpan span2   =   new   StyleSpan(Typeface.BOLD);
        spannableString2.setSpan(span2, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setView(view);
        tv2.setText(spannableString2);

        final TextView tv3 = (TextView) view.findViewById(R.id.tv_3);
        String text3 = tv3.getText().toString();
        SpannableString spannableString3 = new SpannableString(text3);
        StyleSpan span3   =   new   StyleSpan(Typeface.BOLD);
        spannableString3.setSpan(span3, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setView(view);
        tv3.setText(spannableString3);

        final TextView tv4 = (TextView) view.findViewById(R.id.tv_4);
        String text4 = tv4.getText().toString();
        SpannableString spannableString4 = new SpannableString(text4);
        StyleSpan span4   =   new   StyleSpan(Typeface.BOLD);
        spannableString4.setSpan(span4, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setView(view);
        tv4.setText(spannableString4);

        final TextView tv5 = (TextView) view.findViewById(R.id.tv_5);
        String text5 = tv5.getText().toString();
        SpannableString spannableString5 = new SpannableString(text5);
        StyleSpan span5   =   new   StyleSpan(Typeface.BOLD);
        spannableString5.setSpan(span5, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setView(view);
        tv5.setText(spannableString5);

        final TextView tv6 = (TextView) view.findViewById(R.id.tv_6);
        String text6 = tv6.getText().toString();
        SpannableString spannableString6 = new SpannableString(text6);
        StyleSpan span6   =   new   StyleSpan(Typeface.BOLD);
        spannableString6.setSpan(span6, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setView(view);
        tv6.setText(spannableString6);

        final TextView tv7 = (TextView) view.findViewById(R.id.tv_7);
        String text7 = tv7.getText().toString();
        SpannableString spannableString7 = new SpannableString(text7);
        StyleSpan span7   =   new   StyleSpan(Typeface.BOLD);
        spannableString7.setSpan(span7, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setView(view);
        tv7.setText(spannableString7);

        final TextView tv8 = (TextView) view.findViewById(R.id.tv_8);
        String text8 = tv8.getText().toString();
        SpannableString spannableString8 = new SpannableString(text8);
        StyleSpan span8   =   new   StyleSpan(Typeface.BOLD);
        spannableString8.setSpan(span8, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setView(view);
        tv8.setText(spannableString8);
        // The dialog is built and shown only after all eight texts are styled. No buttons are set,
        // so by default it closes on back or an outside touch.
        builder.create().show();
    }
}
