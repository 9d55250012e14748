package com.standin.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in part shared by the HN union SDK and Xiaomi mediation stand-ins: the plain
 * placeholders that their ads show in place of real creatives. Every callback runs on the main
 * thread.
 */
public final class AdPlaceholder {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** A solid block with the ad's name in white; a click on it runs onClick. */
    public static TextView view(Context context, String label, int color, Runnable onClick) {
        TextView view = new TextView(context);
        view.setText(label);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(120);
        view.setOnClickListener(v -> onClick.run());
        return view;
    }

    /**
     * A full-screen dialog with the ad's name, a Close button and, when onSkip is given, a Skip
     * button; each button dismisses it before running its action.
     */
    public static Dialog dialog(Activity activity, String label, Runnable onClick, Runnable onClose, Runnable onSkip) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.rgb(0x20, 0x20, 0x60));
        layout.addView(view(activity, label, Color.rgb(0x30, 0x60, 0xC0), onClick));
        layout.addView(button(activity, dialog, "Close", onClose));
        if (onSkip != null) {
            layout.addView(button(activity, dialog, "Skip", onSkip));
        }
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    private static Button button(Activity activity, Dialog dialog, String text, Runnable action) {
        Button button = new Button(activity);
        button.setText(text);
        button.setOnClickListener(v -> {
            dialog.dismiss();
            action.run();
        });
        return button;
    }
}
