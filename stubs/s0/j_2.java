package s0;

import org.json.JSONObject;

/**
 * Stand-in for the Play Billing library: an item's details, as the store describes them. The stand-in store describes none.
 */
public class j_2 {

    public JSONObject b;

    public String a() {
        return b.optString("productId");
    }

    public String b() {
        return b.isNull("packageName") ? null : b.optString("packageName");
    }
}
