/*
 * Tests SelectCountry, the server-list screen, and the response mapping behind it. Each test first
 * clears the static category cache. The first test writes a server list to file a, follows main's
 * connect button to the screen, checks its coins, rows and flags, and then picks a server. The
 * second test covers a missing list and a response in which one group has no servers.
 */
package com.welrorex.sharp.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.feature.ServerData;
import com.android.model.Category;
import com.android.model.FR;
import com.android.model.ListCategoriesResponse;
import com.android.utils.FileUtils;
import com.kmykhan.sharpvpn.R;
import com.vpn.vpnlib.Saver;
import com.welrorex.sharp.vpn.model.ListCategoriesKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectCountryTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void newProcess() {
        // listCategories is static and outlives a single test, so clearing it makes the screen
        // build its list again.
        ServerData.listCategories = null;
    }

    private static String text(ViewGroup row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int flag(ViewGroup row) {
        return shadowOf(((ImageView) row.findViewById(R.id.ivFlag)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsEachGroupWithItsServersAndTheChosenServerReachesMain() throws Exception {
        // File a holds the server-list JSON that the screen reads: France with Paris and Lyon, and
        // Japan with Tokyo.
        FileUtils.save(app, "a", "{\"FR\":{\"name\":\"France\",\"list\":[{\"name\":\"Paris\",\"ip\":\"127.0.0.3\"},"
                + "{\"name\":\"Lyon\",\"ip\":\"127.0.0.4\"}]},\"JP\":{\"name\":\"Japan\",\"list\":[{\"name\":\"Tokyo\",\"ip\":\"127.0.0.5\"}]}}");
        Saver.write(app, "FirstOpen", false);
        Saver.write(app, "coins", 30);
        MainActivity main = Screens.launch();
        main.findViewById(R.id.btnConnect).performClick();
        SelectCountry select = Screens.follow(main);
        assertEquals("30", ((TextView) select.findViewById(R.id.tvTotalCoinSelectCountry)).getText().toString());
        LinearLayout list = select.findViewById(R.id.llCategories);
        // Each group gives a header row followed by one row per server: France, Paris, Lyon,
        // Japan, Tokyo makes 5 rows, with Japan at index 3 and Tokyo at index 4.
        assertEquals(5, list.getChildCount());
        ViewGroup france = (ViewGroup) list.getChildAt(0);
        ViewGroup japan = (ViewGroup) list.getChildAt(3);
        assertEquals("France", text(france, R.id.tvName));
        assertEquals(R.drawable.ic_list_fr, flag(france));
        assertEquals("Lyon", ((TextView) list.getChildAt(2)).getText().toString());
        assertEquals("Japan", text(japan, R.id.tvName));
        assertEquals(R.drawable.ic_list_jp, flag(japan));

        // Picking Tokyo finishes the screen, and resuming main shows Tokyo as the chosen country.
        list.getChildAt(4).performClick();
        assertTrue(select.isFinishing());
        Screens.resume(main);
        assertEquals("Tokyo", ((TextView) main.findViewById(R.id.tvCountry)).getText().toString());
    }

    @Test
    public void missingListsAndGroupsGiveNoRows() {
        // With no cache and no file a, the screen lists no rows.
        SelectCountry select = Robolectric.buildActivity(SelectCountry.class).setup().get();
        assertEquals(0, ((LinearLayout) select.findViewById(R.id.llCategories)).getChildCount());

        // A FR group with a null list still gives a category with no countries, while the null
        // second group gives none.
        List<Category> categories = ListCategoriesKt.toListCategories(new ListCategoriesResponse(new FR(null, "France"), null), app);
        assertEquals(1, categories.size());
        assertEquals("France", categories.get(0).getName());
        assertTrue(categories.get(0).getCountries().isEmpty());
    }
}
