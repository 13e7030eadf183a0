package s0;

/**
 * Stand-in for the Play Billing library: a buy-intent request that replaces an item.
 */
public class m_2 extends o_2 {

    public m_2(b_2 client, d_2 params, String sku) {
        super(client, sku, null);
    }
}
