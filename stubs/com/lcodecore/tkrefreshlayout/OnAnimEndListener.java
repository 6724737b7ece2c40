package com.lcodecore.tkrefreshlayout;

/**
 * A plain stand-in for tkrefreshlayout's end-of-finish callback: the header calls complete() when
 * its finish is done.
 */
public interface OnAnimEndListener {
    void complete();
}
