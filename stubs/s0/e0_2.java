package s0;

/**
 * Stand-in for the Play Billing library: a purchases query that timed out.
 */
public class e0_2 implements Runnable {

    public final h_2 listener;

    public e0_2(h_2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(t_2.n, null);
    }
}
