package s0;

import android.os.Bundle;

import java.util.concurrent.Callable;

/**
 * Stand-in for the Play Billing library: a buy-intent request. The stand-in store sells nothing: the item is unavailable.
 */
public class o_2 implements Callable<Bundle> {

    public final String sku;

    public o_2(b_2 client, String sku, String skuType) {
        this.sku = sku;
    }

    @Override
    public Bundle call() {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 4);
        answer.putString("DEBUG_MESSAGE", "Item " + sku + " is unavailable.");
        return answer;
    }
}
