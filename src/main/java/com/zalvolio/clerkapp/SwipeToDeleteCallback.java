/*
 * Abstract ItemTouchHelper callback that supports a left swipe but no dragging.
 */
package com.zalvolio.clerkapp;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets a row be swiped away to the left; the screen decides in onSwiped what removing means.
 */
public abstract class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {
    Context mContext;

    public SwipeToDeleteCallback(Context context) {
        // Zero drag directions disables reordering; LEFT is the only swipe direction, so right
        // swipes are ignored.
        super(0, ItemTouchHelper.LEFT);
        mContext = context;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        // Dragging is never enabled, so this returns false, meaning no move took place.
        return false;
    }
}
