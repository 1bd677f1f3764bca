/*
 * Success screen shown after a contract is submitted or signed. Back simply closes it. The other
 * two buttons open MainActivity on tab 3 or tab 0 and then close this screen, so it does not stay
 * on the back stack behind MainActivity.
 */
package com.lorlelin.juju.module.zqht;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.BaseActivity;
import com.lorlelin.juju.main.MainActivity;

public class SubmitFinishActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;

    public static void start(Context context) {
        Intent starter = new Intent(context, SubmitFinishActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_period_finish);
        ButterKnife.bind(this);

        tvTitleCenter.setText("签署成功");
    }

    @OnClick({R.id.iv_btn_back, R.id.tv_btn_about, R.id.tv_btn_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_btn_about:
                MainActivity.startWithTab(this, 3);
                finish();
                break;
            case R.id.tv_btn_home:
                MainActivity.startWithTab(this, 0);
                finish();
                break;
        }
    }
}
