/*
 * Robolectric tests for the settings screen, with its remove-ads button and the Functions and
 * Clocks tabs. The tests open the screen with Robolectric, click rows and read the intent each
 * click starts through clickRow. The remove-ads price is driven by calling onQueryInventory and
 * onRemoveAdsPurchased directly. The clock tab is checked through SettingDisplay and a night clock
 * built afterwards. The static idle here drains the main looper and is also used by
 * SettingScreensTest.
 */
package com.lanvetra.allarm.screen_settings;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvetra.allarm.R;
import com.lanvetra.allarm.helper.RememberHelper;
import com.lanvetra.allarm.iap.Inventory;
import com.lanvetra.allarm.iap.SkuDetails;
import com.lanvetra.allarm.screen_night_clock.NightClockActivity;
import com.lanvetra.allarm.utils.SettingDisplay;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen with its two tabs. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs every task posted to the main looper whose time has come; clicks, dialogs and started
     * activities only show up after this.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** ButterKnife blocks all clicks until its posted re-enable runs; let it run before the next test. */
    @After
    public void tearDown() {
        idle();
    }

    @Test
    public void settingsShowsTabsAndRemoveAdsThatStaysUnpaid() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        View purchase = settings.findViewById(R.id.ivIAP);
        // Enabled once billing setup has answered (setup() runs the posted answers).
        assertTrue(purchase.isEnabled());
        // The stand-in store has no price: the label shows none (onRemoveAdsPurchased(false) shows
        // the label again after onQueryInventory hid it), the button stays.
        assertEquals("", ((TextView) settings.findViewById(R.id.settings_iap_price)).getText().toString());
        assertEquals(View.VISIBLE, purchase.getVisibility());

        TabLayout tabs = settings.findViewById(R.id.tabLayout);
        assertEquals("Functions", tabs.getTabAt(0).getText());
        assertEquals("Clocks", tabs.getTabAt(1).getText());

        purchase.performClick();
        idle();
        assertFalse(RememberHelper.isPurchasedAdMode());
        assertEquals(View.VISIBLE, purchase.getVisibility());

        settings.findViewById(R.id.toolbar2).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void storePriceIsShownNextToRemoveAds() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Lets billing setup finish before the inventory answer below is given, so that answer is
        // the last one the screen applies.
        idle();
        Inventory inventory = new Inventory();
        // The price map is private, so reflection fills it; the SKU key must be the one the screen
        // looks up, or no price is shown.
        Field skus = Inventory.class.getDeclaredField("skuMap");
        skus.setAccessible(true);
        ((Map<String, SkuDetails>) skus.get(inventory)).put("com.lanvetra.xtreme.ads", new SkuDetails("$1.99"));
        // Called directly, in place of a store answer, so the label reads the price from this
        // inventory.
        settings.onQueryInventory(inventory);
        assertEquals("$1.99", ((TextView) settings.findViewById(R.id.settings_iap_price)).getText().toString());

        // A purchase (only a test can make one) hides both.
        settings.onRemoveAdsPurchased(true);
        assertEquals(View.GONE, settings.findViewById(R.id.ivIAP).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.settings_iap_price).getVisibility());
    }

    private Intent clickRow(SettingsActivity settings, int id) {
        settings.findViewById(id).performClick();
        idle();
        // Returns the intent the click started, or null if it started none; each call takes one
        // intent from the started-activity queue.
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void functionRowsOpenTheirTargets() throws Exception {
        ActivityController<NightClockActivity> clock = Robolectric.buildActivity(NightClockActivity.class).setup();
        clock.get().findViewById(R.id.imvSettings).performClick();
        // Opening settings with the intent the clock's settings icon started tests that path, not
        // only a bare launch.
        Intent open = shadowOf(clock.get()).getNextStartedActivity();
        clock.pause().stop().destroy();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, open).setup().get();
        idle();

        assertEquals(DisplaySettingsActivity.class.getName(), clickRow(settings, R.id.rlDisplay).getComponent().getClassName());
        assertEquals(WeatherSettingsActivity.class.getName(), clickRow(settings, R.id.rlWeather).getComponent().getClassName());
        assertEquals(AdvancedSettingActivity.class.getName(), clickRow(settings, R.id.rlAdvanced).getComponent().getClassName());

        // The contact row starts an intent that carries the mail intent under EXTRA_INTENT; the
        // checks read the inner intent.
        Intent mail = clickRow(settings, R.id.rlContact).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@lanvetra.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        // The subject is built from the installed version name, read here from the package
        // manager.
        assertEquals("Xtreme Alarm " + version + ": feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(app.getString(R.string.information_contact_us_msg), mail.getStringExtra(Intent.EXTRA_TEXT));

        // The legal and store rows open the links they hold as intent data.
        assertEquals("https://lanvetra.com/terms", clickRow(settings, R.id.rlTerms).getDataString());
        assertEquals("https://lanvetra.com/privacy", clickRow(settings, R.id.rlPolicy).getDataString());
        assertEquals("market://search?q=pub:Sample+Developer", clickRow(settings, R.id.rlMoreApps).getDataString());
        assertEquals("market://details?id=com.lanvetra.allarm", clickRow(settings, R.id.rlRateApp).getDataString());
        assertEquals("market://details?id=com.lanvetra.xtremeflashlight", clickRow(settings, R.id.rlCrossPromo).getDataString());

        // The credits row starts no activity; it shows a dialog instead.
        clickRow(settings, R.id.rlCredit);
        AlertDialog credits = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(credits.isShowing());
        assertEquals(app.getString(R.string.information_credits_msg),
                ((TextView) credits.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void clockRowStoresStyleAndColourAndMarksTheRow() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ((ViewPager) settings.findViewById(R.id.viewPager)).setCurrentItem(1);
        idle();
        RecyclerView rows = settings.findViewById(R.id.recyclerView);
        // Row 1 is the green digital clock: style 0, id 1, and its colour resource.
        rows.getChildAt(1).performClick();
        idle();
        assertEquals("Style selected: Digital Green", ShadowToast.getTextOfLatestToast());
        assertEquals(R.color.colorGreen, SettingDisplay.getClockColor());
        assertEquals(0, SettingDisplay.getClockStyle());
        assertEquals(1, SettingDisplay.getClockId());
        // The selected row loses its plain colour background, while the other rows keep one.
        assertFalse(rows.getChildAt(1).getBackground() instanceof ColorDrawable);
        assertTrue(rows.getChildAt(0).getBackground() instanceof ColorDrawable);

        // The night clock draws its texts in the chosen colour.
        ActivityController<NightClockActivity> clock = Robolectric.buildActivity(NightClockActivity.class).setup();
        // The clock built after the choice uses the stored colour resource for its texts.
        assertEquals(app.getResources().getColor(R.color.colorGreen),
                ((TextView) clock.get().findViewById(R.id.tvBattery)).getCurrentTextColor());
        clock.pause().stop().destroy();

        // A second tap before the list lays out again picks its own row.
        rows.getChildAt(2).performClick();
        // Both taps happen before any idle, so each uses the row it was made on, and the last one,
        // row 3, is the one stored.
        rows.getChildAt(3).performClick();
        idle();
        assertEquals(3, SettingDisplay.getClockId());
    }
}
