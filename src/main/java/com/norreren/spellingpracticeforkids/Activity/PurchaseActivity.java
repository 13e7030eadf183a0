/*
 * Shows the price and description of one in-app product and starts a Google Play purchase for it,
 * storing ownership as "isPurchased" in the "MyPrefs" preferences. onCreate creates the client and
 * calls startBillingConnection. Its state listener fills queryParams, calls queryPurchases, then
 * runs a SKU details query that writes the price and hides the progress layout. A tap on the
 * unlock view repeats the details query and, for the entry matching productId, builds buy-intent
 * parameters and opens ProxyBillingActivity. w reacts to a result code by re-running
 * queryPurchases; on code 0 it polls the inappQueryDone flag that queryPurchases' listener sets,
 * then closes with RESULT_OK.
 */
package com.norreren.spellingpracticeforkids.Activity;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.ProxyBillingActivity;
import com.norreren.spellingpracticeforkids.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import s0.a0_2;
import s0.c_2;
import s0.d0_2;
import s0.d_2;
import s0.e0_2;
import s0.e_2;
import s0.f_2;
import s0.g_2;
import s0.i_2;
import s0.j_2;
import s0.k_2;
import s0.l_2;
import s0.m_2;
import s0.n_2;
import s0.o_2;
import s0.t_2;
import s0.w_2;
import s0.x_2;
import s0.y_2;

/**
 * Registers itself as the unlock view's click listener in onCreate, and is passed twice to the
 * s0.b_2 constructor.
 */
public class PurchaseActivity extends AppCompatActivity implements i_2, View.OnClickListener {
    public Activity activity;
    /**
     * productId is fixed to "all_purchase" by the constructor and is compared with both SKU
     * strings and purchase productIds; price holds the price string from the last matching details
     * entry.
     */
    public String productId, price, logTag;
    public s0.a_2 billingClient;
    /**
     * Assigned only inside the connection state listener, so onClick depends on that listener
     * having run before the unlock view is tapped.
     */
    public k_2 queryParams;
    public List<String> skuList;
    public ImageView unlockButton;
    public TextView priceText, detailsText;
    /**
     * Shared between queryPurchases, which clears it and whose listener sets it, and the polling
     * loop in w, which waits for it.
     */
    public boolean inappQueryDone;
    public RelativeLayout progressLayout;

    public PurchaseActivity() {
        this.productId = "all_purchase";
        this.logTag = "Purchase";
    }

