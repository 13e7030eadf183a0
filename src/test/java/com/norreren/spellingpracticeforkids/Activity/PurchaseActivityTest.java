/*
 * Robolectric tests of the purchase screen, opened from MainActivity's buy button on a test device
 * that has no billing service. They check the waiting state on open, the unlock button's toasts
 * with and without a saved purchase, and how a purchase-update broadcast and the back key finish
 * the screen with RESULT_OK.
 */
package com.norreren.spellingpracticeforkids.Activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;

import com.norreren.spellingpracticeforkids.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import prefs.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class PurchaseActivityTest {

    PurchaseActivity activity;

    /**
     * Opens the purchase screen from MainActivity's buy button.
     */
    @Before
    public void openFromTheBuyButton() {
        // Reuses the intent that MainActivity starts for a result, so the screen gets whatever the
        // buy button sends.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnPurchase).performClick();
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        activity = Robolectric.buildActivity(PurchaseActivity.class, intent).setup().get();
    }

    void storeBroadcast(int responseCode) {
        // Sends the purchase-update broadcast with the given response code, then idles the looper
        // so the registered receiver runs before the test checks anything.
        activity.sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED")
                .putExtra("RESPONSE_CODE", responseCode));
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void opensWithProgressAndFindsNoBillingService() {
        assertEquals(View.VISIBLE, activity.progressLayout.getVisibility());
        // The billing library logs that no billing service exists; the in-app query is still
        // marked done, and no purchase is saved.
        assertTrue(ShadowLog.getLogsForTag("BillingClient").stream()
                .anyMatch(log -> log.msg.equals("Billing service unavailable on device.")));
        assertFalse(activity.billingClient.a());
        assertTrue(activity.inappQueryDone);
        assertFalse(new PrefsManager(activity).isPurchased());
    }

    @Test
    public void unlockFailsWithoutTheStoreAndKnowsAPurchase() {
        activity.findViewById(R.id.tvUnlockAll).performClick();
        // With no store connection, Unlock reports a failure; once the purchase flag is saved, it
        // reports the existing purchase instead.
        assertEquals("Server Failed!!!\nPlease Try Again", ShadowToast.getTextOfLatestToast());
        new PrefsManager(activity).editor.putBoolean("isPurchased", true).commit();
        activity.findViewById(R.id.tvUnlockAll).performClick();
        assertEquals("You already purchased", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPurchaseUpdateFinishesTheScreenOnceQueried() {
        // Response code 1 leaves the screen open. Code 0 shows a "Please Wait..." progress dialog
        // that is gone after 3100 ms, and then the screen finishes with RESULT_OK and isBack set
        // to true.
        storeBroadcast(1);
        assertFalse(activity.isFinishing());

        storeBroadcast(0);
        ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please Wait...", shadowOf(wait).getMessage());
        assertTrue(wait.isShowing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertFalse(wait.isShowing());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("isBack", false));
        // The broadcast on its own doesn't save a purchase.
        assertFalse(new PrefsManager(activity).isPurchased());
    }

    @Test
    public void backFinishesWithResultOk() {
        // Back also finishes with RESULT_OK, so MainActivity gets a result on this path too.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
