package s0;

/**
 * Stand-in for the Play Billing library: the parameters of a buy flow.
 */
public class d_2 {

    public String a, b, c, d, e;
    public int f;
    public j_2 g;
    public boolean h;
}
