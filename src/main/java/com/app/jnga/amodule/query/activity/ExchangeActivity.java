/*
 * Collects payout details for a reward report and submits them. A tap on the type field opens a
 * dialog of three payout methods; the choice sets awardWay and shows the inputs for that method.
 * The submit button does nothing until a method is chosen, then submitAward posts every input
 * field, the verification code and the phone number stored in preferences. The verification code
 * can be pre-filled from the "id" intent extra.
 */
package com.app.jnga.amodule.query.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.app.jnga.http.entity.HttpBaseReplyBean;
import com.app.jnga.utils.ZKeyEdit;
import com.zcolin.frame.http.HttpRequest;
import com.zcolin.frame.http.callback.JsonCallback;
import com.zcolin.frame.util.PrefsUtils;
import com.zcolin.frame.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Response;

public class ExchangeActivity extends BaseBackActivity {
    private TextView          typeView;
    private LinearLayout      chooseLayout, viewsLayout;
    private ZKeyEdit          weixinEdit, rechargePhoneEdit, bankEdit, nameEdit, cardNumberEdit, verificationEdit;
    private Button            submitButton;
    /**
     * Null until a payout method is picked in the dialog; holds "1", "2" or "3".
     */
    private String            awardWay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange);
        setTitle("有奖举报兑奖");
        initViews();

    }
    public void initViews() {
        typeView = (TextView) getView(R.id.txt_data);
        chooseLayout = (LinearLayout) getView(R.id.linear_view);
        viewsLayout = (LinearLayout) getView(R.id.linear_views);
        weixinEdit = (ZKeyEdit) getView(R.id.zke_red);
        rechargePhoneEdit = (ZKeyEdit) getView(R.id.zke_phone);
        bankEdit = (ZKeyEdit) getView(R.id.zke_bank);
        nameEdit = (ZKeyEdit) getView(R.id.zke_name);
        cardNumberEdit = (ZKeyEdit) getView(R.id.zke_number);
        verificationEdit = (ZKeyEdit) getView(R.id.zke_pass);
        submitButton = (Button) getView(R.id.btn_submit);

        Intent intent = getIntent();
        // Pre-fills the verification code only when the "id" extra is present and non-empty; a
        // missing extra fails the null test, because "".equals(null) is false.
        if(!"".equals(intent.getStringExtra("id"))&&intent.getStringExtra("id")!=null){
            String id = intent.getStringExtra("id");
            verificationEdit.setValueName(id);
        }

        typeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // list and values are parallel by index, so picking position 1 ("微信红包") sets
                // awardWay to "2".
                final ArrayList<String> list = new ArrayList<>();
                final ArrayList<String> values = new ArrayList<>();
                list.add("手机话费充值");
                list.add("微信红包");
                list.add("银行转账");
                values.add("1");
                values.add("2");
                values.add("3");
                new MaterialDialog.Builder(ExchangeActivity.this)
                        .title("选择领奖方式")
                        .items(list)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                typeView.setText(list.get(position));
                                awardWay = values.get(position);
                                // chooseLayout is shown for every choice; position 0 shows only
                                // the phone field, 1 only the WeChat field, and 2 shows
                                // viewsLayout while hiding both of those.
                                if (position == 0) {
                                    chooseLayout.setVisibility(View.VISIBLE);
                                    weixinEdit.setVisibility(View.GONE);
                                    rechargePhoneEdit.setVisibility(View.VISIBLE);
                                    viewsLayout.setVisibility(View.GONE);
                                } else if (position == 1) {
                                    chooseLayout.setVisibility(View.VISIBLE);
                                    weixinEdit.setVisibility(View.VISIBLE);
                                    rechargePhoneEdit.setVisibility(View.GONE);
                                    viewsLayout.setVisibility(View.GONE);
                                } else if (position == 2) {
                                    chooseLayout.setVisibility(View.VISIBLE);
                                    weixinEdit.setVisibility(View.GONE);
                                    rechargePhoneEdit.setVisibility(View.GONE);
                                    viewsLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        }).show();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no method chosen, the tap is ignored silently and no request is sent.
                if (awardWay != null && !"".equals(awardWay))
                    submitAward();
            }
        });
    }

    public void submitAward(){
        HashMap<String, String> params = new HashMap<>();
        // All fields are sent whatever the chosen method, so hidden inputs are posted with
        // whatever they still hold.
        params.put("verification_code",verificationEdit.getValueName());
        params.put("award_way",awardWay);
        params.put("recharge_phone",rechargePhoneEdit.getValueName());
        params.put("weixinnum",weixinEdit.getValueName());
        params.put("bankcard",cardNumberEdit.getValueName());
        params.put("name",nameEdit.getValueName());
        // Reads key "phone" from the "phone" preferences file, sending an empty string when
        // nothing is stored.
        params.put("phone",PrefsUtils.getString("phone","phone",""));

        HttpRequest.requestParams("https://203.0.113.5:8443/jnga/appService/convenience/awardreport/awardReport/fillAwardInfo", params, new JsonCallback<HttpBaseReplyBean>(HttpBaseReplyBean.class, mActivity, "正在加载...") {
            @Override
            public void onSuccess(Response response, HttpBaseReplyBean reply) {
                // Success only shows a toast; the screen stays open with its inputs unchanged.
                ToastUtils.show("提交成功");
            }
        });

    }
}
