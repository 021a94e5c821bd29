// Stand-in for zcolin's ZEditTextWithClear: an EditText (the clear button is not drawn).
package com.zcolin.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class ZEditTextWithClear extends EditText {
    public ZEditTextWithClear(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
