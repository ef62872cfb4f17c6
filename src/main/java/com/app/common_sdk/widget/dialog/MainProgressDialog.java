/*
 * Dialog that shows only a spinning ProgressBar in the given theme; width and height are layout
 * params for the bar, either pixels or the MATCH_PARENT/WRAP_CONTENT constants.
 */
package com.app.common_sdk.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/** 加载中对话框 */
public class MainProgressDialog extends Dialog {

    public MainProgressDialog(Context context, int themeResId, int width, int height) {
        super(context, themeResId);
        setContentView(new ProgressBar(context), new ViewGroup.LayoutParams(width, height));
    }
}
