package s0;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Stand-in for the Play Billing library: a purchases query. An unpaid user owns nothing.
 */
public class d0_2 implements Callable<Void> {

    public final b_2 client;
    public final h_2 listener;

    public d0_2(b_2 client, String skuType, h_2 listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public Void call() {
        client.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.a(t_2.l, new ArrayList<g_2>());
            }
        });
        return null;
    }
}
