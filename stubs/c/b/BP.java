package c.b;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Stand-in for the payment SDK (stubs/): billing can't be had here. Every payment gets an order
 * id and then stays unpaid ({@link #NOT_PAID}); only a test's own call to {@link #answerNextWith}
 * gives the next payment another answer (0 pays it).
 */
public class BP {

    public static final int NOT_PAID = -1;

    private static Integer sNextAnswer;

    /** For tests only: how the next payment ends, 0 for paid or a failure code. */
    public static void answerNextWith(int code) {
        sNextAnswer = code;
    }

    public static void pay(String title, String description, double price, boolean alipay, final PListener listener) {
        final int answer = sNextAnswer == null ? NOT_PAID : sNextAnswer;
        sNextAnswer = null;
        Handler main = new Handler(Looper.getMainLooper());
        final String orderId = UUID.randomUUID().toString().replace("-", "");
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.orderId(orderId);
                if (answer == 0) {
                    listener.succeed();
                } else {
                    listener.fail(answer, answer == NOT_PAID ? "未支付" : "支付失败");
                }
            }
        });
    }

    /** Lets go of a payment left hanging; nothing hangs here. */
    public static void ForceFree() {
    }
}
