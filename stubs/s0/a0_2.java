package s0;

/**
 * Stand-in for the Play Billing library: an item-details query that timed out.
 */
public class a0_2 implements Runnable {

    public final l_2 listener;

    public a0_2(l_2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(t_2.n, null);
    }
}
