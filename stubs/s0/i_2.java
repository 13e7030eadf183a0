package s0;

import java.util.List;

/**
 * Stand-in for the Play Billing library: told when the store reports a change of purchases.
 */
public interface i_2 {

    void w(e_2 result, List<f_2> purchases);
}
