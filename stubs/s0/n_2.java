package s0;

import android.os.Bundle;

/**
 * Stand-in for the Play Billing library: a buy-intent request with extra parameters.
 */
public class n_2 extends o_2 {

    public n_2(b_2 client, int apiVersion, String sku, String skuType, Bundle extraParams) {
        super(client, sku, skuType);
    }
}
