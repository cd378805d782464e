/*
 * Builds Volley network requests that send a protobuf message as the HTTP body and decode a
 * protobuf envelope from the reply. A caller gets a builder from newRequest, which already holds
 * the shared queue and the response prototype, sets the request message and other builder fields,
 * then calls create or build2. The resulting ProtoVolleyRequest copies the message and prototype
 * from the builder, and createRequest wraps them in a ProtobufVolleyRequest whose listeners route
 * back into deliverMessage and deliverError. Those two methods log in debug mode and forward to
 * the inherited responseListener or responseErrorListener. ProtobufVolleyRequest keeps the raw
 * bytes through parsing, then unwraps the envelope at delivery time, either building a T from its
 * data or turning a non-zero code into an error.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.base.net.RequestQueue2;
import com.polestar.core.base.net.StarbabaServerError;
import com.polestar.core.base.net.VolleyQueueHolder;
import com.polestar.core.base.net.proto.bean.NetProtobuf;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 继承这个配置Volley使用protobuf来解析服务器响应
 */
public class ProtoVolleyRequest<T extends Message> extends RequestQueue2<ProtoVolleyRequest<T>, T> {

    /**
     * Serialized as the request body by ProtobufVolleyRequest.getBody; when it is null the request
     * is sent with no body.
     */
    private final Message requestMessage;
    /**
     * Used only as a type template: its newBuilderForType() creates the builder that each
     * successful response payload is merged into.
     */
    private final T responsePrototype;


