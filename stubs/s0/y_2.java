package s0;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Stand-in for the Play Billing library: an item-details query. The stand-in store describes no item, so it makes no price up.
 */
public class y_2 implements Callable<Void> {

    public final b_2 client;
    public final l_2 listener;

    public y_2(b_2 client, String skuType, List<String> skus, Object unused, l_2 listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public Void call() {
        client.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.a(t_2.l, new ArrayList<j_2>());
            }
        });
        return null;
    }
}
