/*
 * Runs a duplicate-name check. The entered name goes out as a signed request, and the JSON reply
 * either fills the result view with an HTML message giving the duplicate count or shows the
 * server's error text as a toast. initViews wires the button, queryRepeatName builds the request,
 * and the callback is the only code that changes the result view. That view is made visible only
 * after a successful reply.
 */
package com.app.jnga.amodule.query.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.app.jnga.utils.ApiSigner;
import com.zcolin.frame.http.HttpRequest;
import com.zcolin.frame.http.callback.StringCallback;
import com.zcolin.frame.util.ToastUtils;
import com.zcolin.gui.ZEditTextWithClear;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RepeatNameActivity extends BaseBackActivity {
    private Button queryButton;
    private ZEditTextWithClear nameInput;
    private TextView resultText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repeat);
        setTitle("重名查询");
        initViews();
    }

    public void initViews() {
        queryButton = (Button) findView(R.id.btn_query);
        nameInput = (ZEditTextWithClear) findView(R.id.zet_name);
        resultText = (TextView) findView(R.id.txt_submit);
        queryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is sent exactly as typed, including an empty string. No local check is
                // made before the request.
                queryRepeatName(nameInput.getText().toString());
            }
        });
    }

    private void queryRepeatName(String name) {
        HashMap<String, Object> params = new HashMap<>();
        // The name travels under the key "id". ApiSigner signs the map against
        // "convenience/namenum", which is the same path as the suffix of the request URL.
        params.put("id", name);
        HttpRequest.request("http://203.0.113.10/api/convenience/namenum",
                new ApiSigner().buildSignedParams(params, "convenience/namenum"), new StringCallback() {
                    @Override
                    public void onSuccess(Response response, String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // getBoolean and getString throw JSONException when the key is absent
                            // or has the wrong type. That lands in the catch below and leaves the
                            // screen unchanged.
                            boolean result = jsonObject.getBoolean("status");
                            if (result) {
                                String data = jsonObject.getString("data");
                                // The number returned is put straight into HTML; a count of zero
                                // reads as "no duplicate".
                                resultText.setText(Html.fromHtml("\t\t您好,本次查询内容仅限济宁市,查询重名操作" +
                                        "<font color='#FF0000'>成功</font>,<font color='#FF0000'>" + ("0".equals(data) ? "不存在重名" : "存在重名") + "</font>,重名" +
                                        "个数<font color='#FF0000'>" + data + "</font> 。"));
                                // This is the only place the view is shown. After an error reply,
                                // any earlier result stays on screen as it was.
                                resultText.setVisibility(View.VISIBLE);
                            } else {
                                String error = jsonObject.getString("error");
                                ToastUtils.show(error);
                            }
                        } catch (JSONException e) {
                            // A malformed reply is only logged, and the user sees no toast in this
                            // case.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int id, Call call, Exception e) {
                        // A transport failure shows a fixed failure toast and also leaves the
                        // previous result text in place.
                        ToastUtils.show("查询失败");
                    }
                });
    }
}
