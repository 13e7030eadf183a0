package s0;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ResultReceiver;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

/**
 * Stand-in for the Play Billing library: the billing client. It is ready only once its connection to the store's billing
 * service is made; the stand-in store then supports no optional feature and, for an unpaid user,
 * owns nothing and describes no item.
 */
public class b_2 extends s0.a_2 {

    /** Connection state: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a;
    /** The library version sent to the store. */
    public final String b;
    public final w_2 d;
    public final Context e;
    public final int f, g;
    public a_2 i;
    /** Features of the connected store: subscriptions, subscription updates, extra params, pending purchases. */
    public boolean j, k, l, n;
    public final boolean r;
    public String t;
    public final ResultReceiver u;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public b_2(String version, boolean enablePendingPurchases, int childDirected, Context context,
               i_2 listener, int underAgeOfConsent) {
        b = version;
        r = enablePendingPurchases;
        f = childDirected;
        e = context;
        g = underAgeOfConsent;
        d = new w_2(context, listener);
        u = new ResultReceiver(mainHandler);
    }

    @Override
    public boolean a() {
        return a == 2;
    }

    /**
     * Hands a result to the purchases-updated listener.
     */
    public void b(e_2 result) {
        d.b.a.w(result, null);
    }

    /**
     * Runs the task off the main thread; onTimeout runs if it has not finished in time. Null when the
     * task can't be run.
     */
    public <T> Future<T> c(Callable<T> task, long timeoutMillis, final Runnable onTimeout) {
        final Future<T> future;
        try {
            future = executor.submit(task);
        } catch (RejectedExecutionException ex) {
            t0.a_2.f("BillingClient", "Async task can't be run: " + ex);
            return null;
        }
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!future.isDone() && future.cancel(true) && onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, timeoutMillis);
        return future;
    }

    /**
     * The result of a task that could not be run.
     */
    public e_2 e() {
        return t_2.m;
    }

    public class a_2 implements ServiceConnection {

        public final c_2 listener;

        public a_2(c_2 listener, Object unused) {
            this.listener = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            a = 2;
            listener.a(t_2.l);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            a = 0;
        }
    }
}
