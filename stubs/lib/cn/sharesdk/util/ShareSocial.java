// Stand-in for the ShareSDK ShareSocial wrapper: a share sheet (dialog) offering the system share chooser and the custom entries.
package cn.sharesdk.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ShareSocial {
    private String title;
    private String content;
    private String targetUrl;
    private final List<String> customLabels = new ArrayList<>();
    private final List<View.OnClickListener> customListeners = new ArrayList<>();

    public static ShareSocial instance() {
        return new ShareSocial();
    }

    public ShareSocial setTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareSocial setContent(String content) {
        this.content = content;
        return this;
    }

    /** The image is not part of the text share. */
    public ShareSocial setImgUrl(String imgUrl) {
        return this;
    }

    public ShareSocial setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareSocial addCustomerLogo(Bitmap logo, String label, View.OnClickListener listener) {
        customLabels.add(label);
        customListeners.add(listener);
        return this;
    }

    public void share(final Activity activity) {
        final List<String> items = new ArrayList<>();
        items.add("分享到其他应用");
        items.addAll(customLabels);
        new AlertDialog.Builder(activity)
                .setTitle("分享")
                .setItems(items.toArray(new CharSequence[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            systemShare(activity);
                        } else {
                            customListeners.get(which - 1).onClick(activity.getWindow().getDecorView());
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void systemShare(Activity activity) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TITLE, title);
        send.putExtra(Intent.EXTRA_TEXT, content + " " + targetUrl);
        activity.startActivity(Intent.createChooser(send, "分享到"));
    }
}
