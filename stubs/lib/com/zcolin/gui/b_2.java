// Stand-in for zcolin's confirm dialog (obfuscated b_2): a framework AlertDialog with title, message, 确定 and 取消;
// 确定 runs the submit listener and closes the dialog when it returns true.
package com.zcolin.gui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

public class b_2 extends AlertDialog {
    private com.zcolin.gui.c.b_2 submitListener;

    public b_2(Context context) {
        super(context);
        setButton(BUTTON_POSITIVE, "确定", (DialogInterface.OnClickListener) null);
        setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
    }

    /** Title. */
    public b_2 a(String title) {
        setTitle(title);
        return this;
    }

    /** Message. */
    public b_2 b(String message) {
        setMessage(message);
        return this;
    }

    /** Listener of the 确定 button. */
    public b_2 a(com.zcolin.gui.c.b_2 listener) {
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
                    if (submitListener == null || submitListener.a()) {
                        dismiss();
                    }
                }
            });
        }
    }
}
