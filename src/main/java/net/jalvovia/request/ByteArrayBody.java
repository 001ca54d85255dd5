/*
 * Request body that writes a slice of a byte array, length bytes starting at offset, to the output
 * stream; RequestCodec reads the same three fields when it stores a request.
 */
package net.jalvovia.request;

import java.io.IOException;
import java.io.OutputStream;

import ru.pelraro.mrgservice.internal.api.MediaType;

public class ByteArrayBody extends Request.RequestBody {
    public final MediaType mediaType;
    public final int length;
    public final byte[] content;
    public final int offset;

    public ByteArrayBody(MediaType mediaType, int length, byte[] content, int offset) {
        this.mediaType = mediaType;
        this.length = length;
        this.content = content;
        this.offset = offset;
    }

    @Override
    public void writeTo(OutputStream stream) throws IOException {
        stream.write(content, offset, length);
    }
}
