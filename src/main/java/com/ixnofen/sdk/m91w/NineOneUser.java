/*
 * Implements the JZUserAdapter calls by passing each one, with the activity given at construction,
 * to the NineOneSDK singleton. Constructing the adapter calls initSDK, which registers the channel
 * lifecycle callbacks.
 */
package com.ixnofen.sdk.m91w;

import android.app.Activity;

import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.JZUserAdapter;
import com.ixnofen.sdk.utils.Arrays;

public class NineOneUser extends JZUserAdapter {
    /**
     * isSupportMethod reports true only for these three names; isVerified is overridden but not
     * listed.
     */
    private String[] supportedMethods = new String[]{"login", "logout", "exit"};
    private Activity context;

    public NineOneUser(Activity context) {
        this.context = context;
          NineOneSDK.getInstance().initSDK(context, JZSDK.getInstance().getSDKParams());
    }

    @Override
    public void login() {
        NineOneSDK.getInstance().login(context);
    }

    @Override
    public void logout() {
        // The base logout runs before the SDK logout, which reports onLogoutSuccess.
        super.logout();
        NineOneSDK.getInstance().logout(context);
    }

    @Override
    public void exit() {
        NineOneSDK.getInstance().exit();
    }

    @Override
    public void isVerified() {
        NineOneSDK.getInstance().isVerified(context);
    }

    @Override
    public boolean isSupportMethod(String method) {
        return Arrays.contain(supportedMethods, method);
    }

}
