/*
 * Checks the buyer's mine tab purely as navigation. After MineJobsTest.loginToMine leaves
 * MainActivity on that tab, taps on the order cells, asset cells and the centre and bottom menus
 * are each matched to the screen they start, and where it matters to the extra that picks a tab or
 * a type.
 */
package com.lorlelin.juju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlelin.juju.main.MainActivity;
import com.lorlelin.juju.main.page_min.coupon.CouponActivity;
import com.lorlelin.juju.main.page_min.feed.NewFeedbackActivity;
import com.lorlelin.juju.main.page_min.recharge.RechargeActivity;
import com.lorlelin.juju.module.means.MeansActivity;
import com.lorlelin.juju.module.order.OrderMangerActivity;
import com.lorlelin.juju.module.xianx_list.XianxOrderActivity;
import com.lorlelin.juju.ui.activits.CommonListActivity;
import com.lorlelin.juju.ui.activits.UpdatePsdActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The buyer's mine tab: its order cells, asset cells and menus open their screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MinePageTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        main = MineJobsTest.loginToMine();
    }

    @Test
    public void anOrderCellOpensMyOrdersOnItsTab() throws Exception {
        RecyclerView cells = main.findViewById(R.id.min_top_re);
        Flows.clickRow(cells, 3);   // 已取消, the last of the six tabs
        // Flows.start builds the started screen, so the tab it selects from its intent can be
        // read.
        OrderMangerActivity orders = Flows.start(main, OrderMangerActivity.class);
        assertFalse(orders.isFinishing());
        // Cell 3 lands on tab 5, so cell positions and tab positions do not line up one to one.
        assertEquals(5, ((com.google.android.material.tabs.TabLayout) orders.findViewById(R.id.order_list_tab)).getSelectedTabPosition());
        Flows.click(main.findViewById(R.id.min_top_alldd));
        // The all-orders link passes icount 0, the first tab.
        assertEquals(0, Flows.next(main, OrderMangerActivity.class).getIntExtra("icount", -1));
    }

    @Test
    public void assetCellsAndMenusOpenTheirScreens() throws Exception {
        RecyclerView assets = main.findViewById(R.id.min_zc_re);
        Flows.clickRow(assets, 1);
        Flows.next(main, CouponActivity.class);
        Flows.clickRow(assets, 3);
        // Asset cell 3 opens MeansActivity with type 1; -1 would mean the extra is missing.
        assertEquals(1, Flows.next(main, MeansActivity.class).getIntExtra("type", -1));

        RecyclerView center = main.findViewById(R.id.mine_center_view).findViewById(R.id.min_cen_re);
        // Pairs of a row position and the screen that row should start; centre rows 1 and 2 are
        // not tapped.
        Object[][] entries = {{0, RechargeActivity.class}, {3, XianxOrderActivity.class}, {4, CommonListActivity.class}};
        for (Object[] e : entries) {
            Flows.clickRow(center, (int) e[0]);
            // The raw Class cast lets one loop hand Flows.next the expected screen for each row.
            Flows.next(main, (Class) e[1]);
        }
        // The bottom menu is a second RecyclerView inside mine_but_view, and its rows 0 and 3 are
        // checked.
        RecyclerView other = main.findViewById(R.id.mine_but_view).findViewById(R.id.min_but_re);
        Flows.clickRow(other, 0);
        Flows.next(main, NewFeedbackActivity.class);
        Flows.clickRow(other, 3);
        Flows.next(main, UpdatePsdActivity.class);
    }
}