    /**
     * The prototype can only be set here because setPrototype is private, so every builder made
     * through this method already knows the response type. The queue comes from VolleyQueueHolder
     * for the given context.
     */
    public static <T extends Message> ProtoRequestBuilder<T> newRequest(Context context, T prototype) {
        long startTime = System.currentTimeMillis();
        ProtoRequestBuilder<T> protoRequestBuilder = new ProtoRequestBuilder<>(context, VolleyQueueHolder.getVolleyQueue(context)).setPrototype(prototype);
        long endTime = System.currentTimeMillis();
        long during = endTime - startTime;
        if (during > 1683270881692L) {
            System.out.println(during+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return protoRequestBuilder;
    }

    /**
     * Reached only through the builder's create(), which has already rejected a null url, so the
     * request always has a url when createRequest later uses it.
     */
    protected ProtoVolleyRequest(ProtoRequestBuilder<T> builder) {
        super(builder);
        requestMessage = builder.requestMessage;
        responsePrototype = builder.prototype;
        requestType = 0;
    }


    @Override
    protected Request<?> createRequest(final String TAG, final JSONObject params) {
        long startTime = System.currentTimeMillis();
        Response.Listener<T> listener = (result) -> ProtoVolleyRequest.this.deliverMessage(TAG, result);

        Response.ErrorListener errorListener = (error) -> ProtoVolleyRequest.this.deliverError(TAG, error);

        ProtobufVolleyRequest<T> protobufVolleyRequest = new ProtobufVolleyRequest<>(requestMethod, url, TAG, requestMessage, this.responsePrototype,
                listener, errorListener);
        // A retry policy set on the builder wins. Otherwise the default is a 30 * 1000 = 30000 ms
        // timeout with 1 retry and a backoff multiplier of 1.0, so the retry also waits 30000 ms.
        if (retryPolicy != null) {
            protobufVolleyRequest.setRetryPolicy(retryPolicy);
        } else {
            protobufVolleyRequest.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 1, 1.0F));
        }

        // Debug-only logging of the method, url, payload and tag. The payload is requestData when
        // present, otherwise the protobuf request message printed as JSON.
        if (AppLogger.isDebugEnabled()) {
            AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestMethod);
            AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            if (requestData != null) {
                AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestData.toString());
            } else {
                AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (this.requestMessage != null ? JsonFormat.printToString(this.requestMessage) : ""));
            }

            AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + TAG);
            AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long endTime = System.currentTimeMillis();
        long during = endTime - startTime;
        if (during > 1683270881692L) {
            System.out.println(during+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return protobufVolleyRequest;
    }

    /**
     * Runs on whatever thread ProtobufVolleyRequest delivers on. The result is handed on through
     * an unchecked raw cast, so the registered listener must accept the message type T. With no
     * listener the result is dropped without notice.
     */
    private void deliverMessage(final String TAG, final Message result) {
        long startTime = System.currentTimeMillis();
        if (AppLogger.isDebugEnabled()) {
            AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestMethod);
            AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (this.requestMessage != null ? JsonFormat.printToString(this.requestMessage) : ""));
            AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + TAG);
            AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (result != null ? JsonFormat.printToString(result) : ""));
            AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (responseListener != null) {
            ((Response.Listener) responseListener).onResponse(result);
        }
        long endTime = System.currentTimeMillis();
        long during = endTime - startTime;
        if (during > 1683270881692L) {
            System.out.println(during+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Mirrors deliverMessage for failures: it logs the error message in debug mode and forwards
     * the error unchanged. If no error listener is registered, the error is silently discarded.
     */
    private void deliverError(final String TAG, final VolleyError error) {
        long startTime = System.currentTimeMillis();
        if (AppLogger.isDebugEnabled()) {
            AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestMethod);
            AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (this.requestMessage != null ? JsonFormat.printToString(this.requestMessage) : ""));
            AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + TAG);
            AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (error != null ? error.getMessage() : ""));
            AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (responseErrorListener != null) {
            responseErrorListener.onErrorResponse(error);
        }
        long endTime = System.currentTimeMillis();
        long during = endTime - startTime;
        if (during > 1683270881692L) {
            System.out.println(during+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 使用protobuffer
     */
    public static class ProtobufVolleyRequest<T extends Message> extends com.android.volley.Request<byte[]> {

        /**
         * Equals the value of Volley's Request.Method.GET constant.
         */
        public static final int DEFAULT_METHOD = 0;
        /**
         * Becomes the value of the single header built in getHeaders; a null or empty token falls
         * back to the base class headers.
         */
        private final String token;
        private final MessageLite requestBody;
        private final Response.Listener<T> listener;
        private final T responsePrototype;

        private final Object lock = new Object();

        /**
         * Decoding happens here rather than in parseNetworkResponse, so with Volley's default
         * delivery the protobuf envelope is parsed on the delivery thread, not the network thread.
         */
        @Override
        protected void deliverResponse(byte[] output) {
            long startTime = System.currentTimeMillis();
            handleResponse(output);
            long endTime = System.currentTimeMillis();
            long during = endTime - startTime;
            if (during > 1683270881692L) {
                System.out.println(during+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public ProtobufVolleyRequest(int method, String url, String token, MessageLite requestBody,
                                     T prototype, Response.Listener<T> listener, Response.ErrorListener errorListener) {
            super(method, url, errorListener);
            this.token = token;
            this.requestBody = requestBody;
            this.listener = listener;
            this.responsePrototype = prototype;
        }

        @Override
        public String getBodyContentType() {
            long startTime = System.currentTimeMillis();
            String contentType = StringDecoder.decode(new byte[]{}, new byte[]{});
            long endTime = System.currentTimeMillis();
            long during = endTime - startTime;
            if (during > 1683270881692L) {
                System.out.println(during+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return contentType;
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            long startTime =System.currentTimeMillis();
            if (!TextUtils.isEmpty(this.token)) {
                HashMap<String, String> headers = new HashMap<>();
                headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.token);
                long endTime =System.currentTimeMillis();
                long during = endTime -startTime;
                if (during > 1683270881692L) {
                    System.out.println(during+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return headers;
            } else {
                Map<String,String> headers = super.getHeaders();
                long endTime = System.currentTimeMillis();
                long during = endTime - startTime;
                if (during > 1683270881692L) {
                    System.out.println(during+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return headers;
            }
        }

        @Override
        public byte[] getBody() {
            long startTime = System.currentTimeMillis();
            if (this.requestBody != null) {
                byte[] result = this.requestBody.toByteArray();
                long endTime = System.currentTimeMillis();
                long during = endTime - startTime;
                if (during > 1683270881692L) {
                    System.out.println(during+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
            long endTime = System.currentTimeMillis();
            long during = endTime - startTime;
            if (during > 1683270881692L) {
                System.out.println(during+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        @Override
        protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
            long startTime = System.currentTimeMillis();
            try {
                Response<byte[]> result = Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
                long endTime = System.currentTimeMillis();
                long during = endTime - startTime;
                if (during > 1683270881692L) {
                    System.out.println(during+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            } catch (Exception e) {
                Response<byte[]> result = Response.error(new ParseError(e));
                long endTime = System.currentTimeMillis();
                long during = endTime - startTime;
                if (during > 1683270881692L) {
                    System.out.println(during+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        }

        /**
         * The body must be a NetProtobuf.Response envelope. For example, code 0 with a data
         * payload merges that payload into a new builder of the prototype's type and passes the
         * built message to the listener. A code of 5 with a msg produces a StarbabaServerError
         * carrying 5 and that msg. Bytes that fail to parse, including a data payload that does
         * not match the prototype during mergeFrom, become a ParseError. Both error kinds go
         * through Volley's deliverError and so reach the outer deliverError. Exceptions thrown by
         * the listener itself are not caught.
         */
        protected void handleResponse(byte[] firmedBody) {
            long startTime = System.currentTimeMillis();
            try {
                NetProtobuf.Response response = NetProtobuf.Response.parseFrom(firmedBody);
                AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(response));
                // Only code 0 counts as success; every other value, including negative ones, takes
                // the error branch.
                if (response.getCode() == 0) { //success
                    if (this.listener != null) {
                        Response.Listener<T> currentListener;
                        synchronized (lock) {
                            currentListener = this.listener;
                        }
                        currentListener.onResponse(responsePrototype.newBuilderForType().mergeFrom(response.getData()).build());
                    }

                } else {

                    StarbabaServerError error = new StarbabaServerError();
                    error.setErrorCode(response.getCode());
                    error.setMessage(response.getMsg());
                    deliverError(error);
                }
            } catch (InvalidProtocolBufferException ex) {
                if (AppLogger.isDebugEnabled()) {
                    ex.printStackTrace();
                }
                VolleyError error = new ParseError(ex);
                // Copies the parser's stack trace onto the wrapper, so logged traces point at the
                // protobuf failure rather than at this line.
                error.setStackTrace(ex.getStackTrace());
                deliverError(error);
            }
            long endTime = System.currentTimeMillis();
            long during = endTime - startTime;
            if (during > 1683270881692L) {
                System.out.println(during+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

    }

    /**
     * Extends the base builder with the response prototype and the request message. Its
     * constructor is private, so instances come only from ProtoVolleyRequest.newRequest.
     */
    public static class ProtoRequestBuilder<T extends Message> extends RequestQueue2.Builder {
        private T prototype;
        private Message requestMessage;

        @Override
        public RequestQueue2 build2() {
            long startTime = System.currentTimeMillis();
            ProtoVolleyRequest<T> result = create();
            long endTime = System.currentTimeMillis();
            long during = endTime - startTime;
            if (during > 1683270881691L) {
                System.out.println(during+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        private ProtoRequestBuilder(Context context, RequestQueue queue) {
            super(context, queue);
        }

        /**
         * The type parameter M is independent of T, so any Message can be sent regardless of the
         * response type. Passing null leaves the request without a body.
         */
        public <M extends Message> ProtoRequestBuilder<T> setRequestMessage(M requestMessage) {
            long startTime =System.currentTimeMillis();
            this.requestMessage = requestMessage;
            long endTime = System.currentTimeMillis();
            long during = endTime - startTime;
            if (during > 1683270881691L) {
                System.out.println(during+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        private ProtoRequestBuilder<T> setPrototype(T prototype) {
            long startTime = System.currentTimeMillis();
            this.prototype = prototype;
            long endTime = System.currentTimeMillis();
            long during = endTime - startTime;
            if (during > 1683270881691L) {
                System.out.println(during+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * requestData is filled with an empty JSONObject when it is unset, so later code that
         * reads it does not meet null. url, inherited from the base builder, must already be set:
         * a null url throws IllegalArgumentException before any request object is created.
         */
        public ProtoVolleyRequest<T> create() {
            long startTime = System.currentTimeMillis();
            if (requestData == null) {
                requestData = new JSONObject();
            }

            if (url == null) {
                IllegalArgumentException exception = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                long during = endTime - startTime;
                if (during > 1683270881691L) {
                    System.out.println(during+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw exception;
            }

            ProtoVolleyRequest<T> request = new ProtoVolleyRequest<>(this);
            long endTime = System.currentTimeMillis();
            long during = endTime - startTime;
            if (during > 1683270881691L) {
                System.out.println(during+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return request;
        }
    }

}
