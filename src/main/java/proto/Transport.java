package proto;

/**
 * A byte transport that can be read from and written to.
 */
public abstract class Transport {
    /**
     * Reads up to count bytes into b at offset and returns how many were read.
     */
    public abstract int read(byte[] b, int offset, int count) throws TransportException;

    /**
     * Writes count bytes of b from offset.
     */
    public abstract void write(byte[] b, int offset, int count) throws TransportException;
}
