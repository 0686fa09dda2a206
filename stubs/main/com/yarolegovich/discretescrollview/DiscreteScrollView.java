// Stand-in for com.yarolegovich.discretescrollview, which no registry serves: a RecyclerView that
// snaps one item to the centre and tells its listeners which item is current.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

public class DiscreteScrollView extends RecyclerView {
    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final List<OnItemChangedListener> listeners = new ArrayList<>();
    private DiscreteScrollItemTransformer transformer;
    private int currentItem = NO_POSITION;

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(context, HORIZONTAL, false);
        setLayoutManager(layoutManager);
        snapHelper.attachToRecyclerView(this);
    }

    public void setOrientation(DSVOrientation orientation) {
        layoutManager.setOrientation(orientation.recyclerOrientation);
    }

    public void addOnItemChangedListener(OnItemChangedListener<?> listener) {
        listeners.add(listener);
    }

    public void setItemTransitionTimeMillis(int millis) {
        // Snapping takes the RecyclerView's own smooth-scroll time.
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        this.transformer = transformer;
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        // Announces the position before any layout, so a listener may get a null holder; the
        // library also announces the first item after its first layout, which this stub never
        // does.
        setCurrentItem(position);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        View snapView = snapHelper.findSnapView(layoutManager);
        if (state == SCROLL_STATE_IDLE && snapView != null) {
            setCurrentItem(getChildAdapterPosition(snapView));
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Items change only on scroll, not at layout as in the library, so they stay unscaled
        // until first scrolled.
        if (transformer == null) {
            return;
        }
        boolean horizontal = layoutManager.getOrientation() == HORIZONTAL;
        float centre = (horizontal ? getWidth() : getHeight()) / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCentre = horizontal ? (child.getLeft() + child.getRight()) / 2f : (child.getTop() + child.getBottom()) / 2f;
            float size = Math.max(1, horizontal ? child.getWidth() : child.getHeight());
            transformer.transformItem(child, (childCentre - centre) / size);
        }
    }

    @SuppressWarnings("unchecked")
    private void setCurrentItem(int position) {
        if (position == currentItem || position == NO_POSITION) {
            return;
        }
        currentItem = position;
        for (OnItemChangedListener listener : listeners) {
            listener.onCurrentItemChanged(findViewHolderForAdapterPosition(position), position);
        }
    }

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(T viewHolder, int adapterPosition);
    }
}
