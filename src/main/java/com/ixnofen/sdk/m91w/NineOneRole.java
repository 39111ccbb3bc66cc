/*
 * Role adapter whose only supported method is submitGameRoleInfo. Each role submission is uploaded
 * through JZGameManager first and then passed to NineOneSDK with the activity.
 */
package com.ixnofen.sdk.m91w;

import android.app.Activity;

import com.ixnofen.sdk.IRold;
import com.ixnofen.sdk.RoleInfo;
import com.ixnofen.sdk.plugin.JZGameManager;
import com.ixnofen.sdk.utils.Arrays;

public class NineOneRole implements IRold {

    private Activity context;
    private String[] supportedMethods = new String[]{"submitGameRoleInfo"};

    public NineOneRole(Activity context) {
        this.context = context;
    }

    @Override
    public boolean isSupportMethod(String method) {
        // Only "submitGameRoleInfo" matches, so any other method name returns false.
        return Arrays.contain(supportedMethods, method);
    }

    @Override
    public void submitGameRoleInfo(RoleInfo roleInfo) {
        JZGameManager.getInstance().uploadRoleInfo(roleInfo);
        NineOneSDK.getInstance().submitRoleInfo(context, roleInfo);
    }
}
