/*
 * Checks the generated data-binding registry both ways. Inflating the record date title layout
 * yields its binding class, which shows the bound year and month once pending bindings run. The
 * mapper turns a layout tag into its layout id and gives 0 for an unknown tag.
 */
package com.zw.mine;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zw.account.R;
import com.zw.mine.app.tally.module.records.RecordDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.tally.binding.RecordDateBindingImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    @Test
    public void registryInflatesLayoutsIntoTheirBindings() {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()),
                R.layout.tally_item_record_date_title, null, false);
        assertTrue(binding instanceof RecordDateBindingImpl);
        // setVariable returns true only when the binding declares a variable with that id.
        assertTrue(binding.setVariable(5, new RecordDate(2024, 3)));
        binding.executePendingBindings();
        assertEquals("2024年3月", ((RecordDateBindingImpl) binding).dateView.getText().toString());

        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        assertEquals(R.layout.activity_search, mapper.getLayoutId("layout/activity_search_0"));
        assertEquals(0, mapper.getLayoutId("layout/unknown_0"));
    }
}