    /**
     * Only the tvUnlockAll view is handled; on a tap it repeats the SKU details query and launches
     * the purchase from inside that query's listener.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.tvUnlockAll) {
            SharedPreferences prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
            prefs.edit();
            // A stored true flag stops the flow before any billing call and only shows a toast.
            boolean isPurchased = prefs.getBoolean("isPurchased", false);

            if (!isPurchased){

                final s0.a_2 billingClient = this.billingClient;
                // When a() returns false nothing is queried and the "Server Failed" toast is shown
                // instead.
                if (billingClient.a()) {
                    final k_2 queryParams = this.queryParams;
                    final String skuType = queryParams.a;
                    final List<String> skus = queryParams.b;
                    final l_2 detailsListener = new l_2() {

                        @Override
                        public void a(final e_2 result, final List<j_2> list) {

                            // Code 7 from the details query is taken to mean the item is already
                            // owned: it shows a toast and stores the same flag that queryPurchases
                            // would store.
                            if (result.a == 7) {

                                Toast.makeText(com.norreren.spellingpracticeforkids.Activity.PurchaseActivity.this.activity, "You already purchased", Toast.LENGTH_SHORT).show();
                                com.norreren.spellingpracticeforkids.Activity.PurchaseActivity.this.activity.getSharedPreferences("MyPrefs", 0).edit().putBoolean("isPurchased", true).commit();
                            } else if (result.a == 0 && list != null) {

                                for (final j_2 skuDetails : list) {

                                    final String sku = skuDetails.a();
                                    // Entries whose SKU differs from productId are skipped, so at
                                    // most the matching product opens a buy screen.
                                    if (com.norreren.spellingpracticeforkids.Activity.PurchaseActivity.this.productId.equals(sku)) {

                                        // Every field except g, the chosen details entry, is
                                        // cleared, which decides the branches below: c is null, so
                                        // replacesSku is false and the m_2 route is never taken
                                        // from here.
                                        final d_2 billingFlowParams = new d_2();
                                        billingFlowParams.a = null;
                                        billingFlowParams.b = null;
                                        billingFlowParams.e = null;
                                        billingFlowParams.c = null;
                                        billingFlowParams.d = null;
                                        billingFlowParams.f = 0;
                                        billingFlowParams.g = skuDetails;
                                        billingFlowParams.h = false;
                                        final s0.a_2 billingClient = com.norreren.spellingpracticeforkids.Activity.PurchaseActivity.this.billingClient;
                                        final Activity activity = com.norreren.spellingpracticeforkids.Activity.PurchaseActivity.this.activity;
                                        final s0.b_2 billingClientImpl = (s0.b_2) billingClient;
                                        e_2 launchResult;

                                        // Each failed check picks a t_2 result, and that result is
                                        // reported once through b(launchResult) after the whole
                                        // chain.
                                        if (!billingClientImpl.a()) {
                                            launchResult = t_2.m;
                                        } else {
                                            final String itemSku = billingFlowParams.g == null ? null : billingFlowParams.g.a();
                                            final String itemType = billingFlowParams.g == null ? null : billingFlowParams.g.b.optString("type");
                                            final boolean hasRewardToken = billingFlowParams.g != null && billingFlowParams.g.b.has("rewardToken");
                                            if (itemSku == null) {
                                                t0.a_2.f("BillingClient", "Please fix the input params. SKU can't be null.");
                                                launchResult = t_2.j;
                                            } else if (itemType == null) {
                                                t0.a_2.f("BillingClient", "Please fix the input params. SkuType can't be null.");
                                                launchResult = t_2.k;
                                            } else if (itemType.equals("subs") && !billingClientImpl.j) {
                                                t0.a_2.f("BillingClient", "Current client doesn't support subscriptions.");
                                                launchResult = t_2.o;
                                            } else {
                                                boolean replacesSku = billingFlowParams.c != null;
                                                if (!replacesSku || billingClientImpl.k) {
                                                    boolean hasExtraParams;
                                                    // With the fields cleared above, h, b, a, e and f
                                                    // contribute nothing, so hasExtraParams equals
                                                    // skuDetails.b() != null.
                                                    if (billingFlowParams.h || billingFlowParams.b != null || billingFlowParams.a != null || billingFlowParams.e != null || billingFlowParams.f != 0 || billingFlowParams.g.b() != null) {
                                                        hasExtraParams = true;
                                                    } else {
                                                        hasExtraParams = false;
                                                    }
                                                    // Extra parameters or a reward token are accepted
                                                    // only when l is true; otherwise the launch ends
                                                    // with t_2.g.
                                                    if ((!hasExtraParams || billingClientImpl.l) && (!hasRewardToken || billingClientImpl.l)) {
                                                        final String valueOf = String.valueOf(itemSku);
                                                        // The capacity is only a presize: 28 characters for
                                                        // "Constructing buy intent for " plus 13 for ", item
                                                        // type: " gives the 41.
                                                        t0.a_2.e("BillingClient", new StringBuilder(valueOf.length() + 41 + itemType.length()).append("Constructing buy intent for ").append(valueOf).append(", item type: ").append(itemType).toString());
                                                        Future<Bundle> future;
                                                        // Three routes: when l is true a bundle of extras
                                                        // goes to n_2; otherwise m_2 is used if SKUs are
                                                        // replaced, and o_2 is used for a plain buy.
                                                        if (billingClientImpl.l) {
                                                            final boolean pendingPurchasesSupported = billingClientImpl.n;
                                                            final boolean pendingPurchasesEnabled = billingClientImpl.r;
                                                            final String libraryVersion = billingClientImpl.b;
                                                            final Bundle bundle = new Bundle();
                                                            bundle.putString("playBillingLibraryVersion", libraryVersion);
                                                            // Each optional value enters the bundle only when it
                                                            // is set or non-empty. Given the cleared fields
                                                            // above, only the library version, the pending flag,
                                                            // the details token, the package name, the reward
                                                            // fields and the account name can appear.
                                                            if (billingFlowParams.f != 0) {
                                                                bundle.putInt("prorationMode", billingFlowParams.f);
                                                            }
                                                            if (!TextUtils.isEmpty(billingFlowParams.b)) {
                                                                bundle.putString("accountId", billingFlowParams.b);
                                                            }
                                                            if (!TextUtils.isEmpty(billingFlowParams.e)) {
                                                                bundle.putString("obfuscatedProfileId", billingFlowParams.e);
                                                            }
                                                            if (billingFlowParams.h) {
                                                                bundle.putBoolean("vr", true);
                                                            }
                                                            if (!TextUtils.isEmpty(billingFlowParams.c)) {
                                                                bundle.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(billingFlowParams.c)));
                                                            }
                                                            if (!TextUtils.isEmpty(billingFlowParams.d)) {
                                                                bundle.putString("oldSkuPurchaseToken", billingFlowParams.d);
                                                            }
                                                            if (!TextUtils.isEmpty(billingFlowParams.a)) {
                                                                bundle.putString("developerId", billingFlowParams.a);
                                                            }
                                                            if (pendingPurchasesSupported && pendingPurchasesEnabled) {
                                                                bundle.putBoolean("enablePendingPurchases", true);
                                                            }
                                                            if (!skuDetails.b.optString("skuDetailsToken").isEmpty()) {
                                                                bundle.putString("skuDetailsToken", skuDetails.b.optString("skuDetailsToken"));
                                                            }
                                                            if (!TextUtils.isEmpty(skuDetails.b())) {
                                                                bundle.putString("skuPackageName", skuDetails.b());
                                                            }
                                                            if (hasRewardToken) {
                                                                bundle.putString("rewardToken", skuDetails.b.optString("rewardToken"));
                                                                if (billingClientImpl.f != 0) {
                                                                    bundle.putInt("childDirected", billingClientImpl.f);
                                                                }
                                                                if (billingClientImpl.g != 0) {
                                                                    bundle.putInt("underAgeOfConsent", billingClientImpl.g);
                                                                }
                                                            }
                                                            if (!TextUtils.isEmpty(billingClientImpl.t)) {
                                                                bundle.putString("accountName", billingClientImpl.t);
                                                            }
                                                            // Worked trace: with n true the value is 9; with n
                                                            // false, since h was set false above, it is 6, so 7
                                                            // is unreachable from this caller.
                                                            int apiVersion;
                                                            if (billingClientImpl.n) {
                                                                apiVersion = 9;
                                                            } else if (billingFlowParams.h) {
                                                                apiVersion = 7;
                                                            } else {
                                                                apiVersion = 6;
                                                            }
                                                            // The task is submitted with a 5000 ms argument, and
                                                            // get below also waits at most 5000 ms for the
                                                            // resulting bundle.
                                                            future = billingClientImpl.c(new n_2(billingClientImpl, apiVersion, itemSku, itemType, bundle), 5000L, null);
                                                        } else if (replacesSku) {
                                                            future = billingClientImpl.c(new m_2(billingClientImpl, billingFlowParams, itemSku), 5000L, null);
                                                        } else {
                                                            future = billingClientImpl.c(new o_2(billingClientImpl, itemSku, itemType), 5000L, null);
                                                        }
                                                        try {
                                                            // A cancel or timeout maps to t_2.n and any other
                                                            // exception maps to t_2.m; both then fall through to
                                                            // b(launchResult).
                                                            final Bundle buyIntentBundle = future.get(5000L, TimeUnit.MILLISECONDS);
                                                            final int responseCode = t0.a_2.d(buyIntentBundle, "BillingClient");
                                                            String debugMessage = t0.a_2.c(buyIntentBundle, "BillingClient");
                                                            // Response code 0 forwards the bundle's BUY_INTENT
                                                            // PendingIntent and the client's result receiver u
                                                            // to ProxyBillingActivity, which this activity
                                                            // starts.
                                                            if (responseCode == 0) {
                                                                final Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                                                intent.putExtra("result_receiver", billingClientImpl.u);
                                                                intent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                                                                activity.startActivity(intent);
                                                            } else {
                                                                t0.a_2.f("BillingClient", new StringBuilder(52).append("Unable to buy item, Error response code: ").append(responseCode).toString());
                                                                final e_2.a_2 resultBuilder = e_2.a();
                                                                resultBuilder.a = responseCode;
                                                                resultBuilder.b = debugMessage;
                                                                billingClientImpl.b(resultBuilder.a());
                                                            }
                                                            // Skips the b(launchResult) call below: on success
                                                            // nothing is reported here, and a non-zero code was
                                                            // already passed to b with its debug message.
                                                            continue;
                                                        } catch (CancellationException | TimeoutException ex) {
                                                            final String valueOf2 = String.valueOf(itemSku);
                                                            t0.a_2.f("BillingClient", new StringBuilder(valueOf2.length() + 68).append("Time out while launching billing flow: ; for sku: ").append(valueOf2).append("; try to reconnect").toString());
                                                            launchResult = t_2.n;
                                                        } catch (Exception ex2) {
                                                            final String valueOf3 = String.valueOf(itemSku);
                                                            t0.a_2.f("BillingClient", new StringBuilder(valueOf3.length() + 69).append("Exception while launching billing flow: ; for sku: ").append(valueOf3).append("; try to reconnect").toString());
                                                            launchResult = t_2.m;
                                                        }
                                                    } else {
                                                        t0.a_2.f("BillingClient", "Current client doesn't support extra params for buy intent.");
                                                        launchResult = t_2.g;
                                                    }
                                                } else {
                                                    t0.a_2.f("BillingClient", "Current client doesn't support subscriptions update.");
                                                    launchResult = t_2.p;
                                                }
                                            }
                                        }
                                        billingClientImpl.b(launchResult);
                                    }
                                }
                            }
                        }
                    };
                    // Same validation as the query in startBillingConnection: an empty skuType
                    // gives t_2.f and null skus give t_2.e. A non-null return from c(...) ends the
                    // method with the listener held by the submitted y_2; a null return delivers
                    // e()'s result at once with a null list.
                    final s0.b_2 billingClientImpl = (s0.b_2) billingClient;
                    e_2 queryResult;
                    if (!billingClientImpl.a()) {
                        queryResult = t_2.m;
                    } else if (TextUtils.isEmpty(skuType)) {
                        t0.a_2.f("BillingClient", "Please fix the input params. SKU type can't be empty.");
                        queryResult = t_2.f;
                    } else if (skus == null) {
                        t0.a_2.f("BillingClient", "Please fix the input params. The list of SKUs can't be empty.");
                        queryResult = t_2.e;
                    } else {
                        // The details query is submitted with a 30000 ms argument, and a0_2 wraps
                        // the same listener.
                        if (billingClientImpl.c(new y_2(billingClientImpl, skuType, skus, null, detailsListener), 30000L, new a0_2(detailsListener)) != null) {
                            return;
                        }
                        queryResult = billingClientImpl.e();
                    }
                    detailsListener.a(queryResult, null);
            }
                else {
                    // Reached only when a() returned false at the start of the tap.
                    Toast.makeText(this.activity, "Server Failed!!!\nPlease Try Again", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this.activity, "You already purchased", Toast.LENGTH_SHORT).show();
            }
        } }

    /**
     * Order matters: the views, activity and skuList must be set before startBillingConnection,
     * because its listener copies skuList and writes to detailsText, priceText and progressLayout,
     * possibly before this method returns.
     */
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_purchase);
        this.detailsText = this.findViewById(R.id.tvDetails);
        this.priceText = this.findViewById(R.id.tvPrice);
        this.unlockButton = this.findViewById(R.id.tvUnlockAll);
        this.unlockButton.setOnClickListener(this);
        this.progressLayout = this.findViewById(R.id.rlProgress);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.activity = this;
        (this.skuList = new ArrayList<String>()).add(this.productId);
        this.billingClient = new s0.b_2(null, true, 0, this, this, 0);
        this.startBillingConnection();
        // The progress layout stays visible until a details query returns a non-empty list.
        this.progressLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Clears inappQueryDone and then lists "inapp" purchases; the listener marks the product as
     * owned and always sets the flag, even when called with an error and a null list.
     */
    public final void queryPurchases() {
        this.inappQueryDone = false;
        final s0.a_2 billingClient = this.billingClient;
        s0.h_2 l = new s0.h_2() {
            public void a (e_2 result, List<g_2> list) {
                if (result.a == 0 && list != null) {
                for (final g_2 next : list) {
                    // Each purchase's productId is read from its JSON c. A match sets the stored
                    // flag to true, and nothing here ever sets it back to false.
                    if (next.c.optString("productId").equals(productId)) {
                        activity.getSharedPreferences("MyPrefs", 0).edit().putBoolean("isPurchased", true).commit();
                    }
                }
            }
            // Set for every outcome, so a failed query also ends the polling in w.
            inappQueryDone = true;
            }
            } ;
        s0.b_2 billingClientImpl = (s0.b_2) billingClient;
        e_2 queryResult;
        if (!billingClientImpl.a()) {
            queryResult = t_2.m;
        } else {
            // A non-null return from c(...) leaves the listener to the submitted d0_2 task, with
            // e0_2 wrapping the same listener. A null return delivers e()'s result straight away
            // with a null list.
            if (billingClientImpl.c(new d0_2(billingClientImpl, "inapp", l), 30000L, new e0_2(l)) != null) {
                return;
            }
            queryResult = billingClientImpl.e();
        }
        l.a(queryResult, null);
    }

    /**
     * Starts the connection. On paths that end here (already connected, connecting, closed, or no
     * bindable service) stateListener is called directly at the end. On a successful bind,
     * stateListener is only stored in the connection object.
     */
    public final void startBillingConnection() {
        s0.a_2 billingClient = this.billingClient;
        c_2 stateListener =  new c_2() {
            @Override
            public void a(e_2 result) {
                // Runs for any result passed in, failures included, and rebuilds queryParams each
                // time with a fresh copy of skuList and type "inapp".
                com.norreren.spellingpracticeforkids.Activity.PurchaseActivity.this.queryParams = new k_2(null);
                com.norreren.spellingpracticeforkids.Activity.PurchaseActivity.this.queryParams.b = new ArrayList<>(com.norreren.spellingpracticeforkids.Activity.PurchaseActivity.this.skuList);
                com.norreren.spellingpracticeforkids.Activity.PurchaseActivity.this.queryParams.a = "inapp";
                // The owned-purchases query is started before the details query, so the stored
                // flag can be updated before the price appears.
                com.norreren.spellingpracticeforkids.Activity.PurchaseActivity.this.queryPurchases();
                final String skuType = com.norreren.spellingpracticeforkids.Activity.PurchaseActivity.this.queryParams.a;
                final List<String> skus = com.norreren.spellingpracticeforkids.Activity.PurchaseActivity.this.queryParams.b;
                final l_2 detailsListener = new l_2() {
                        @Override
                        public void a(final e_2 result,final List<j_2> list) {
                            if (result.a == 0 && list != null) {

                                for (final j_2 skuDetails : list) {
                                    final String sku = skuDetails.a();
                                    final String price = skuDetails.b.optString("price");
                                    final String description = skuDetails.b.optString("description");


                                    if (com.norreren.spellingpracticeforkids.Activity.PurchaseActivity.this.productId.equals(sku)) {
                                        com.norreren.spellingpracticeforkids.Activity.PurchaseActivity.this.price = price;
                                        // The description is shown with a leading newline. Only
                                        // the entry matching productId updates price and the
                                        // details text.
                                        com.norreren.spellingpracticeforkids.Activity.PurchaseActivity.this.detailsText.setText(new StringBuilder().append("\n").append(description).toString());
                                    }
                                }

                                // For any non-empty list the price text is set and the progress
                                // layout hidden. If no entry matched, price keeps its earlier
                                // value, which is null before any match.
                                if (list.size() != 0) {
                                    com.norreren.spellingpracticeforkids.Activity.PurchaseActivity.this.priceText.setText(com.norreren.spellingpracticeforkids.Activity.PurchaseActivity.this.price);
                                    com.norreren.spellingpracticeforkids.Activity.PurchaseActivity.this.progressLayout.setVisibility(View.GONE);
                                }

                            }
                        }
                    };
                s0.b_2 billingClientImpl = (s0.b_2) com.norreren.spellingpracticeforkids.Activity.PurchaseActivity.this.billingClient;
                e_2 queryResult;
                if (!billingClientImpl.a()) {
                    queryResult = t_2.m;
                } else if (TextUtils.isEmpty(skuType)) {
                    t0.a_2.f("BillingClient", "Please fix the input params. SKU type can't be empty.");
                    queryResult = t_2.f;
                } else if (skus == null) {
                    t0.a_2.f("BillingClient", "Please fix the input params. The list of SKUs can't be empty.");
                    queryResult = t_2.e;
                } else {
                    if (billingClientImpl.c(new y_2(billingClientImpl, skuType, skus, null, detailsListener), 30000L, new a0_2(detailsListener)) != null) {
                        return;
                    }
                    queryResult = billingClientImpl.e();
                }
                detailsListener.a(queryResult, null);
            }
        }

       ;
        s0.b_2 billingClientImpl = (s0.b_2) billingClient;
        e_2 connectResult;
        // When a() is true the listener still runs, with t_2.l, so the price and purchase queries
        // run again.
        if (billingClientImpl.a()) {
            t0.a_2.e("BillingClient", "Service connection is valid. No need to re-initialize.");
            connectResult = t_2.l;
        } else {
            int connectionState = billingClientImpl.a;
            // State 1 is the value this method writes before binding, so a second call made during
            // a bind ends with t_2.c. State 3 ends with t_2.m.
            if (connectionState == 1) {
                t0.a_2.f("BillingClient", "Client is already in the process of connecting to billing service.");
                connectResult = t_2.c;
            } else if (connectionState == 3) {
                t0.a_2.f("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
                connectResult = t_2.m;
            } else {
                // Marked as connecting before binding; every failure below resets it to 0, so a
                // later call such as reconnectBilling can try again.
                billingClientImpl.a = 1;
                w_2 broadcastManager = billingClientImpl.d;
                x_2 receiverHolder = broadcastManager.b;
                Context context = broadcastManager.a;
                IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                // Register the purchases-updated receiver only once
                if (!receiverHolder.b) {
                    context.registerReceiver(receiverHolder.c.b, filter);
                    receiverHolder.b = true;
                }
                t0.a_2.e("BillingClient", "Starting in-app billing setup.");
                // The connection object wraps stateListener and is the one passed to bindService,
                // so on success the listener is left to it.
                billingClientImpl.i = billingClientImpl.new a_2(stateListener, null);
                Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                intent.setPackage("com.android.vending");
                // Only the first resolved service is used, and only if it belongs to
                // com.android.vending and has a class name; any other result ends with t_2.b.
                List<ResolveInfo> services = billingClientImpl.e.getPackageManager().queryIntentServices(intent, 0);
                if (services != null && !services.isEmpty()) {
                    ServiceInfo serviceInfo = services.get(0).serviceInfo;
                    if (serviceInfo != null) {
                        String packageName = serviceInfo.packageName;
                        String className = serviceInfo.name;
                        String errorMessage;
                        if ("com.android.vending".equals(packageName) && className != null) {
                            ComponentName component = new ComponentName(packageName, className);
                            // The copy is made explicit with the resolved component, because
                            // bindService does not accept implicit intents on current Android.
                            Intent explicitIntent = new Intent(intent);
                            explicitIntent.setComponent(component);
                            explicitIntent.putExtra("playBillingLibraryVersion", billingClientImpl.b);
                            // Flag 1 is Context.BIND_AUTO_CREATE. A true return ends the method,
                            // leaving the connection object to report the outcome.
                            if (billingClientImpl.e.bindService(explicitIntent, billingClientImpl.i, 1)) {
                                t0.a_2.e("BillingClient", "Service was bonded successfully.");
                                return;
                            }
                            errorMessage = "Connection to Billing service is blocked.";
                        } else {
                            errorMessage = "The device doesn't have valid Play Store.";
                        }
                        t0.a_2.f("BillingClient", errorMessage);
                    }
                }
                // Resets the state from 1 to 0 so the client can be connected again after this
                // failure.
                billingClientImpl.a = 0;
                t0.a_2.e("BillingClient", "Billing service unavailable on device.");
                connectResult = t_2.b;
            }
        }
        stateListener.a(connectResult);
    }

    /**
     * Worked trace of the codes: 7 (logged as Item Owned) and 1 (User Canceled) re-run
     * queryPurchases, any other non-zero code is only logged, and only 0 reaches the final branch
     * with the wait dialog.
     */
    public void w(e_2 result, List<f_2> list) {
        if (result.a == 7) {
            queryPurchases();
            Log.e(this.logTag, "onPurchasesUpdated: Item Owned");
        } else if (result.a != 0 || result.a == 7) {
            if (result.a == 1) {
                queryPurchases();
                Log.e(this.logTag, "onPurchasesUpdated: User Canceled");
            } else {
                Log.e(this.logTag, "onPurchasesUpdated: Other");
            }
        } else {
            queryPurchases();
            // The dialog cannot be cancelled by touch or back, so the screen stays blocked until
            // the polling below dismisses it.
            final ProgressDialog progressDialog = new ProgressDialog(this.activity);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
            final Handler h = new Handler();
            // Poll until the purchase query has finished, then close the screen
            h.postDelayed(new Runnable() {
                public void run() {
                    // Checks every 1000 ms. Once the flag is set it waits a further 2000 ms, so a
                    // query that completes within the first second closes the screen about 3000 ms
                    // after this method ran.
                    if (!com.norreren.spellingpracticeforkids.Activity.PurchaseActivity.this.inappQueryDone) {
                        h.postDelayed(this, 1000L);
                    } else {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                final Intent intent = new Intent();
                                // The success path adds an isBack extra, which the back-button
                                // path does not send.
                                intent.putExtra("isBack", true);
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            }
                        }, 2000L);
                    }
                }
            }, 1000L);
        }
    }

    /**
     * Static entry point that only calls startBillingConnection on the given activity.
     */
    public static void reconnectBilling(PurchaseActivity activity) {
        activity.startBillingConnection();
    }

    @Override
    public void onBackPressed() {

        // Returns RESULT_OK with no data intent, so a caller can tell this exit from a purchase
        // only by the missing isBack extra.
        setResult(Activity.RESULT_OK);
        finish();
    }

}
