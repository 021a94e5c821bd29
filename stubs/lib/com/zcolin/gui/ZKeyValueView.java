// Stand-in for zcolin's ZKeyValueView: a row with an optional key image, the key text (android:text) and a value text.
package com.zcolin.gui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ZKeyValueView extends LinearLayout {
    private final ImageView keyImage;
    private final TextView keyText;
    private final TextView valueText;

    public ZKeyValueView(Context context) {
        this(context, null);
    }

    public ZKeyValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
        keyImage = new ImageView(context);
        keyImage.setVisibility(GONE);
        keyText = new TextView(context);
        valueText = new TextView(context);
        valueText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        LayoutParams imageParams = new LayoutParams(size, size);
        imageParams.setMarginEnd(pad / 2);
        addView(keyImage, imageParams);
        addView(keyText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(valueText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            CharSequence key = a.getText(0);
            a.recycle();
            if (key != null) {
                keyText.setText(key);
            }
        }
        setClickable(true);
    }

    public void setKeyText(String text) {
        keyText.setText(text);
    }

    public String getKeyText() {
        return keyText.getText().toString();
    }

    public void setValueText(String text) {
        valueText.setText(text);
    }

    public String getValueText() {
        return valueText.getText().toString();
    }

    /** Shows the image at the URL in front of the key. */
    public void setKeyImage(String url) {
        keyImage.setVisibility(VISIBLE);
        com.zcolin.frame.b.a_2.a(getContext(), url, keyImage);
    }
}
