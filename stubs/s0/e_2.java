package s0;

/**
 * Stand-in for the Play Billing library: a billing result, a response code and its debug message.
 */
public class e_2 {

    public int a;
    public String b;

    public static a_2 a() {
        return new a_2();
    }

    public static class a_2 {

        public int a;
        public String b = "";

        public e_2 a() {
            e_2 result = new e_2();
            result.a = a;
            result.b = b;
            return result;
        }
    }
}
