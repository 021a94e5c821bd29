/*
 * First step of changing the phone number: checks the entered number and, if it passes, opens
 * UpdatePhoneDownActivity with the number as the "phone" extra and closes itself.
 */
package com.app.jnga.amodule.personal.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.zcolin.frame.util.IntentUtils;
import com.zcolin.frame.util.ToastUtils;
import com.zcolin.frame.util.ValidateUtils;
import com.zcolin.gui.ZEditTextWithClear;

public class UpdatePhoneActivity extends BaseBackActivity implements View.OnClickListener{
    private ZEditTextWithClear phoneEdit;
    private Button downButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uptadephone);
        initViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_down:
                 // The number goes on only if it is non-empty and ValidateUtils.isMobile accepts
                 // it; otherwise a toast asks for a correct number.
                 if(!TextUtils.isEmpty(phoneEdit.getText().toString())&&ValidateUtils.isMobile(phoneEdit.getText().toString())) {
                    //跳转到下一步
                     IntentUtils.startActivity(mActivity,UpdatePhoneDownActivity.class,"phone",phoneEdit.getText().toString());
                     // Finishing after the start removes this step from the back stack, so back
                     // from the next step skips it.
                     finish();
                }else{
                      ToastUtils.show("请输入正确的手机号");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called from onCreate; the button is wired to this activity's onClick, which tells clicks
     * apart by view id.
     */
    public void initViews() {
        setTitle("修改手机号");
        phoneEdit = (ZEditTextWithClear) findView(R.id.edit_phone);
        downButton = (Button) findView(R.id.btn_down);
        downButton.setOnClickListener(this);
    }
}
