/*
 * Collects a lost-item query from three key-value inputs and a free-text box, and opens
 * LoseDetailsActivity with those values. onCreate inflates the layout before calling initViews, so
 * every findView lookup has views to bind. The values travel as Intent extras keyed "loser",
 * "lostItemName", "lostItemAdress" and "lostItemDetails".
 */
package com.app.jnga.amodule.lose.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.app.jnga.utils.ZKeyEdit;

/**
 * 类描述：失物招领，综合查询界面
 */
public class LoseActivity extends BaseBackActivity {

    private ZKeyEdit zkePersonal;
    private ZKeyEdit zkeName;
    private ZKeyEdit zkeAddress;
    private EditText edtInformation;
    private Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lose);
        setTitle("失物招领、综合查询");

        initViews();
    }

    /**
     * Binds the views by id. The submit listener reads the inputs only when clicked, not during
     * setup, so edits made after the screen opens are the ones sent.
     */
    public void initViews() {
        zkePersonal = (ZKeyEdit) findView(R.id.zke_personal);
        zkeName = (ZKeyEdit) findView(R.id.zke_name);
        zkeAddress = (ZKeyEdit) findView(R.id.zke_address);
        edtInformation = (EditText) findView(R.id.edit_information);
        btnSubmit = (Button) findView(R.id.btn_submit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, LoseDetailsActivity.class);
                intent.putExtra("loser", zkePersonal.getValueName());
                intent.putExtra("lostItemName", zkeName.getValueName());
                // The key uses the same single-d spelling as the lostItemAdress field of
                // Lose.List.
                intent.putExtra("lostItemAdress", zkeAddress.getValueName());
                intent.putExtra("lostItemDetails", edtInformation.getText().toString());
                mActivity.startActivity(intent);
            }
        });
    }
}
