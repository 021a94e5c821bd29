/*
 * Collects a report form and posts it to the reward report service. onCreate wires the submit
 * button and the location rows to the area picker. submitReport walks the children of
 * view_prize_content_layout and stops at the first empty required field. It caches each value in
 * inputValues by view id, then builds a signed parameter map from those values and the three radio
 * groups. The server reply code decides whether the screen closes.
 */
package com.app.jnga.amodule.prize.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.app.jnga.http.entity.HttpBaseReplyBean;
import com.app.jnga.utils.RequestSigner;
import com.app.jnga.utils.StyleTextUtils;
import com.app.jnga.utils.SystemUtils;
import com.app.jnga.utils.ZKeyEdit;
import com.app.jnga.utils.ZKeyText;
import com.zcolin.frame.http.HttpRequest;
import com.zcolin.frame.http.callback.JsonCallback;
import com.zcolin.frame.util.PrefsUtils;
import com.zcolin.frame.util.StringUtils;
import com.zcolin.frame.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class PrizeFirearmsActivity extends BaseBackActivity{
    /**
     * Latest value of each form field, keyed by view id. submitReport fills it and reads it back
     * when building the request; each pass overwrites entries per id, and nothing here removes
     * them.
     */
    private SparseArray<String> inputValues = new SparseArray<String>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prize_firearms);
        setTitle(getString(R.string.zz_sqsbyzjb));

        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitReport();
            }
        });

        // Each location row opens the same area list, and the picked name is written into the row
        // that was tapped.
        findViewById(R.id.zke_location_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAreaPicker(v);
            }
        });

        findViewById(R.id.zke_other_location_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAreaPicker(v);
            }
        });

        findViewById(R.id.zke_other_location_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAreaPicker(v);
            }
        });

        findViewById(R.id.zke_Illegal_location_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAreaPicker(v);
            }
        });

        // The brackets("{}") call marks the braced part of the text, which is drawn in the
        // red_light colour.
        TextView tipTv = (TextView) findViewById(R.id.view_detail_tip_tv);
        tipTv.setText(StyleTextUtils.style("举报内容(须注明违法时间、违法地点及违法事实以便核查反馈):  {*}")
                      .brackets("{}")
                      .color(ContextCompat.getColor(this,R.color.red_light))
                      .build());
    }

    /**
     * Shows the area list and writes the picked area into the clicked ZKeyText.
     */
    private void showAreaPicker(final View target) {
        // The list comes from R.array.lock_areas. Target must be a ZKeyText, or the cast in the
        // callback throws ClassCastException. The value changes only when an item is tapped;
        // closing the dialog without a pick leaves it as it was.
        new MaterialDialog.Builder(this).items(R.array.lock_areas).itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence name) {
                ((ZKeyText) target).setValueName(name.toString());
            }
        }).show();
    }

    private void submitReport() {
        boolean errFlag = false;
        LinearLayout contentLayout = (LinearLayout) findViewById(R.id.view_prize_content_layout);
        // Only direct children are checked, in layout order. The first empty required field sets
        // errFlag and ends the loop, so fields after it are not cached on that attempt.
        for (int i = 0; i < contentLayout.getChildCount(); i++) {
            View childAt = contentLayout.getChildAt(i);
            // ZKeyEdit and ZKeyText values count as missing only when the view reports itself
            // mandatory, while the edit_content box is always required.
            if (childAt instanceof ZKeyEdit) {
                ZKeyEdit zKeyEdit = (ZKeyEdit) childAt;
                if (zKeyEdit.isMandatory() && StringUtils.isEmpty(zKeyEdit.getValueName())) {
                    errFlag = true;
                    break;
                }
                inputValues.put(zKeyEdit.getId(),zKeyEdit.getValueName());
            } else if (childAt.getId() == R.id.edit_content) {
                EditText content = (EditText) childAt;
                String value = content.getText().toString();
                if (StringUtils.isEmpty(value)) {
                    errFlag = true;
                    break;
                }
                inputValues.put(content.getId(), value);
            } else if (childAt instanceof ZKeyText) {
                ZKeyText zKeyText = (ZKeyText) childAt;
                if (zKeyText.isMandatory() && StringUtils.isEmpty(zKeyText.getValueName())) {
                    errFlag = true;
                    break;
                }
                inputValues.put(zKeyText.getId(), zKeyText.getValueName());
            }
        }
        // When a field is missing, only the tip dialog is shown and no request is sent.
        if (errFlag) {
            new MaterialDialog.Builder(this).title(R.string.tip)
                         .content(StyleTextUtils.style(
                                 "{*}为必填项目，请填写。")
                                           .brackets("{}")
                                           .color(ContextCompat.getColor(this, R.color.red_light))
                                           .build())
                         .positiveText("好的")
                         .show();
            return;
        }

        RadioGroup typeRG = (RadioGroup) findViewById(R.id.type_radio_group);
        RadioGroup reportSexRG = (RadioGroup) findViewById(R.id.report_sex_radio_group);
        RadioGroup offenderSexRG = (RadioGroup) findViewById(R.id.offender_sex_radio_group);

        // Only myPhone and imei are passed to sign. Every field put afterwards is added to the
        // returned map outside the signing call.
        RequestSigner requestSigner = new RequestSigner();
        HashMap<String, Object> params = new HashMap<>();
        params.put("myPhone",PrefsUtils.getString("phone", "phone", ""));
        params.put("imei", SystemUtils.getImei(context));
        Map<String, Object> sign = requestSigner.sign(params, "reward/report/save");
        sign.put("tokencard", PrefsUtils.getString("verify_code", "verify_code", ""));
        // The code comes from the checked button id: sheqiang_rb gives "0", and any other state,
        // including nothing checked (id -1), gives "1".
        sign.put("type", ((typeRG.getCheckedRadioButtonId() == R.id.sheqiang_rb) ? "0" : "1"));
        sign.put("reporterName", inputValues.get(R.id.zke_name_edit));
        // Sex follows the same rule: male_rb (or other_male_rb for the offender) gives "1", and
        // anything else gives "0".
        sign.put("reporterSex", (reportSexRG.getCheckedRadioButtonId() == R.id.male_rb) ? "1" : "0");
        sign.put("reporterPhone", inputValues.get(R.id.zke_phone_edit));
        sign.put("reporterIdno", inputValues.get(R.id.zke_idcard_edit));
        // Each address is the picked area followed directly by its detail text, with no separator;
        // area "A" and detail "B" give "AB".
        sign.put("reporterAddress", inputValues.get(R.id.zke_location_view) + inputValues.get(R.id.view_location_detail_edit));
        sign.put("reportContent", inputValues.get(R.id.edit_content));
        sign.put("offenderName", inputValues.get(R.id.zke_other_name_edit));
        sign.put("offenderNickname", inputValues.get(R.id.zke_other_nick_name_edit));
        sign.put("offenderSex", (offenderSexRG.getCheckedRadioButtonId() == R.id.other_male_rb) ? "1" : "0");
        sign.put("offenderPhone", inputValues.get(R.id.zke_other_phone_edit));
        sign.put("offenderAddress", inputValues.get(R.id.zke_other_location_view) + inputValues.get(R.id.view_other_location_detail_edit));
        sign.put("offendLocation", inputValues.get(R.id.zke_Illegal_location_view) + inputValues.get(R.id.view_Illegal_location_detail_edit));


        // The signed map is posted. A reply code of 1 shows a success toast and closes the screen;
        // any other code shows a failure toast and leaves the form filled for another try.
        HttpRequest.post("https://203.0.113.5:8443/jnga/appService/reward/report/save", sign,
                         new JsonCallback<HttpBaseReplyBean>(HttpBaseReplyBean.class, context, "正在提交……") {
                             @Override
                             public void onSuccess(Response response, HttpBaseReplyBean data) {
                                 if(data.code == 1){
                                     ToastUtils.show("举报成功");
                                     finish();
                                 }else ToastUtils.show("举报失败");
                             }
                          });
    }
}
