/*
 * Handles a repeat permission check on the agreement page. A grant or a plain refusal loads the
 * agreement. A refusal with "don't ask again" asks for the activity's permissions once more.
 */
package com.ixnofen.sdk.impl.jzimp.game;

import com.game.sdk.utils.PermissionUtils;

/**
 * <p><b>类简介:</b>同意协议页面权限检查回调 </p>
 */
class AgreementPermissionRetryCallback implements PermissionUtils.PermissionCheckCallBack {

    final AgreementActivity activity;

    AgreementPermissionRetryCallback(AgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHasPermission() {
        activity.getAgreement();
    }

    @Override
    public void onUserHasAlreadyTurnedDown(String... permission) {
        activity.getAgreement();
    }

    @Override
    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
        // Request code 10086111 lets the activity tell this request's result apart from others.
        PermissionUtils.requestMorePermissions(activity, activity.getPermissions(), 10086111);
    }

}
