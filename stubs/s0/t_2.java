/*
 * Builds each fixed billing result once, when the class loads, by setting a response code and
 * debug message on the result builder.
 */
package s0;

/**
 * Stand-in for the Play Billing library: the results the client answers with itself.
 */
public class t_2 {

    public static final e_2 b = result(3, "Billing service unavailable on device.");
    public static final e_2 c = result(5, "Client is already in the process of connecting to billing service.");
    public static final e_2 e = result(5, "The list of SKUs can't be empty.");
    public static final e_2 f = result(5, "SKU type can't be empty.");
    public static final e_2 g = result(-2, "Client does not support extra params.");
    public static final e_2 j = result(5, "SKU can't be null.");
    public static final e_2 k = result(5, "SKU type can't be null.");
    public static final e_2 l = result(0, "");
    public static final e_2 m = result(-1, "Service connection is disconnected.");
    public static final e_2 n = result(-3, "Timeout communicating with service.");
    public static final e_2 o = result(-2, "Client does not support subscriptions.");
    public static final e_2 p = result(-2, "Client does not support subscriptions update.");

    private static e_2 result(int code, String message) {
        e_2.a_2 builder = e_2.a();
        builder.a = code;
        builder.b = message;
        return builder.a();
    }
}
