package com.lcodecore.tkrefreshlayout;

import android.view.View;

/**
 * A plain stand-in for tkrefreshlayout's bottom (load more) view type (the library is not served
 * by Maven Central), with the calls the app's footer makes.
 */
public interface IBottomView {
    void onPulling(float currentDragPercent, float maxDragPercent, float offsetY);

    void onReleasing(float currentDragPercent, float maxDragPercent, float offsetY);

    void onLoading(float maxDragPercent, float offsetY);

    void onReset();

    void onComplete();

    View getView();
}
