package s0;

/**
 * Stand-in for the Play Billing library: a purchase reported with a change of purchases. The stand-in store reports none.
 */
public class f_2 {
}
