/*
 * Lazily created singleton that hands out request ids 1, 2, 3 and so on from one counter in the
 * shared instance.
 */
package app.protocol;

public class RequestIdGenerator {

    private static RequestIdGenerator instance;
    private Integer requestId = 0;

    private RequestIdGenerator() {}

    public static RequestIdGenerator getInstance() {
        if (instance == null) {
            instance = new RequestIdGenerator();
        }
        return instance;
    }

    public Integer nextRequestId() {
        return ++requestId;
    }
}
