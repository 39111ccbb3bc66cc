/*
 * Handles the permission check on the agreement page. If permission is granted, or refused with
 * "don't ask again", the agreement is loaded. A plain refusal leaves the page as it is.
 */
package com.ixnofen.sdk.impl.jzimp.game;

import com.game.sdk.utils.PermissionUtils;

/**
 * <p><b>类简介:</b>同意协议页面权限检查回调 </p>
 */
class AgreementPermissionCallback implements PermissionUtils.PermissionCheckCallBack {

    final AgreementActivity activity;

    AgreementPermissionCallback(AgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHasPermission() {
        activity.getAgreement();
    }

    @Override
    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
        activity.getAgreement();
    }

    @Override
    public void onUserHasAlreadyTurnedDown(String... permission) {
        // do nothing
    }
}
