package s0;

import org.json.JSONObject;

/**
 * Stand-in for the Play Billing library: an owned purchase, as the store describes it. The stand-in store reports none.
 */
public class g_2 {

    public JSONObject c;
}
