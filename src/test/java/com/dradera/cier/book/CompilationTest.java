/*
 * Opens compilation 1 as user 10003 and subscribes to it from its bottom bar. The private
 * "fenBeiBean" field of the screen is read by reflection to get the balance, so the test waits for
 * that field to be set before it takes the starting value.
 */
package com.dradera.cier.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.dradera.cier.R;
import com.dradera.cier.ServerTest;
import com.dradera.cier.activity.CollectionToBuyActivity;
import com.dradera.cier.bean.UserFenBeiBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** A compilation: its books, and subscribing to it with the balance. */
public class CompilationTest extends ServerTest {

    @Test
    public void subscribingToACompilationPaysForItAndHidesTheOffer() throws Exception {
        login("10003", "tok-10003");
        CollectionToBuyActivity page = Robolectric.buildActivity(CollectionToBuyActivity.class,
                new Intent().putExtra("compilation_id", 1)).setup().get();
        waitFor(() -> BookTest.text(page, R.id.tv_compilation_name).equals("阿木故事合辑")
                && ReflectionHelpers.getField(page, "fenBeiBean") != null);
        assertEquals("作品2本", BookTest.text(page, R.id.tv_book_count));
        assertEquals("订阅40分贝", BookTest.text(page, R.id.tv_subscribe));
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_bottom_view).getVisibility());
        double before = balance(page);

        page.findViewById(R.id.ll_subscribe).performClick();
        waitFor(() -> page.findViewById(R.id.rl_bottom_view).getVisibility() == View.GONE);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The comparison is exact, so a balance of 100.0 must become exactly 60.0.
        waitFor(() -> balance(page) == before - 40);
    }

    private static double balance(CollectionToBuyActivity page) {
        // Reads the field by name; renaming it in the activity breaks this lookup.
        return ReflectionHelpers.<UserFenBeiBean>getField(page, "fenBeiBean").getFenbei();
    }
}
