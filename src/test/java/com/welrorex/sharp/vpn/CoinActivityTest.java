/*
 * Drives CoinActivity and MainActivity under Robolectric to check how coins are earned: the daily
 * check-in, sharing, the rewarded video, the gift box on main and a failed ad. Before each test,
 * AdsHelper's shared full ad is cleared and a fresh CoinActivity is built. Coins are read from
 * tvCoins and dialogs are found through ShadowDialog. Screens runs the main looper so that delayed
 * ad and animation steps happen. The check-in test moves the stored checkinDay back by one to
 * reach a second day without waiting.
 */
package com.welrorex.sharp.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.ad.id.AdmobFullAdId;
import com.android.dialog.WatchVideoDialog;
import com.kmykhan.sharpvpn.R;
import com.vpn.vpnlib.Saver;
import com.welrorex.sharp.vpn.dialog.CheckinDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CoinActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private CoinActivity coins;

    @Before
    public void openTheCoinsScreen() throws ReflectiveOperationException {
        // AdsHelper is one shared instance, so this stops a full ad loaded by an earlier test from
        // changing what this one sees.
        Screens.resetAds();
        coins = Robolectric.buildActivity(CoinActivity.class).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Rows of llMenu in order: 0 opens the check-in dialog, 1 invites a friend and 2 offers the
     * 150-coin video.
     */
    private ViewGroup menuRow(int position) {
        return (ViewGroup) ((LinearLayout) coins.findViewById(R.id.llMenu)).getChildAt(position);
    }

    /** The check-in button of the check-in dialog shown last. */
    private static void checkin() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CheckinDialog);
        // The dialog's content is CheckinDialog's vertical layout; child 0 is the row of days and
        // child 1 is the button.
        ViewGroup content = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        content.getChildAt(1).performClick();
    }

    @Test
    public void menuListsTheWaysToEarnAndEachCheckinGivesTenCoinsPerDay() {
        assertEquals("0", text(coins, R.id.tvCoins));
        assertEquals(3, ((LinearLayout) coins.findViewById(R.id.llMenu)).getChildCount());
        assertEquals("Invite Friend", ((TextView) menuRow(1).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("+150 Coins", ((TextView) menuRow(2).findViewById(R.id.tvAction)).getText().toString());

        menuRow(0).performClick();
        // The check-in row also logs a GetCoinEvent analytics event, which Robolectric's ShadowLog
        // captures.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.startsWith("GetCoinEvent")));
        checkin();
        // performClick still reaches the listener on the now disabled button, and a second
        // check-in the same day adds nothing, so the total stays 10.
        checkin();
        assertEquals("10", text(coins, R.id.tvCoins));

        SharedPreferences prefs = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
        // Moving checkinDay back by one makes the last check-in belong to an earlier day, so a new
        // one is allowed.
        prefs.edit().putLong("checkinDay", prefs.getLong("checkinDay", 0) - 1).apply();
        menuRow(0).performClick();
        checkin();
        // The second check-in gives 2 x 10 = 20, so the total becomes 10 + 20 = 30.
        assertEquals("30", text(coins, R.id.tvCoins));
        ViewGroup days = (ViewGroup) ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // With a count of 2, cell index 1 is marked checked and index 2 is not.
        assertEquals(R.drawable.ic_check_in_checked, shadowOf(days.getChildAt(1).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.ic_check_in_none, shadowOf(days.getChildAt(2).getBackground()).getCreatedFromResId());
    }

    @Test
    public void mainOpensTheCheckinUntilTodaysIsDone() throws Exception {
        // With FirstOpen false, launch goes from the splash to main, and main shows the check-in
        // dialog by itself.
        Saver.write(app, "FirstOpen", false);
        MainActivity main = Screens.launch();
        checkin();
        assertEquals("10", text(main, R.id.tvCoins));
        int shown = ShadowDialog.getShownDialogs().size();
        Screens.launch();
        // Launching again after today's check-in shows no new dialog, so the count of shown
        // dialogs does not change.
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void sharingAndComingBackAddsEighty() {
        menuRow(1).performClick();
        // The invite row starts a share chooser; resuming the activity afterwards adds 80 coins.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(coins).getNextStartedActivity().getAction());
        Screens.resume(coins);
        assertEquals("80", text(coins, R.id.tvCoins));
    }

    @Test
    public void watchingTheVideoShowsTheThreeAnimationsInTurnThenAdds150() {
        menuRow(2).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ImageView gift = dialog.findViewById(R.id.ivGift);
        assertSame(coins.getDrawableGiftBox(), gift.getDrawable());
        dialog.findViewById(R.id.btnPositive).performClick();
        assertSame(coins.getDrawableGetCoin1(), gift.getDrawable());
        // Runs one main-looper task at a time, at most 50, and stops as soon as the first coin
        // animation is replaced, so the second drawable is still showing at the next check.
        for (int i = 0; i < 50 && gift.getDrawable() == coins.getDrawableGetCoin1(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertSame(coins.getDrawableGetCoin2(), gift.getDrawable());
        // One more second lets the second animation end, which shows the third drawable and adds
        // the 150 coins.
        Screens.idle(1);
        assertSame(coins.getDrawableGetCoin3(), gift.getDrawable());
        assertEquals("150", text(coins, R.id.tvCoins));
    }

    @Test
    public void theGiftBoxOnMainAdds150() throws Exception {
        Saver.write(app, "FirstOpen", false);
        MainActivity main = Screens.launch();
        main.findViewById(R.id.ivGiftBox).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        Screens.idle(1);
        assertEquals("150", text(main, R.id.tvCoins));
    }

    @Test
    public void aFailedAdSaysSoAndGrantsNothing() {
        // The reward callback fails the test if it runs, so the dialog must not grant coins.
        WatchVideoDialog dialog = new WatchVideoDialog(coins, coins, () -> fail("rewarded"), new AdmobFullAdId(coins, ""));
        dialog.show();
        dialog.findViewById(R.id.btnPositive).performClick();
        Screens.idle(1);
        assertEquals(coins.getString(R.string.watch_video_error), ((TextView) dialog.findViewById(R.id.tvMessage)).getText().toString());
        assertEquals("0", text(coins, R.id.tvCoins));
    }
}
