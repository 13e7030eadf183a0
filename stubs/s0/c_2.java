package s0;

/**
 * Stand-in for the Play Billing library: told when the billing setup has finished.
 */
public interface c_2 {

    void a(e_2 result);
}
