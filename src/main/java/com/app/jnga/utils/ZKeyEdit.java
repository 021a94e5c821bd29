package com.app.jnga.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Labelled input row: key label (with a red * when mandatory) followed by a single-line EditText.
 * Attributes: zkey_key, zkey_hint, zkey_mandatory.
 */
public class ZKeyEdit extends ZKeyText {

    public ZKeyEdit(Context context, AttributeSet attrs) {
        // Skips the public base constructor, so the row is not made clickable.
        super(context, attrs, new EditText(context));
        valueView.setSingleLine(true);
    }
}
