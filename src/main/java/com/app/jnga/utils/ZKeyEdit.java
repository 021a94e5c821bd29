package com.app.jnga.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.jnga.R;

/**
 * Labelled input row: key label (with a red * when mandatory) followed by an EditText.
 * Attributes: zkey_key, zkey_value, zkey_hint, zkey_mandatory.
 */
public class ZKeyEdit extends LinearLayout {
    private TextView keyView;
    private EditText valueView;
    private boolean  mandatory;

    public ZKeyEdit(Context context) {
        this(context, null);
    }

    public ZKeyEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ZKeyEdit);
        String key = a.getString(R.styleable.ZKeyEdit_zkey_key);
        String value = a.getString(R.styleable.ZKeyEdit_zkey_value);
        String hint = a.getString(R.styleable.ZKeyEdit_zkey_hint);
        mandatory = a.getBoolean(R.styleable.ZKeyEdit_zkey_mandatory, false);
        a.recycle();

        keyView = createKeyView(context, key, mandatory);
        valueView = new EditText(context);
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        valueView.setSingleLine(true);
        valueView.setHint(hint);
        valueView.setText(value);
        init(this, keyView, valueView);
    }

    /**
     * Horizontal row with the key view at a fixed width and the value view filling the rest.
     */
    static void init(LinearLayout row, TextView keyView, TextView valueView) {
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, row.getResources().getDisplayMetrics());
        row.setPadding(pad, pad / 2, pad, pad / 2);
        int keyWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, row.getResources().getDisplayMetrics());
        row.addView(keyView, new LayoutParams(keyWidth, LayoutParams.WRAP_CONTENT));
        row.addView(valueView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    static TextView createKeyView(Context context, String key, boolean mandatory) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setTextColor(Color.parseColor("#333333"));
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (mandatory) {
            text.append("*");
            text.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        text.append(key == null ? "" : key);
        view.setText(text);
        return view;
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
