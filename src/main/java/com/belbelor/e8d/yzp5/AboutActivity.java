/*
 * Shows the app's name and version on an about screen, and routes taps to an update check, the
 * terms page and the privacy page. AboutActivity_ViewBinding fills the fields from the layout
 * named in getLayoutId. initContent sets the labels and runs one update check when the screen
 * opens, and onClick runs the same check when the user asks. showUpdateDialog is shared by both
 * update paths. onResume refreshes viewTag each time the screen comes back.
 */
package com.belbelor.e8d.yzp5;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum.ShowUpdateType;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;

import app.main.DependencyList;

import per.goweii.anylayer.DialogLayer;

/**
 * 关于我们 - 关于我们
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.tvVersion)
    public TextView tvVersion;
    @BindView(R.id.tvAppName)
    public TextView tvAppName;
    @BindView(R.id.viewTag)
    public View viewTag;


    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initContent(@Nullable Bundle savedInstanceState) {
        tvAppName.setText(AppUtils.getAppName());
        // The version line shows the localized version label and the app's version name, then a
        // slash and the value BFYMethod.getRelyVersion derives from DependencyList.dependencies.
        tvVersion.setText(String.format("%s %s / %s", getString(R.string.version), AppUtils.getAppVersionName(), BFYMethod.getRelyVersion(DependencyList.dependencies)));
        // Automatic check on open: a ShowUpdateTypeNone result shows nothing, and
        // ShowUpdateTypeForceUpdate opens the dialog without a cancel button.
        BFYMethod.getUpdateType(false,false, showUpdateType -> {
            if (showUpdateType!= ShowUpdateType.ShowUpdateTypeNone){
                showUpdateDialog(showUpdateType== ShowUpdateType.ShowUpdateTypeForceUpdate);
            }
        });
    }

    @OnClick({R.id.ivPageBack, R.id.tvUseTerms, R.id.tvPrivacyPolicy, R.id.lnUpdate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivPageBack:
                finish();
                break;
            case R.id.lnUpdate:
                //  检查更新
                BFYMethod.getUpdateType(false,true, showUpdateType -> {
                    // Branches the same way as the check on open, except that a none result shows
                    // a long toast telling the user the app is up to date.
                    if (showUpdateType!= ShowUpdateType.ShowUpdateTypeNone){
                        showUpdateDialog(showUpdateType== ShowUpdateType.ShowUpdateTypeForceUpdate);
                    }else {
                        Toast.makeText(this, R.string.toast_latest_version, Toast.LENGTH_LONG).show();
                    }
                });
                break;
            case R.id.tvUseTerms:
                // Does nothing when a NetWebActivity is already on top, so repeated taps don't
                // stack web pages. The pageValue extra is 1 for the terms link and 2 for the
                // privacy link.
                if (ActivityUtils.getTopActivity() instanceof NetWebActivity)
                    return;
                startActivity(new Intent(this, NetWebActivity.class).putExtra("pageValue", 1));
                break;
            case R.id.tvPrivacyPolicy:
                //  隐私政策
                if (ActivityUtils.getTopActivity() instanceof NetWebActivity)
                    return;
                // The PrivacyPolicy value from BFYConfig, or an empty string when absent, is
                // written to shared preferences under the same key before the web page is started.
                String privacyPolicy = BFYConfig.getOtherParamsForKey("PrivacyPolicy", "");
                SPUtils.getInstance().put("PrivacyPolicy", privacyPolicy);
                startActivity(new Intent(this, NetWebActivity.class).putExtra("pageValue", 2));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 隐私政策有就显示无就隐藏
        privacyPolicyShowState(viewTag);
    }

    /**
     * The dialog can't be closed by touching outside or pressing back. For a forced update the
     * cancel button is also hidden, which leaves tvUpdate as the only way out; it calls
     * BFYMethod.updateApk and then dismisses the dialog.
     */
    public final void showUpdateDialog(boolean isForceUpdate) {
        DialogLayer dialog = DialogLayer.with(AboutActivity.this);
        dialog.contentView(R.layout.dialog_update);
        dialog.setOutsideCancelable(false);
        dialog.setBackCancelable(false);
        dialog.bindView(holder -> {
            TextView tvCancel = holder.getView(R.id.tvCancel);
            if (isForceUpdate) {
                tvCancel.setVisibility(View.GONE);
            }
        });
        dialog.backgroundColor(ContextCompat.getColor(AboutActivity.this, R.color.bg_90000));
        dialog.dismissOnClick(R.id.tvCancel);

        dialog.onClick(R.id.tvUpdate, (layer, v) -> {
            BFYMethod.updateApk(AboutActivity.this);
            layer.dismiss();
        });

        dialog.show();
    }

}
