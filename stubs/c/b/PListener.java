package c.b;

/**
 * The payment SDK's answers to one payment (stubs/): its order id first, then one result.
 */
public interface PListener {
    void orderId(String orderId);

    void succeed();

    void fail(int code, String reason);

    void unknow();
}
