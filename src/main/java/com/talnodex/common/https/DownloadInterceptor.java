/*
 * Wraps every response body so that each read from it reports cumulative progress to a callback.
 * intercept lets the request proceed, then rebuilds the response around a ProgressResponseBody.
 * That body passes type and length through to the original and, on the first call to source,
 * builds one buffered source that counts the bytes read. The reported value is
 * read*100/contentLength, cast to int.
 */
package com.talnodex.common.https;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Reports the download progress (percent of the content length) to the callback while the body
 * is read.
 */
public class DownloadInterceptor implements Interceptor {

    private DownloadCallBack downloadCallBack;

    public DownloadInterceptor(DownloadCallBack downloadCallBack) {
        this.downloadCallBack = downloadCallBack;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // No progress is reported here; the callback fires only as the body is consumed, so a
        // caller that never reads the body gets no progress.
        Response response = chain.proceed(chain.request());
        return response.newBuilder()
                .body(new ProgressResponseBody(response.body(), downloadCallBack))
                .build();
    }

    private static class ProgressResponseBody extends ResponseBody {

        private final ResponseBody body;
        private final DownloadCallBack downloadCallBack;
        private BufferedSource source;

        ProgressResponseBody(ResponseBody body, DownloadCallBack downloadCallBack) {
            this.body = body;
            this.downloadCallBack = downloadCallBack;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (source == null) {
                // Built once and cached, so repeated source() calls share one running count; a
                // fresh wrapper on each call would restart at zero.
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    long read = 0;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long count = super.read(sink, byteCount);
                        // At the end of the stream read returns -1, which is not added, so the
                        // total stays equal to the byte count.
                        read += count != -1 ? count : 0;
                        // An unknown length (-1) gives no progress.
                        if (contentLength() > 0) {
                            // Example: 512 of 2048 bytes gives 512*100/2048 = 25. Multiplying
                            // before dividing keeps integer precision. The same percent can be
                            // reported more than once.
                            downloadCallBack.progress((int) (read * 100 / contentLength()));
                        }
                        return count;
                    }
                });
            }
            return source;
        }
    }
}
