/*
 * Runs a rare-character lookup. The entered text goes out as a signed request, and the JSON reply
 * chooses among three outcomes. A non-empty data string is shown inside an HTML message, an empty
 * one hides the result and toasts that none were found, and a false status toasts the server's
 * error text. initViews wires the button, queryWord sends the request, and only the callback
 * changes the result view.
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

public class WordActivity extends BaseBackActivity {
    private Button queryButton;
    private ZEditTextWithClear wordInput;
    private TextView resultText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word);
        setTitle("生僻字查询");
        initViews();
    }

    public void initViews() {
        queryButton = (Button) findView(R.id.btn_query);
        wordInput = (ZEditTextWithClear) findView(R.id.zet_name);
        resultText = (TextView) findView(R.id.txt_submit);
        queryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is sent unchanged, even when it is empty.
                queryWord(wordInput.getText().toString());
            }
        });
    }

    private void queryWord(String word) {
        HashMap<String, Object> params = new HashMap<>();
        // As in the duplicate-name lookup, the text goes under the key "id". It is signed with
        // "convenience/uncommon", the same path as the suffix of the URL.
        params.put("id", word);
        HttpRequest.request("http://203.0.113.10/api/convenience/uncommon",
                new ApiSigner().buildSignedParams(params, "convenience/uncommon"), new StringCallback() {
                    @Override
                    public void onSuccess(Response response, String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            boolean result = jsonObject.getBoolean("status");
                            if (result) {
                                String data = jsonObject.getString("data");
                                // getString throws rather than returning null when the key is
                                // missing, so a check against the empty string is enough here. The
                                // return skips the hide-and-toast branch below.
                                if (!"".equals(data)) {
                                    resultText.setText(Html.fromHtml("\t\t您好,查询生僻字查询" +
                                            "<font color='#FF0000'>成功</font>,存在生僻字<font color='#FF0000'>" + data + "</font>"));
                                    resultText.setVisibility(View.VISIBLE);
                                    return;
                                }
                                // Hiding the view clears an earlier hit from the screen when a new
                                // lookup finds nothing.
                                resultText.setVisibility(View.GONE);
                                ToastUtils.show("无生僻字");
                            } else {
                                String error = jsonObject.getString("error");
                                ToastUtils.show(error);
                            }
                        } catch (JSONException e) {
                            // A malformed reply or a missing key is only logged, and the view is
                            // left as it was.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int id, Call call, Exception e) {
                        // A network failure shows a fixed toast and does not touch the result
                        // view.
                        ToastUtils.show("查询失败");
                    }
                });
    }
}
