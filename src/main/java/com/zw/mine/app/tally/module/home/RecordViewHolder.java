package com.zw.mine.app.tally.module.home;

import android.app.Activity;

import com.zw.mine.app.tally.module.records.RecordsViewModel;

import app.callback.DownloadRecordBuilder;
import app.money.KeyValue2;

import app.tally.binding2.RecordCardBinding;

/**
 * Row for code 3. Binds one DownloadRecordBuilder together with the shared RecordsViewModel.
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
    void bind(KeyValue2 entity) {
        // A value that is not a DownloadRecordBuilder is ignored, and the row keeps its previous
        // binding.
        if (entity == null || entity.getValue() == null || !(entity.getValue() instanceof DownloadRecordBuilder)){
            return;
        }

        // 绑定到模板
        DownloadRecordBuilder model = (DownloadRecordBuilder) entity.getValue();
        binding.setActivity(activity);
        binding.setCategoryModel(model);
        // setRecordItem receives the view model, not the record. The record goes through
        // setCategoryModel.
        binding.setRecordItem(recordState);
        binding.executePendingBindings();
    }
}
