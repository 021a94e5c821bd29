/*
 * Collects a household-registration consultation from the user. They pick a branch office, then a
 * police station under that branch, may fill the address field, type the question and submit.
 * loadOfficeList and loadStationList each fetch a signed list, show it in a single-choice dialog
 * and store the picked value in officeId or stationId. The station list cannot be opened until
 * officeId is set. submitConsultation checks the shown selections and the content, posts the form
 * with the stored card id and token, and closes the screen when the post succeeds.
 */
package com.app.jnga.amodule.complaint.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.app.jnga.http.entity.HttpBaseReply;
import com.app.jnga.utils.ApiSigner;
import com.app.jnga.utils.SystemUtils;
import com.app.jnga.utils.ZKeyEdit;

import com.zcolin.frame.http.HttpRequest;
import com.zcolin.frame.http.callback.JsonCallback;
import com.zcolin.frame.http.callback.StringCallback;
import com.zcolin.frame.util.PrefsUtils;
import com.zcolin.frame.util.ToastUtils;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConsultationActivity extends BaseBackActivity {
    private TextView policeView;
    private TextView officeView;
    private ZKeyEdit addressEdit;
    private EditText contentEdit;
    private Button submitButton;

    /**
     * Server values behind the names shown in officeView and policeView; each stays null until the
     * user picks an item from the matching dialog.
     */
    private String officeId;
    private String stationId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_consultation);
        setTitle("户政在线咨询");
        initViews();
    }

    public void initViews() {
        officeView = (TextView) findView(R.id.txt_office);
        policeView = (TextView) findView(R.id.txt_police);
        addressEdit = (ZKeyEdit) findView(R.id.zke_address);
        contentEdit = (EditText) findView(R.id.edit_content);
        submitButton = (Button) findView(R.id.btn_submit);

        officeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadOfficeList();
            }
        });

        policeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // officeId is null until a branch is picked, so this check stops the station
                // request from going out without an id; the empty-string test also blocks a blank
                // value taken from the list.
                if("".equals(officeId) || officeId == null){
                    ToastUtils.show("请先选择分局");
                    return;
                }
                loadStationList();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitConsultation();
            }
        });
    }

    private void loadOfficeList(){
        HashMap<String,Object> params = new HashMap<>();
        // The signer gets the empty parameter map plus the same path that ends the URL, and its
        // result is what is sent.
        HttpRequest.request("http://203.0.113.10/api/arch/police",new ApiSigner().buildSignedParams(params,"arch/police"),new StringCallback() {
            @Override
            public void onSuccess(Response response, String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Only a true status opens the dialog; a false status, a missing key or
                    // malformed JSON ends in the catch below and the screen stays as it was.
                    if(jsonObject.getBoolean("status")){
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        final ArrayList<String> list = new ArrayList<>();
                        final ArrayList<String> ids = new ArrayList<>();
                        // list and ids are filled side by side, so the dialog index maps a shown
                        // name to its value; for example, picking the second item shows
                        // list.get(1) and sets officeId to ids.get(1).
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = (JSONObject)jsonArray.get(i);
                            list.add(object.getString("text"));
                            ids.add(object.getString("value"));
                        }
                        new MaterialDialog.Builder(ConsultationActivity.this)
                                .title("选择公安局")
                                .items(list)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                        officeView.setText(list.get(which));
                                        officeId = ids.get(which);
                                    }
                                })
                                .show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int i, Call call, Exception e) {

            }
        });
    }

    /**
     *  派出所列表
     */
    private void loadStationList(){
        HashMap<String,Object> params = new HashMap<>();
        // The branch value picked last is sent as id, so a second branch choice changes the
        // stations offered on the next tap.
        params.put("id",officeId);
        HttpRequest.request("http://203.0.113.10/api/convenience/station",new ApiSigner().buildSignedParams(params,"convenience/station"),new StringCallback() {
            @Override
            public void onSuccess(Response response, String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if(jsonObject.getBoolean("status")){
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        final ArrayList<String> list = new ArrayList<>();
                        final ArrayList<String> ids = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = (JSONObject)jsonArray.get(i);
                            list.add(object.getString("text"));
                            ids.add(object.getString("value"));
                        }
                        new MaterialDialog.Builder(ConsultationActivity.this)
                                .title("选择派出所")
                                .items(list)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                        policeView.setText(list.get(which));
                                        // stationId is what submitConsultation later sends as id.
                                        stationId = ids.get(which);
                                    }
                                })
                                .show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int i, Call call, Exception e) {

            }
        });
    }

    private void submitConsultation(){
        // These checks read the displayed texts, not officeId or stationId. They run in order and
        // stop at the first empty field with a toast.
        if(officeView.getText().toString().equals("")){
            ToastUtils.show("请选择分局");
            return;
        }
        if(policeView.getText().toString().equals("")){
            ToastUtils.show("请选择单位");
            return;
        }
        if(contentEdit.getText().toString().equals("")){
            ToastUtils.show("请输入内容");
            return;
        }
        HashMap<String,Object> params = new HashMap<>();
        // fcard and token come from preferences and default to an empty string when absent, so the
        // request is still sent without them.
        params.put("fcard", PrefsUtils.getString("code_id","code_id",""));
        params.put("id", stationId);
        // The address is not checked above, so ftitle carries whatever getValueName returns.
        params.put("ftitle", addressEdit.getValueName());
        params.put("fdetail", contentEdit.getText().toString());
        params.put("uuid", SystemUtils.getPhoneDeviceId(activity));
        params.put("token", PrefsUtils.getString("token","token",""));
        // Unlike the two list requests, this is a POST whose reply is mapped to HttpBaseReply; the
        // callback also gets the activity and a loading text.
        HttpRequest.post("http://203.0.113.10/api/convenience/consult",new ApiSigner().buildSignedParams(params,"convenience/consult"), new JsonCallback<HttpBaseReply>(HttpBaseReply.class,activity,"正在加载...") {
            @Override
            public void onSuccess(Response response, HttpBaseReply httpBaseReply) {
                ToastUtils.show("提交成功，请到户政我的咨询下查看");
                // The screen closes only in onSuccess, so on any other outcome the filled form
                // stays open for another try.
                activity.finish();
            }
        });
    }
}
