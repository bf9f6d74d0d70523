/*
 * Callback SearchFragment registers on VideoAdapter, receiving row view and position.
 */
package net.valnovex.video.jadev.listeners;

import android.view.View;

public interface ItemLongClickListener {
    void onViewAction(View v, int position);
}
