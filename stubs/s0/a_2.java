package s0;

/**
 * Stand-in for the Play Billing library: the billing client.
 */
public abstract class a_2 {

    /**
     * Whether the client is connected to the billing service.
     */
    public abstract boolean a();
}
