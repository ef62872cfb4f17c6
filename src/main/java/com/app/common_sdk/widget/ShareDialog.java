/*
 * Dialog with two ways to share one text: copy it to the clipboard, or hand it to the system share
 * chooser.
 */
package com.app.common_sdk.widget;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.app.nanguatv.common_sdk.R;
import com.blankj.utilcode.util.ToastUtils;

/**
 * 分享好友：复制下载链接或调起系统分享
 */
public class ShareDialog extends AlertDialog {

    public ShareDialog(Activity activity) {
        super(activity);
        // share_text is a format string; the app name fills its first placeholder and the share
        // URL fills its second.
        String text = activity.getString(R.string.share_text, activity.getString(R.string.app_name),
                activity.getString(R.string.share_url));
        setTitle("分享好友");
        setMessage(text);
        setButton(BUTTON_NEGATIVE, "复制链接", (dialog, which) -> {
            ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // "share" is only the clip's label; the formatted text is the copied content.
            cm.setPrimaryClip(ClipData.newPlainText("share", text));
            ToastUtils.showShort("已复制到剪贴板");
        });
        setButton(BUTTON_POSITIVE, "分享", (dialog, which) -> {
            Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
            // createChooser makes the system show an app picker each time instead of using a
            // remembered default.
            activity.startActivity(Intent.createChooser(intent, "分享到"));
        });
    }
}
