// Stand-in for zcolin's ZKeyValueView: a row with an optional key image and the key text (android:text).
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

    public ZKeyValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
        keyImage = new ImageView(context);
        keyImage.setVisibility(GONE);
        keyText = new TextView(context);
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        LayoutParams imageParams = new LayoutParams(size, size);
        imageParams.setMarginEnd(pad / 2);
        addView(keyImage, imageParams);
        addView(keyText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        keyText.setText(a.getText(0));
        a.recycle();
        setClickable(true);
    }

    public void setKeyText(String text) {
        keyText.setText(text);
    }

    /** Shows the image at the URL in front of the key. */
    public void setKeyImage(String url) {
        keyImage.setVisibility(VISIBLE);
        com.zcolin.frame.imageloader.ImageLoaderUtils.displayImage(getContext(), url, keyImage);
    }
}
