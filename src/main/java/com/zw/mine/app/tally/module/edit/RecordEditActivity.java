/*
 * Opens a two-page pager, expense at position 0 and income at position 1, with tabs linked to it.
 * The three start methods all go through open, which puts the page index and the record id in the
 * intent, where id 0 means a new record. Each page is a RecordEditFragment built from its
 * position. The page that does not match the type always gets id 0, so switching tabs while
 * editing shows a blank form of the other type.
 */
package com.zw.mine.app.tally.module.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zw.account.R;
import com.zw.mine.app.tally.module.edit.record.RecordEditFragment;

import base.BaseActivity;
import ui.tabs.TabPagerBinding;

/**
 * The record editor: an expense page and an income page. Editing a record opens on the page of
 * its type, and only that page loads the record.
 */
public class RecordEditActivity extends BaseActivity {

    private TabPagerBinding binding;

    public static void start(Activity activity) {
        open(activity, 0, 0);
    }

    public static void startEditExpense(Activity activity, long recordId) {
        open(activity, 0, recordId);
    }

    public static void startEditIncome(Activity activity, long recordId) {
        open(activity, 1, recordId);
    }

    private static void open(Activity activity, int type, long recordId) {
        Intent intent = new Intent(activity, RecordEditActivity.class);
        intent.putExtra("extra_record_type", type);
        intent.putExtra("extra_record_id", recordId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.tally_module_edit_activity_record_edit);
        setCloseNavigation(this::onCloseClick);
        // Missing extras default to page 0 and id 0, the same values that start passes.
        final int type = getIntent().getIntExtra("extra_record_type", 0);
        final long recordId = getIntent().getLongExtra("extra_record_id", 0);
        final String[] titles = {getString(R.string.tally_edit_expense), getString(R.string.tally_edit_income)};
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // The adapter caches the fragments it creates, so getItem runs only when a page is
                // first needed. For example, with type 1 and recordId 42, position 0 gets 0 and
                // position 1 gets 42.
                return RecordEditFragment.newInstance(position, position == type ? recordId : 0);
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // Set after the tabs are linked, so the tab row also moves to the opening page.
        binding.viewPager.setCurrentItem(type);
    }

    private void onCloseClick(View v) {
        onBackPressed();
    }
}
