/*
 * Drives FlatFragment under Robolectric. open() builds a fresh activity before each test. The tap,
 * choose and visibility helpers act on views or toolbar menu items by id. The tests then read what
 * the activity did through shadows: permission requests, activities started for a result, started
 * activities and services, and toasts. Together they cover the toolbar, the notification and
 * overlay permission prompts, starting FloatingWidgetService, and the rate, share and privacy menu
 * items with the network on and off.
 */
package com.lansalor.dua_muslim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.lansalor.dua_muslim.Appcompany.Privacy_Policy_activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FlatFragmentTest {

    /**
     * Both the rate intent's data and the end of the share text must match this store URL.
     */
    private static final String STORE_PAGE = "http://play.google.com/store/apps/details?id=com.lansalor.dua_muslim";

    private final Application app = RuntimeEnvironment.getApplication();
    private FlatFragment activity;
    private ShadowActivity screen;

    @Before
    public void open() {
        // setup() runs create, start and resume, so the toolbar menu is inflated and the click
        // listeners are set before any test acts.
        activity = Robolectric.buildActivity(FlatFragment.class).setup().get();
        screen = shadowOf(activity);
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * performIdentifierAction runs the item as if the user had picked it, which reaches the
     * activity's onOptionsItemSelected.
     */
    private void choose(int itemId) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(itemId, 0);
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void opensWithItsToolbarAndMenuAndUpCloses() {
        ActionBar bar = activity.getSupportActionBar();
        // The title display bit must be clear and the home-as-up bit set, so each option is masked
        // out of the combined flags.
        assertEquals(0, bar.getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE);
        assertEquals(ActionBar.DISPLAY_HOME_AS_UP, bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        // Exactly three items: privacy, rate and share.
        assertEquals(3, menu.size());
        assertEquals("Privacy policy", menu.findItem(R.id.privacy).getTitle().toString());
        assertNotNull(menu.findItem(R.id.rate));
        assertNotNull(menu.findItem(R.id.share));

        // Selecting android.R.id.home must finish the activity.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void notificationPromptAsksAndFollowsTheAnswer() {
        // The notification permission is not yet granted, so the tap asks for POST_NOTIFICATIONS
        // with request code 1 and leaves the button visible.
        tap(R.id.create_floating);
        assertEquals(View.VISIBLE, visibility(R.id.create_floating));
        ShadowActivity.PermissionsRequest request = screen.getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);

        String[] asked = {Manifest.permission.POST_NOTIFICATIONS};
        // A grant hides the button. A denial, or an empty result array as on a cancelled request,
        // leaves it visible.
        activity.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(View.GONE, visibility(R.id.create_floating));
        activity.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(View.VISIBLE, visibility(R.id.create_floating));
        activity.onRequestPermissionsResult(1, asked, new int[0]);
        assertEquals(View.VISIBLE, visibility(R.id.create_floating));

        // Once the permission is already held, a tap hides the button directly.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        tap(R.id.create_floating);
        assertEquals(View.GONE, visibility(R.id.create_floating));
    }

    @Test
    public void overlayPromptOpensSettingsAndStartsTheWidgetOnceAllowed() {
        // Overlays are not allowed yet, so the tap opens the overlay settings screen for this
        // package with request code 1222 and keeps the button visible.
        tap(R.id.create_floating1);
        assertEquals(View.VISIBLE, visibility(R.id.create_floating1));
        ShadowActivity.IntentForResult settings = screen.getNextStartedActivityForResult();
        assertEquals(1222, settings.requestCode);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.intent.getAction());
        assertEquals(Uri.parse("package:com.lansalor.dua_muslim"), settings.intent.getData());

        // The result code is not checked. While Settings.canDrawOverlays is false, the warning
        // toast shows and no service starts.
        activity.onActivityResult(1222, Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, visibility(R.id.create_floating1));
        assertEquals(app.getString(R.string.warningtoast), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedService());

        // The same RESULT_CANCELED now hides the prompt and starts FloatingWidgetService, because
        // only the overlay permission decides.
        ShadowSettings.setCanDrawOverlays(true);
        activity.onActivityResult(1222, Activity.RESULT_CANCELED, null);
        assertEquals(View.GONE, visibility(R.id.create_floating1));
        assertEquals(FloatingWidgetService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // With overlays allowed, create_floating2 starts the service directly.
        tap(R.id.create_floating2);
        assertEquals(FloatingWidgetService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void startWidgetAsksForOverlaysWithoutTouchingThePrompt() {
        // Hidden first to show that create_floating2 asks for overlays without making the prompt
        // visible again.
        activity.findViewById(R.id.create_floating1).setVisibility(View.GONE);
        tap(R.id.create_floating2);
        assertEquals(View.GONE, visibility(R.id.create_floating1));
        assertEquals(1222, screen.getNextStartedActivityForResult().requestCode);
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void rateShareAndPrivacyOpenTheirPagesOnlineOnly() {
        choose(R.id.rate);
        Intent rate = screen.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse(STORE_PAGE), rate.getData());

        // Share goes through a chooser that wraps an ACTION_SEND intent whose text ends with the
        // store URL.
        choose(R.id.share);
        Intent chooser = screen.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE_PAGE));

        // Privacy opens Privacy_Policy_activity. It is left out of the offline loop below.
        choose(R.id.privacy);
        assertEquals(Privacy_Policy_activity.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());

        // A null active network counts as offline. Rate and share then only show the toast and
        // start nothing.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        for (int item : new int[]{R.id.rate, R.id.share}) {
            choose(item);
            assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
            assertNull(screen.getNextStartedActivity());
        }
    }
}
