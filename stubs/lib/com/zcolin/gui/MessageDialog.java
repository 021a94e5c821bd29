// Stand-in for zcolin's MessageDialog: a framework AlertDialog with a title, a message and a 确定 button.
package com.zcolin.gui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class MessageDialog extends AlertDialog {
    public MessageDialog(Context context) {
        super(context);
        setButton(BUTTON_POSITIVE, "确定", (DialogInterface.OnClickListener) null);
    }

    public MessageDialog setTitleText(String title) {
        setTitle(title);
        return this;
    }

    public MessageDialog setMessageText(String message) {
        setMessage(message);
        return this;
    }
}
