// Stand-in for zcolin's ZEditTextWithPassword: an EditText whose text is hidden as a password (no eye toggle).
package com.zcolin.gui;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.widget.EditText;

public class ZEditTextWithPassword extends EditText {
    public ZEditTextWithPassword(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
}
