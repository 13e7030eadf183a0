package s0;

import android.content.Context;

/**
 * Stand-in for the Play Billing library: where the client listens for the store's purchases-updated broadcast.
 */
public class w_2 {

    public final Context a;
    public final x_2 b;

    public w_2(Context context, i_2 listener) {
        a = context;
        b = new x_2(this, listener);
    }
}
