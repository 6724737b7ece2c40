package com.lcodecore.tkrefreshlayout;

import android.view.View;

/**
 * A plain stand-in for tkrefreshlayout's header view type (the library is not served by Maven
 * Central), with the calls the app's header makes.
 */
public interface IHeaderView {
    void onPulling(float currentDragPercent, float maxDragPercent, float offsetY);

    void onReleasing(float currentDragPercent, float maxDragPercent, float offsetY);

    void onRefreshing(float maxDragPercent, float offsetY);

    void onReset();

    void onComplete(OnAnimEndListener callback);

    View getView();
}
