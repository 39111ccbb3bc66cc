/*
 * Asks for phone-state and storage permissions when created, then lets PermissionUtils handle the
 * answer with one of two callbacks chosen by the request code. In the agreement dialog, 同意 sets
 * RESULT_OK before finishing, while 不同意 just finishes, which leaves the caller with the default
 * RESULT_CANCELED.
 */
package com.ixnofen.sdk.impl.jzimp.game;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.game.sdk.utils.PermissionUtils;

public class AgreementActivity extends Activity {
    private static final int REQUEST_PERMISSIONS = 10086110;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PermissionUtils.requestMorePermissions(this, getPermissions(), REQUEST_PERMISSIONS);
    }

    /** 重新申请（10086111）的结果交给 AgreementPermissionCallback */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Every other code, including the first request's, takes the retry callback; in JZSDKTest
        // a permanent refusal is then requested again with 10086111.
        PermissionUtils.onRequestMorePermissionsResult(this, permissions, requestCode == 10086111
                ? new AgreementPermissionCallback(this) : new AgreementPermissionRetryCallback(this));
    }

    String[] getPermissions() {
        return new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    void getAgreement() {
        new AlertDialog.Builder(this)
                .setTitle("用户协议")
                .setMessage("读取手机状态和存储只用于账号安全和游戏运行。")
                .setPositiveButton("同意", (dialog, which) -> {
                    setResult(RESULT_OK);
                    finish();
                })
                .setNegativeButton("不同意", (dialog, which) -> finish())
                .show();
    }
}
