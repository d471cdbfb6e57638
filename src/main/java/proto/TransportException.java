package proto;

/**
 * A transport failure with a type code: 0 unknown (an I/O error), 1 not open, 4 end of stream.
 */
public class TransportException extends Exception {
    protected final int type;

    public TransportException(int type) {
        this.type = type;
    }

    public TransportException(int type, String message) {
        super(message);
        this.type = type;
    }

    public TransportException(int type, Throwable cause) {
        super(cause);
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
