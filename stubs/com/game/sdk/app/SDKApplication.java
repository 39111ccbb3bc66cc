/* Stand-in for the 91 channel SDK's Application. */
package com.game.sdk.app;

import android.app.Application;

public class SDKApplication extends Application {
}
