/*
 * Callback contract for HTTP/2 stream events: reset, push promise, headers and data, using
 * OkHttp's header and error-code types. NONE accepts every push promise and headers block, ignores
 * resets, and drains data frames. This lets a caller that does not care about a stream's content
 * use it as a listener.
 */
package unnamed;

import java.io.IOException;
import java.util.List;
import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Header;
import okio.BufferedSource;

/**
 * Http2 Listener
 */
public interface Http2Listener {

    /**
     * Skipping byteCount bytes consumes the frame payload, so the source stays positioned at
     * whatever follows. Every boolean callback returns true.
     */
    Http2Listener NONE = new Http2Listener() {
        @Override
        public boolean onData(int streamId, BufferedSource source, int byteCount, boolean inFinished) throws IOException {
            // discard the data
            source.skip(byteCount);
            return true;
        }

        @Override
        public void onRstStream(int streamId, ErrorCode errorCode) {
            //Nothing to do.
        }

        @Override
        public boolean onPushPromise(int streamId, List<Header> requestHeaders) {
            return true;
        }

        @Override
        public boolean onHeaders(int streamId, List<Header> responseHeaders, boolean inFinished) {
            return true;
        }
    };

    void onRstStream(int streamId, ErrorCode errorCode);

    boolean onPushPromise(int streamId, List<Header> requestHeaders);

    boolean onHeaders(int streamId, List<Header> responseHeaders, boolean inFinished);

    /**
     * Implementations are handed byteCount bytes of payload on source, as the NONE
     * implementation's skip shows.
     */
    boolean onData(int streamId, BufferedSource source, int byteCount, boolean inFinished) throws IOException;
}
