package com.app.jnga.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.jnga.R;

/**
 * Labelled choice row: key label (with a red * when mandatory) followed by a value text that the
 * screen fills in (e.g. after a picker); the whole row is clickable.
 * Attributes: zkey_key, zkey_value, zkey_hint, zkey_mandatory.
 */
public class ZKeyText extends LinearLayout {
    private TextView keyView;
    private TextView valueView;
    private boolean  mandatory;

    public ZKeyText(Context context) {
        this(context, null);
    }

    public ZKeyText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ZKeyText);
        String key = a.getString(R.styleable.ZKeyText_zkey_key);
        String value = a.getString(R.styleable.ZKeyText_zkey_value);
        String hint = a.getString(R.styleable.ZKeyText_zkey_hint);
        mandatory = a.getBoolean(R.styleable.ZKeyText_zkey_mandatory, false);
        a.recycle();

        keyView = ZKeyEdit.createKeyView(context, key, mandatory);
        valueView = new TextView(context);
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        valueView.setTextColor(Color.parseColor("#333333"));
        valueView.setHint(hint);
        valueView.setText(value);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        valueView.setPadding(0, pad, 0, pad);
        ZKeyEdit.init(this, keyView, valueView);
        setClickable(true);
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
