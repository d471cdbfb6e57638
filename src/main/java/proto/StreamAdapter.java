/*
 * Adapts a Java OutputStream and InputStream to the Transport read and write calls. An IOException
 * becomes TransportException code 0, and a null stream becomes code 1.
 */
package proto;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamAdapter extends Transport {
    protected OutputStream outputStream;
    /**
     * Starts null, and the constructor sets only the output stream, so read throws until something
     * assigns this protected field.
     */
    protected InputStream inputStream = null;

    public StreamAdapter(OutputStream os) {
        outputStream = os;
    }


    @Override
    public int read(byte[] b, int offset, int count) throws TransportException {
        int len = 0;
        if (inputStream == null) {
            throw new TransportException(1, "Cannot read from null inputStream");
        } else {
            try {
                len = inputStream.read(b, offset, count);
            } catch (IOException e) {
                throw new TransportException(0, e);
            }

            // A negative count from InputStream.read marks end of stream; it becomes a
            // TransportException, so callers never receive a negative length.
            if (len < 0) throw new TransportException(4);

            return len;
        }

    }

    @Override
    public void write(byte[] b, int offset, int count) throws TransportException {
        if (outputStream == null) {
            throw new TransportException(1, "Cannot write to null outputStream");
        } else {
            try {
                outputStream.write(b, offset, count);
            } catch (IOException e) {
                throw new TransportException(0, e);
            }
        }
    }
}
