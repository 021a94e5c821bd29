package com.app.jnga.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.jnga.R;

/**
 * Labelled choice row: key label (with a red * when mandatory) followed by a value text that the
 * screen fills in (e.g. after a picker); the whole row is clickable.
 * Attributes: zkey_key, zkey_hint, zkey_mandatory.
 */
public class ZKeyText extends LinearLayout {
    /**
     * Package-private so ZKeyEdit can set single-line mode on its EditText.
     */
    final TextView valueView;
    private final boolean mandatory;

    public ZKeyText(Context context, AttributeSet attrs) {
        // The value colour, padding and clickability apply only to the plain text row, not to
        // ZKeyEdit.
        this(context, attrs, new TextView(context));
        valueView.setTextColor(Color.parseColor("#333333"));
        valueView.setPadding(0, dp(10), 0, dp(10));
        setClickable(true);
    }

    /**
     * Horizontal row with the key label at a fixed width and the given value view filling the rest.
     */
    ZKeyText(Context context, AttributeSet attrs, TextView valueView) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ZKeyText);
        String key = a.getString(R.styleable.ZKeyText_zkey_key);
        String hint = a.getString(R.styleable.ZKeyText_zkey_hint);
        mandatory = a.getBoolean(R.styleable.ZKeyText_zkey_mandatory, false);
        // Recycled only after every attribute has been read; the array must not be read after
        // this.
        a.recycle();

        TextView keyView = new TextView(context);
        keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        keyView.setTextColor(Color.parseColor("#333333"));
        // A mandatory key becomes "{*}key", shown as "*key" with a red "*"; a missing key gives
        // empty text.
        keyView.setText(StyleTextUtils.style((mandatory ? "{*}" : "") + (key == null ? "" : key)).brackets("{}").color(Color.RED).build());

        this.valueView = valueView;
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        valueView.setHint(hint);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Horizontal padding is 10 dp; top and bottom are half of that, 5 dp.
        setPadding(dp(10), dp(10) / 2, dp(10), dp(10) / 2);
        // The fixed 100 dp label aligns values across rows; width 0 with weight 1 gives the value
        // the rest.
        addView(keyView, new LayoutParams(dp(100), LayoutParams.WRAP_CONTENT));
        addView(valueView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public String getValueName() {
        return valueView.getText().toString();
    }

    public void setValueName(String value) {
        valueView.setText(value);
    }

    public boolean isMandatory() {
        return mandatory;
    }
}
