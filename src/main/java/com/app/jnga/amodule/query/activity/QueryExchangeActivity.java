/*
 * Looks up the result of a reward report by its acceptance password. The submit button checks that
 * the field is non-empty, then queryExchange posts the code. When the reply has no audit option, a
 * dialog says the report earned no reward. Otherwise QueryExchangeDetailsActivity opens with the
 * code and audit option from the reply. The claim itself is submitted from ExchangeActivity.
 */
package com.app.jnga.amodule.query.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.app.jnga.http.entity.QueryExchange;
import com.app.jnga.utils.ZKeyEdit;
import com.zcolin.frame.http.HttpRequest;
import com.zcolin.frame.http.callback.JsonCallback;
import com.zcolin.frame.util.ToastUtils;
import com.zcolin.gui.MessageDialog;

import java.util.HashMap;

import okhttp3.Response;

public class QueryExchangeActivity extends BaseBackActivity {

    private ZKeyEdit numberEdit;
    private Button   submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_exchange);
        setTitle("有奖举报查询");
        initView();
    }

    public void initView(){
        numberEdit = (ZKeyEdit) getView(R.id.zke_number);
        submitButton = (Button) getView(R.id.btn_submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exact empty string is rejected; input made of spaces still sends a
                // request.
                if(!"".equals(numberEdit.getValueName())){
                    queryExchange();
                }
                else {
                    ToastUtils.show("请输入受理密码");
                }

            }
        });
    }

    /**
     * 查询有奖举报
     */
    public void queryExchange(){
        HashMap<String, String> params = new HashMap<>();
        // This endpoint takes the camel-case key verificationCode, while the claim submission uses
        // verification_code.
        params.put("verificationCode",numberEdit.getValueName());
        HttpRequest.requestParams("https://203.0.113.5:8443/jnga/appService/convenience/awardreport/awardReport/query", params, new JsonCallback<QueryExchange>(QueryExchange.class, mActivity, "正在加载...") {
            @Override
            public void onSuccess(Response response, QueryExchange queryExchange) {
                // Both an empty and a null auditOption count as not adopted; with null, "".equals
                // returns false and the == null test catches it.
                if("".equals(queryExchange.data.auditOption)||queryExchange.data.auditOption == null){
                    new MessageDialog(mActivity).setTitleText("温馨提示")
                            .setMessageText("您的举报未被审核采纳或者未达到奖励标准，请再接再厉哦~")
                            .show();
                }else {
                    Intent intent = new Intent(mActivity, QueryExchangeDetailsActivity.class);
                    // The code is taken from the reply, not from the input field.
                    intent.putExtra("verificationCode",queryExchange.data.verificationCode);
                    intent.putExtra("auditOption",queryExchange.data.auditOption);
                    mActivity.startActivity(intent);
                }
            }
        });
    }
}
