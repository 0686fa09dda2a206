/*
 * Maps six app layout resource ids to their binding classes. getDataBinder turns a layout resource
 * id into a local constant through INTERNAL_LAYOUT_ID_LOOKUP, then requires the root view's tag to
 * equal the expected "layout/..._0" string before it constructs the binding; layouts not in the
 * table give null. getLayoutId goes the other way, from tag string to resource id.
 * convertBrIdToString resolves binding-variable ids, and collectDependencies returns the
 * baseAdapters mapper as the single dependency.
 */
package com.zalvolio.clerkapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalvolio.clerkapp.databinding.ActivityExpenseBindingImpl;
import com.zalvolio.clerkapp.databinding.ActivityShowExpenseBindingImpl;
import com.zalvolio.clerkapp.databinding.ActivityShowSummaryBindingImpl;
import com.zalvolio.clerkapp.databinding.ActivityUserDetailBindingImpl;
import com.zalvolio.clerkapp.databinding.ActivityWebViewBindingImpl;
import com.zalvolio.clerkapp.databinding.AddExpenseAdapterBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
     * means "not one of these layouts".
     */
    private static final int LAYOUT_ACTIVITYEXPENSE = 1;
    private static final int LAYOUT_ACTIVITYSHOWEXPENSE = 2;
    private static final int LAYOUT_ACTIVITYSHOWSUMMARY = 3;
    private static final int LAYOUT_ACTIVITYUSERDETAIL = 4;
    private static final int LAYOUT_ACTIVITYWEBVIEW = 5;
    private static final int LAYOUT_ADDEXPENSEADAPTER = 6;
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_expense, LAYOUT_ACTIVITYEXPENSE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_show_expense, LAYOUT_ACTIVITYSHOWEXPENSE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_show_summary, LAYOUT_ACTIVITYSHOWSUMMARY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_detail, LAYOUT_ACTIVITYUSERDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_expense_adapter, LAYOUT_ADDEXPENSEADAPTER);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        // For example, R.layout.activity_web_view gives 5; an unregistered id gives 0 and falls
        // through to return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A missing tag throws RuntimeException. A tag that is present but differs from the
            // exact expected string throws IllegalArgumentException that names the received tag.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYEXPENSE:
                    if ("layout/activity_expense_0".equals(tag)) {
                        return new ActivityExpenseBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_expense is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYSHOWEXPENSE:
                    if ("layout/activity_show_expense_0".equals(tag)) {
                        return new ActivityShowExpenseBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_show_expense is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYSHOWSUMMARY:
                    if ("layout/activity_show_summary_0".equals(tag)) {
                        return new ActivityShowSummaryBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_show_summary is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYUSERDETAIL:
                    if ("layout/activity_user_detail_0".equals(tag)) {
                        return new ActivityUserDetailBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_user_detail is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYWEBVIEW:
                    if ("layout/activity_web_view_0".equals(tag)) {
                        return new ActivityWebViewBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
                case LAYOUT_ADDEXPENSEADAPTER:
                    if ("layout/add_expense_adapter_0".equals(tag)) {
                        return new AddExpenseAdapterBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for add_expense_adapter is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        if (views != null) {
            if (views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and an unknown tag both give 0, the same not-found value that the
        // SparseIntArray lookup uses.
        if (tag == null) {
            return 0;
        }
        Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 is registered; SparseArray.get returns null for any other id.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * The tables sit in nested holder classes, so each map is filled on the first access to its
     * holder class rather than when the outer class loads.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    private static class InnerLayoutIdLookup {
        /**
         * Keys must match the tag strings checked in getDataBinder. Adding a layout means updating
         * this map, INTERNAL_LAYOUT_ID_LOOKUP and the switch together.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<>(6);

        static {
            sKeys.put("layout/activity_expense_0", R.layout.activity_expense);
            sKeys.put("layout/activity_show_expense_0", R.layout.activity_show_expense);
            sKeys.put("layout/activity_show_summary_0", R.layout.activity_show_summary);
            sKeys.put("layout/activity_user_detail_0", R.layout.activity_user_detail);
            sKeys.put("layout/activity_web_view_0", R.layout.activity_web_view);
            sKeys.put("layout/add_expense_adapter_0", R.layout.add_expense_adapter);
        }
    }
}
