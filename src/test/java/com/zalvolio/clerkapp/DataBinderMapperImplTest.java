/*
 * Checks the clerkapp mapper's layout lookup and how it validates a root's layout tag before
 * binding, reusing one inflated view across all the cases.
 */
package com.zalvolio.clerkapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.view.View;

import com.zalvolio.clerkapp.databinding.ActivityExpenseBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {
    /**
     * This resolves to the mapper in the test's own package, not the merged androidx one, because
     * that is the class in scope without an import.
     */
    private final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

    @Test
    public void bindsOnlyARootWithItsLayoutsTag() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.activity_expense, null);
        assertEquals(R.layout.activity_expense, mapper.getLayoutId("layout/activity_expense_0"));
        // A layout that has no binding gives null instead of throwing.
        assertNull(mapper.getDataBinder(null, root, R.layout.msg_dialog));

        // The tag of a different layout is rejected before any binding is made.
        root.setTag("layout/activity_show_expense_0");
        try {
            mapper.getDataBinder(null, root, R.layout.activity_expense);
            fail();
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().startsWith("The tag for activity_expense is invalid"));
        }
        root.setTag(null);
        try {
            mapper.getDataBinder(null, root, R.layout.activity_expense);
            fail();
        } catch (RuntimeException expected) {
            assertEquals("view must have a tag", expected.getMessage());
        }
        // Restores the correct tag; after a successful bind the tag is cleared, which the last
        // assert checks.
        root.setTag("layout/activity_expense_0");
        ActivityExpenseBindingImpl binding = (ActivityExpenseBindingImpl) mapper.getDataBinder(null, root, R.layout.activity_expense);
        assertEquals(root.findViewById(R.id.ce_expense_amount), binding.ceExpenseAmount);
        assertNull(root.getTag());
    }
}
