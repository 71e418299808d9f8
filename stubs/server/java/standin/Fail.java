package standin;

/**
 * Part of the backend stand-in: thrown by a handler, answered as
 * {"resultCode":code,"resultMsg":msg,"resultData":data} (and "meta" when set, which
 * repo/api/Result reads for code 40001001).
 */
public class Fail extends RuntimeException {
    final int code;
    final Object data;
    Object meta;

    public Fail(int code, String msg) {
        this(code, msg, null);
    }

    public Fail(int code, String msg, Object data) {
        super(msg);
        this.code = code;
        this.data = data;
    }

    public Fail meta(Object meta) {
        this.meta = meta;
        return this;
    }
}
