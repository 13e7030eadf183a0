package s0;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the Play Billing library: receives the store's purchases-updated broadcast and hands its response code to the
 * listener. It passes on no purchases.
 */
public class x_2 extends BroadcastReceiver {

    public final i_2 a;
    /** Whether the receiver is registered. */
    public boolean b;
    public final w_2 c;

    public x_2(w_2 owner, i_2 listener) {
        c = owner;
        a = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        e_2.a_2 builder = e_2.a();
        builder.a = t0.a_2.d(extras, "BillingBroadcastManager");
        builder.b = t0.a_2.c(extras, "BillingBroadcastManager");
        a.w(builder.a(), null);
    }
}
