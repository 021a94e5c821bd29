// Stand-in for BubbleView's BubbleLinearLayout: a LinearLayout (the speech-bubble outline is not drawn).
package com.cpiz.android.bubbleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BubbleLinearLayout extends LinearLayout {
    public BubbleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
