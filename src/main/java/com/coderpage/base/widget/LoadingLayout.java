/*
 * Switches a frame between its own children and one full-size, centered TextView, according to a
 * status number. setStatus creates that TextView on its first call. Status 0 shows every other
 * child and hides the text; any other status hides the other children and shows the text, using
 * the message that the static status table holds for that number. The table is shared by all
 * instances, so it should be filled before setStatus is called. Only the message of a StatusConfig
 * reaches the screen.
 */
package com.coderpage.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.FrameLayout;

/**
 * A FrameLayout that hosts its content child. The global configs describe how each status
 * (0 content, 1 loading, 2 empty, 3 error) looks.
 */
public class LoadingLayout extends FrameLayout {

    /**
     * Keyed by status number and shared by every LoadingLayout in the process. It is read on each
     * setStatus call, not cached per view.
     */
    private static final SparseArray<StatusConfig> globalConfig = new SparseArray<>();

    public LoadingLayout(Context context) {
        super(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the live table, not a copy. Callers register a StatusConfig with put(status,
     * config), and later changes show on the next setStatus call.
     */
    public static SparseArray<StatusConfig> getGlobalConfig() {
        return globalConfig;
    }

    private TextView statusView;

    /** Shows the content for status 0; for 1 loading, 2 empty, 3 error hides it and shows that status's message. */
    public void setStatus(int status) {
        // Created once and then kept as a child. Later calls reuse it instead of adding another
        // view.
        if (statusView == null) {
            statusView = new TextView(getContext());
            statusView.setGravity(Gravity.CENTER);
            addView(statusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // One equality covers both cases. With status 1, the status view gives true == false,
            // so it is VISIBLE, and every other child gives false == false, so it is GONE. With
            // status 0 it is the reverse. Any nonzero number counts as a message status, even one
            // with no config.
            child.setVisibility((child == statusView) == (status == 0) ? GONE : VISIBLE);
        }
        StatusConfig config = globalConfig.get(status);
        // A status with no registered config clears the text rather than keeping the previous
        // message.
        statusView.setText(config != null ? config.message : null);
    }

    public static class StatusConfig {
        private int image;
        private String message;
        private int messageStyle;
        private int buttonBackground;
        private String buttonText;
        private int buttonStyle;

        public void setImage(int image) {
            this.image = image;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setMessageStyle(int messageStyle) {
            this.messageStyle = messageStyle;
        }

        public void setButtonBackground(int buttonBackground) {
            this.buttonBackground = buttonBackground;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public void setButtonStyle(int buttonStyle) {
            this.buttonStyle = buttonStyle;
        }
    }
}
