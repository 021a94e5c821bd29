/*
 * Shows the result of a reward-report query. It reads a verification code and an audit opinion
 * from the launching intent and displays both, and the submit button opens ExchangeActivity with
 * that code.
 */
package com.app.jnga.amodule.query.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseBackActivity;

public class QueryExchangeDetailsActivity extends BaseBackActivity {
    private Button submitButton;
    private TextView dataText;
    private TextView contentText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_exchange_details);
        setTitle("有奖举报查询结果");
        initViews();
    }

    public void initViews() {
        Intent intent = getIntent();
        // Both extras are final so the click listener can capture them. Either may be null if the
        // caller left it out, and setText(null) then shows an empty view.
        final String verificationCode = intent.getStringExtra("verificationCode");
        final String auditOption = intent.getStringExtra("auditOption");
        dataText = (TextView) findView(R.id.txt_data);
        contentText = (TextView) findView(R.id.txt_content);
        submitButton = (Button) findView(R.id.btn_submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ExchangeActivity.class);
                // The receiving screen gets the verification code under the extra key "id", not
                // "verificationCode".
                intent.putExtra("id", verificationCode);
                context.startActivity(intent);
            }
        });
        dataText.setText(verificationCode);
        contentText.setText(auditOption);
    }
}
