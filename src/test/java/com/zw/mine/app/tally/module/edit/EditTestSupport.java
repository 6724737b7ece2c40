/*
 * Finds the data binding of the record editor page whose fragment argument extra_record_type
 * equals the wanted type, so tests can drive the expense (0) or income (1) keypad. Every fragment
 * in the activity's manager is expected to carry that argument, and the first match wins.
 */
package com.zw.mine.app.tally.module.edit;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import databinding.edit.RecordBinding;

/** Finds a record editor page. */
public class EditTestSupport {

    /** The editor page of a type (0 expense, 1 income). */
    public static RecordBinding page(FragmentActivity activity, int type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments().getInt("extra_record_type") == type) {
                return DataBindingUtil.getBinding(fragment.getView());
            }
        }
        // A missing page fails the test immediately, instead of handing a null binding to the
        // caller.
        throw new AssertionError("no page of type " + type);
    }
}
