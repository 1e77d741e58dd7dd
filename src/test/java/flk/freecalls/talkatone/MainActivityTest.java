/*
 * Checks MainActivity under Robolectric: the menu grid, the page a tap opens, Back and Up
 * returning to the grid, the exit dialog that may open the store, and how ad results change the
 * screen. Tests reset two static ad switches, build an activity with start() and drive it with
 * taps, back presses and dialog clicks, idling the main looper where ad callbacks are posted.
 */
package flk.freecalls.talkatone;

import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import com.appnext.appnextsdk.API.*;
import com.google.android.gms.ads.AdRequest;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity a;
    private String[] menu;

    /**
     * Both switches are static, so each test starts with no AdMob fill and no Appnext ads,
     * whatever an earlier test set.
     */
    @Before
    public void noAds() {
        AdRequest.filled = false;
        AppnextAPI.stock.clear();
    }

    /**
     * Rerun within a test after the ad switches change, so the new activity's ad loads see the new
     * values.
     */
    private void start() {
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu = a.getResources().getStringArray(R.array.AppMenu);
    }

    /**
     * getChildAt counts only laid-out rows; every entry is laid out here, as the first test
     * checks.
     */
    private void tap(int n) {
        ((GridView) a.findViewById(R.id.gridView)).getChildAt(n).performClick();
    }

    private String title() {
        TextView title = a.findViewById(R.id.content_title);
        // The title view exists only while a detail page is shown, so null means the grid is up.
        return title == null ? null : title.getText().toString();
    }

    private void assertGrid() {
        assertNull(title());
        assertEquals(View.VISIBLE, a.findViewById(R.id.gridView).getVisibility());
        assertEquals(0, a.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
    }

    @Test
    public void startShowsTheGridAndTheAdRow() {
        start();
        GridView grid = a.findViewById(R.id.gridView);
        assertEquals(menu.length, grid.getChildCount());
        assertEquals(menu[2], ((TextView) grid.getChildAt(2)).getText());
        assertGrid();
        // No ad server: the banner is hidden, and the Appnext error leaves the row empty.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.adView).getVisibility());
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.mobView)).getChildCount());
    }

    @Test
    public void tapOpensThatEntrysPage() {
        start();
        tap(2);
        assertEquals(View.INVISIBLE, a.findViewById(R.id.gridView).getVisibility());
        assertEquals(menu[2], title());
        TextView detail = a.findViewById(R.id.content_detail);
        assertEquals(a.getResources().getStringArray(R.array.AppDesc)[2], detail.getText());
        // Robolectric's shadow records the asset path the typeface was created from as its family
        // name.
        assertEquals("fonts/market.ttf", shadowOf(detail.getTypeface()).getFontDescription().getFamilyName());
        assertNotEquals(0, a.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
    }

    @Test
    public void backAndUpReturnToTheGrid() {
        start();
        tap(0);
        a.onBackPressed();
        assertGrid();
        tap(1);
        shadowOf(a).clickMenuItem(android.R.id.home);
        assertGrid();
    }

    /**
     * Back on the grid raises the exit dialog; idling runs work the click posted, and the result
     * is the started activity's data, or null when none started.
     */
    private Uri answerExit(int button) {
        a.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        Intent started = shadowOf(a).getNextStartedActivity();
        return started == null ? null : started.getData();
    }

    private Uri handled(String uri) {
        // Registering a ResolveInfo makes the package manager report a handler for this exact VIEW
        // intent; with checkActivities(true), starting an intent without one throws.
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), new ResolveInfo());
        return Uri.parse(uri);
    }

    @Test
    public void backOnTheGridAsksToLeaveForTheStore() {
        start();
        assertNull(answerExit(BUTTON_NEGATIVE));
        assertFalse(a.isFinishing());

        shadowOf(a.getApplication()).checkActivities(true);
        Uri web = handled("http://play.google.com/store/apps/collection/featured");
        assertEquals(web, answerExit(BUTTON_POSITIVE));
        assertTrue(a.isFinishing());

        // With both the market and web links resolvable, the market one is opened and the activity
        // is not finished.
        Uri market = handled("market://apps/collection/featured");
        start();
        assertEquals(market, answerExit(BUTTON_POSITIVE));
        assertFalse(a.isFinishing());
    }

    /** Opens and leaves two pages: true when the second opened at once, not on an ad's close. */
    private boolean secondPageAtOnce() {
        tap(0);
        a.onBackPressed();
        tap(1);
        // Read before idling: an ad shown on this tap delays the page until its close, posted to
        // the main looper, runs.
        boolean atOnce = title() != null;
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(menu[1], title());
        a.onBackPressed();
        return atOnce;
    }

    @Test
    public void everySecondTapTriesAnAdFirst() {
        start();
        assertTrue(secondPageAtOnce());

        AdRequest.filled = true;
        start();
        assertFalse(secondPageAtOnce());
        // The interstitial's close asked for the next one, shown on tap 4.
        assertFalse(secondPageAtOnce());

        AdRequest.filled = false;
        // AdMob unfilled but one Appnext ad stocked: the full-screen video loads and is shown on
        // tap 2 instead.
        AppnextAPI.stock.add(new AppnextAd("Video", "", "4", "http://ads.example/video"));
        start();
        assertFalse(secondPageAtOnce());
    }

    @Test
    public void failedBannerGivesWayToTheFirstNativeAd() {
        // Runs AsyncTask work such as the icon download inline, so the bitmap is set before the
        // checks.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        String icon = new File("src/main/res/drawable/install.png").toURI().toString();
        AppnextAPI.stock.add(new AppnextAd("First", icon, "3.5", "http://ads.example/first"));
        AppnextAPI.stock.add(new AppnextAd("Second", icon, "2", "http://ads.example/second"));
        start();
        // The failed banner's view is gone from the layout and the first stocked ad fills the row.
        assertNull(a.findViewById(R.id.adView));
        assertEquals("First", ((TextView) a.findViewById(R.id.bannerTitle)).getText());
        assertEquals(3.5f, ((RatingBar) a.findViewById(R.id.rating)).getRating(), 0);
        ImageView appIcon = a.findViewById(R.id.app_next_icon);
        assertNotNull(appIcon.getDrawable());
        View install = a.findViewById(R.id.install);
        assertEquals(View.VISIBLE, install.getVisibility());
        for (View clicked : new View[] {appIcon, install}) {
            clicked.performClick();
            assertEquals("http://ads.example/first", shadowOf(a).getNextStartedActivity().getDataString());
        }

        // A "0" rating shows as five stars, against 3.5 for "3.5".
        AppnextAPI.stock.set(0, new AppnextAd("Unrated", icon, "0", ""));
        start();
        assertEquals(5f, ((RatingBar) a.findViewById(R.id.rating)).getRating(), 0);
    }
}
