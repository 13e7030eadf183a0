package s0;

import java.util.List;

/**
 * Stand-in for the Play Billing library: told the result of a purchases query.
 */
public interface h_2 {

    void a(e_2 result, List<g_2> purchases);
}
