package s0;

import java.util.List;

/**
 * Stand-in for the Play Billing library: the parameters of an item-details query, the item type and the items.
 */
public class k_2 {

    public String a;
    public List<String> b;

    public k_2(Object unused) {
    }
}
