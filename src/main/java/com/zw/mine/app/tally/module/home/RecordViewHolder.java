package com.zw.mine.app.tally.module.home;

import android.app.Activity;

import com.zw.mine.app.tally.module.records.RecordsViewModel;

import app.callback.RecordItem;
import app.money.HomeItem;

import app.tally.binding.RecordCardBinding;

/**
 * Row for code 3. Binds one RecordItem together with the shared RecordsViewModel.
 */
public class RecordViewHolder extends HomeItemViewHolder {

    private Activity activity;
    private RecordsViewModel recordState;
    private RecordCardBinding binding;
    RecordViewHolder(Activity activity,RecordsViewModel recordState, RecordCardBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.activity = activity;
        this.recordState = recordState;
    }

    @Override
    void bind(HomeItem entity) {
        // A value that is not a RecordItem is ignored, and the row keeps its previous
        // binding.
        if (entity == null || entity.getValue() == null || !(entity.getValue() instanceof RecordItem)){
            return;
        }

        // 绑定到模板
        RecordItem model = (RecordItem) entity.getValue();
        binding.setActivity(activity);
        binding.setCategoryModel(model);
        // setRecordItem receives the view model, not the record. The record goes through
        // setCategoryModel.
        binding.setRecordItem(recordState);
        binding.executePendingBindings();
    }
}
