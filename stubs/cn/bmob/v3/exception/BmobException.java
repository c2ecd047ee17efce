package cn.bmob.v3.exception;

/**
 * Stand-in for the backend SDK's error (stubs/): a message and a numeric code.
 */
public class BmobException extends Exception {

    private final int errorCode;

    public BmobException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
