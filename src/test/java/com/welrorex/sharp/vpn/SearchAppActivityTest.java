/*
 * Tests the per-app filter in SearchAppActivity: which apps are kept out of the tunnel, the
 * select-all toggle and the name search. Setup registers three launcher apps with the package
 * manager's shadow, launches main, opens the filter and waits for its rows to appear. Each
 * checkbox is found by the app label in its row. The choices are read back from the notSelectedApp
 * key and, after connecting, from OpenVPNService.
 */
package com.welrorex.sharp.vpn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kmykhan.sharpvpn.R;
import com.vpn.vpnlib.Saver;

import de.blinkt.openvpn.core.OpenVPNService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchAppActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    private SearchAppActivity search;

    @Before
    public void openTheAppFilter() throws Exception {
        // Registers launcher activities labelled Mail, Maps and Music, in packages
        // com.example.mail, com.example.maps and com.example.music.
        for (String name : new String[]{"Mail", "Maps", "Music"}) {
            ComponentName component = new ComponentName("com.example." + name.toLowerCase(), "Main");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(component).nonLocalizedLabel = name;
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
        }
        Saver.write(app, "FirstOpen", false);
        main = Screens.launch();
        main.findViewById(R.id.btnSelectApp).performClick();
        search = Screens.follow(main);
        // Rows are added after work off the main thread, so the test polls for at most 100 x 50
        // ms, idling the looper each time so posted rows get added.
        for (int i = 0; i < 100 && rows().getChildCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private LinearLayout rows() {
        return search.findViewById(R.id.llApps);
    }

    private CheckBox box(String name) {
        for (int i = 0; i < rows().getChildCount(); i++) {
            View row = rows().getChildAt(i);
            if (((TextView) row.findViewById(R.id.tvName)).getText().toString().equals(name)) return row.findViewById(R.id.cbApp);
        }
        throw new AssertionError(name + " is not listed");
    }

    private int selectAllIcon() {
        return shadowOf(((ImageView) search.findViewById(R.id.ivSelectAll)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void anUncheckedAppIsKeptOutOfTheTunnel() {
        assertEquals(View.GONE, search.findViewById(R.id.progressBar).getVisibility());
        box("Mail").setChecked(false);
        // Unchecking one app stores its package in notSelectedApp as a JSON array.
        assertEquals("[\"com.example.mail\"]", Saver.readString(app, "notSelectedApp", ""));
        Saver.write(app, "current_country", "{\"name\":\"Paris\",\"ip\":\"127.0.0.3\"}");
        main.findViewById(R.id.btnConnect).performClick();
        // Connecting passes that stored list to the service as its disallowed apps.
        assertArrayEquals(new String[]{"com.example.mail"}, OpenVPNService.getDisallowedApps());
    }

    @Test
    public void selectAllTogglesEveryAppAndTypingFiltersByName() {
        box("Mail").setChecked(false);
        // With one app unchecked the select-all icon shows the none state; one click checks every
        // app and the next click unchecks every app.
        assertEquals(R.drawable.ic_check_all_none, selectAllIcon());
        search.findViewById(R.id.ivSelectAll).performClick();
        assertEquals(R.drawable.ic_check_all, selectAllIcon());
        assertEquals(true, box("Mail").isChecked());
        search.findViewById(R.id.ivSelectAll).performClick();
        assertEquals(R.drawable.ic_check_all_none, selectAllIcon());
        assertEquals(false, box("Music").isChecked());

        ((EditText) search.findViewById(R.id.etSearch)).setText("ma");
        // Filtering by "ma" keeps Mail and Maps but not Music, so the match ignores case.
        assertEquals(2, rows().getChildCount());
        box("Maps");
    }
}
