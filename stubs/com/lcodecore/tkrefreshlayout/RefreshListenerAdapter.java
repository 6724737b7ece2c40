package com.lcodecore.tkrefreshlayout;

/**
 * A plain stand-in for tkrefreshlayout's refresh listener: onRefresh on a pull down past the
 * header, onLoadMore on a pull up past the bottom view. Both do nothing by default.
 */
public abstract class RefreshListenerAdapter {
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
