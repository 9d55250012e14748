package com.hn.union.hnu.pub;

import android.app.Activity;
import android.app.AlertDialog;

import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.model.UserInfo;
import com.standin.ads.AdPlaceholder;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the HN union SDK's sign-in, server data and quit dialog (the SDK and its server
 * cannot be had here). Sign-in always succeeds as a guest. The server's custom data is read from
 * the file that the system property hn.customData names (stubs/hn_custom_data.json by default);
 * a missing file fails the request. Listener calls come on the main thread.
 */
public class HNCUnionSDK {
    public static final String CUSTOM_DATA_PROPERTY = "hn.customData";

    public static void login(Activity activity, IHNELoginResultListener listener) {
        AdPlaceholder.MAIN.post(() -> listener.onSuccess(new UserInfo("guest@" + activity.getPackageName())));
    }

    public static void requestCustomData(Activity activity, IHNCustomListener listener) {
        String path = System.getProperty(CUSTOM_DATA_PROPERTY, "stubs/hn_custom_data.json");
        AdPlaceholder.MAIN.post(() -> {
            try {
                listener.onSuccess(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
            } catch (IOException e) {
                listener.onFail(e.toString());
            }
        });
    }

    public static void quit(Activity activity, IHNQuitResultListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Quit the game?")
                .setPositiveButton("Quit", (dialog, which) -> listener.onQuit())
                .setNegativeButton("Cancel", (dialog, which) -> listener.onCancel())
                .setCancelable(false)
                .show();
    }
}
