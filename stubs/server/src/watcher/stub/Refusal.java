// Stand-in for the app's backend (WATCHER_SERV and the WATCHER_MOBILE pages), written from the app's calls.
// A refusal: answered as {"code":<code>,"msg":<message>}, HTTP 200 unless an HTTP status is given (image downloads).
package watcher.stub;

public class Refusal extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public final int code;
    public final int httpStatus;

    public Refusal(int code, String message) {
        this(code, message, 200);
    }

    public Refusal(int code, String message, int httpStatus) {
        super(message);
        this.code = code;
        this.httpStatus = httpStatus;
    }
}
