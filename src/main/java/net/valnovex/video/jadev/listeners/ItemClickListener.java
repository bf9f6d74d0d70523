/*
 * Callback giving a list owner the acted-on row's view and position.
 */
package net.valnovex.video.jadev.listeners;

import android.view.View;

public interface ItemClickListener {
    void onViewAction(View v, int position);
}
