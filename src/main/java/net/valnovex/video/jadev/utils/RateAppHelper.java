/*
 * Keeps a launch counter and an answered flag in the private "rate_app" preferences. Once the
 * counter and the flag allow it, each call shows a two-button dialog, and either button sets the
 * flag so that later calls return early.
 */
package net.valnovex.video.jadev.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

public class RateAppHelper {

    private static final int LAUNCHES_BEFORE_PROMPT = 3;

    /**
     * Counts launches and, from the third on, asks for a rating until the user answers once.
     */
    public static void checkAndShow(final Activity activity) {
        final SharedPreferences prefs = activity.getSharedPreferences("rate_app", Context.MODE_PRIVATE);
        // Counted and saved before the checks, so every call counts: calls 1 and 2 store 1 and 2
        // and return, call 3 stores 3 and prompts.
        int launches = prefs.getInt("launches", 0) + 1;
        prefs.edit().putInt("launches", launches).apply();
        // Dismissing the dialog without a button leaves answered false, so the next call prompts
        // again.
        if (launches < LAUNCHES_BEFORE_PROMPT || prefs.getBoolean("answered", false)) {
            return;
        }

        new AlertDialog.Builder(activity)
                .setTitle("Rate this app")
                .setMessage("If you enjoy it, please take a moment to rate it.")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The flag is saved before the store activity starts, so it holds even if
                        // that start fails.
                        prefs.edit().putBoolean("answered", true).apply();
                        // A market details URI for this app's package name.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + activity.getPackageName())));
                    }
                })
                .setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean("answered", true).apply();
                    }
                })
                .show();
    }
}
