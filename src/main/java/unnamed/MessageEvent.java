package unnamed;

/** An app-wide event: 6 = banner shown, 7 = banner hidden. */
public class MessageEvent {
    public int code;

    public MessageEvent(int code) {
        this.code = code;
    }
}
