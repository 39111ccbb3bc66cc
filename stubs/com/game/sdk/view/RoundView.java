/* Stand-in for the 91 channel SDK's floating button. */
package com.game.sdk.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

public class RoundView {
    private static final RoundView instance = new RoundView();
    private TextView view;

    public static RoundView getInstance() {
        return instance;
    }

    public void showRoundView(Activity activity) {
        if (view != null) {
            return;
        }
        view = new TextView(activity);
        view.setText("91");
        view.setBackgroundColor(Color.rgb(255, 200, 0));
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view, new ViewGroup.LayoutParams(96, 96));
    }

    public void closeRoundView(Activity activity) {
        if (view != null) {
            ((ViewGroup) view.getParent()).removeView(view);
            view = null;
        }
    }
}
