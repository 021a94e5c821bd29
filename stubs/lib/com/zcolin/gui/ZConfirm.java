// Stand-in for zcolin's confirm dialog ZConfirm: a framework AlertDialog with title, message, 确定 and 取消;
// 确定 runs the submit listener and closes the dialog when it returns true.
package com.zcolin.gui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

public class ZConfirm extends AlertDialog {
    private ZDialogSubmitInterface submitListener;

    public ZConfirm(Context context) {
        super(context);
        setButton(BUTTON_POSITIVE, "确定", (DialogInterface.OnClickListener) null);
        setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
    }

    public ZConfirm setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    public ZConfirm setMessage(String message) {
        super.setMessage(message);
        return this;
    }

    /** Listener of the 确定 button. */
    public ZConfirm addSubmitListener(ZDialogSubmitInterface listener) {
        submitListener = listener;
        return this;
    }

    @Override
    public void show() {
        super.show();
        Button ok = getButton(BUTTON_POSITIVE);
        if (ok != null) {
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (submitListener == null || submitListener.submit()) {
                        dismiss();
                    }
                }
            });
        }
    }
}
