/*
 * Collects the search criteria for a missing-person query in seven key/value inputs. After
 * checking the sex field, it opens PopulationDetailedActivity with every value as an intent extra.
 */
package com.app.jnga.amodule.population.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.app.jnga.utils.ZKeyEdit;
import com.zcolin.frame.util.ToastUtils;

public class PopulationActivity extends BaseBackActivity {
    private Button submitButton;
    private ZKeyEdit nameInput,sexInput,heightInput,featuresInput,clothesInput,goodsInput,addressInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_population);
        setTitle("走失人口查询");
        initView();
    }


    public void initView() {
        nameInput = (ZKeyEdit)findView(R.id.zke_name);
        sexInput = (ZKeyEdit)findView(R.id.zke_sex);
        heightInput = (ZKeyEdit)findView(R.id.zke_height);
        featuresInput = (ZKeyEdit)findView(R.id.zke_features);
        clothesInput = (ZKeyEdit)findView(R.id.zke_clothes);
        goodsInput = (ZKeyEdit)findView(R.id.zke_goods);
        addressInput = (ZKeyEdit)findView(R.id.zke_address);

        submitButton = (Button) findView(R.id.btn_submit);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sex must read exactly "男" or "女"; an empty field or any other text stops
                // navigation and shows a prompt instead.
                if ("男".equals(sexInput.getValueName())||"女".equals(sexInput.getValueName())){
                    Intent intent = new Intent(activity, PopulationDetailedActivity.class);
                    // Of these extras, PopulationDetailedActivity reads only strayMan, which it
                    // puts in its search box; the other extras travel on the intent but are not
                    // read there.
                    intent.putExtra("strayMan", nameInput.getValueName());
                    intent.putExtra("sex", sexInput.getValueName());
                    intent.putExtra("height", heightInput.getValueName());

                    intent.putExtra("characteristic", featuresInput.getValueName());
                    intent.putExtra("dress", clothesInput.getValueName());
                    intent.putExtra("personalEffects", goodsInput.getValueName());

                    intent.putExtra("lostPlace", addressInput.getValueName());
                    startActivity(intent);
                }else {
                    ToastUtils.show("性别请填写男或者女");
                }

            }
        });
    }

}
