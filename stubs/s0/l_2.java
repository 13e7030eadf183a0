package s0;

import java.util.List;

/**
 * Stand-in for the Play Billing library: told the result of an item-details query.
 */
public interface l_2 {

    void a(e_2 result, List<j_2> details);
}
