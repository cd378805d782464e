/*
 * Records the phase timings of OkHttp calls, keyed by each call's request URL. createFactory
 * supplies a factory that OkHttp asks for a fresh UrlEventListener per call. callStart captures
 * the URL into the instance field, and every later callback passes that same URL to the matching
 * TimerRegistry mark method. The field must therefore be set by callStart before any other mark
 * runs, which holds because OkHttp reports callStart first for a call.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 自定义EventListener，按请求URL记录各阶段
 */
public class UrlEventListener extends EventListener {

    /**
     * URL string of the call this listener watches; it stays null until callStart runs. It is the
     * only state shared between callbacks, and it is written once per instance because the factory
     * makes one instance per call.
     */
    private String url;

    /**
     * Builds the factory to register on an OkHttpClient builder; the factory itself holds no
     * state, so one factory can serve every call made through that client.
     */
    public static Factory createFactory() {

        long startTimestamp = System.currentTimeMillis();
        EventListener.Factory factory = new EventListener.Factory() {

            // OkHttp calls this once for each new Call, so no two calls share a listener. That
            // keeps the url field from being overwritten by a concurrent call.
            @Override
            public EventListener create(Call call) {
                long startTimestamp = System.currentTimeMillis();
                UrlEventListener listener = new UrlEventListener();
                long useTime = System.currentTimeMillis() - startTimestamp;
                if (useTime > 1683270881690L) {
                    System.out.println(
                            useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return listener;

            }
        };

        long useTime = System.currentTimeMillis() - startTimestamp;
        if (useTime > 1683270881690L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return factory;

    }

    /**
     * First event of every call, and the only place url is assigned.
     */
    @Override
    public void callStart(Call call) {

        long startTimestamp = System.currentTimeMillis();
        super.callStart(call);
        // Uses the full URL string, query included. Two requests that differ only in their query
        // therefore get separate keys, while two concurrent calls to an identical URL hand
        // TimerRegistry the same key.
        url = call.request().url().toString();
        TimerRegistry.markCallStart(url);

        long useTime = System.currentTimeMillis() - startTimestamp;
        if (useTime > 1683270881690L) {
            System.out.println(
                    useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Not reported when OkHttp reuses a pooled connection. In that case TimerRegistry gets no DNS
     * marks for this URL.
     */
    @Override
    public void dnsStart(Call call, String domainName) {

        long startTimestamp = System.currentTimeMillis();
        super.dnsStart(call, domainName);
        TimerRegistry.markDnsStart(url);

        long useTime = System.currentTimeMillis() - startTimestamp;
        if (useTime > 1683270881690L) {
            System.out.println(
                    useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Paired with dnsStart above; both pass the same url, so TimerRegistry can match the end with
     * its start.
     */
    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {

        long startTimestamp = System.currentTimeMillis();
        super.dnsEnd(call, domainName, inetAddressList);
        TimerRegistry.markDnsEnd(url);

        long useTime = System.currentTimeMillis() - startTimestamp;
        if (useTime > 1683270881690L) {
            System.out.println(
                    useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Can fire more than once per call when OkHttp falls back to another route after
     * connectFailed. Each attempt sends another start mark under the same URL.
     */
    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress,
                             Proxy proxy) {

        long startTimestamp = System.currentTimeMillis();
        super.connectStart(call, inetSocketAddress, proxy);
        TimerRegistry.markConnectStart(url);

        long useTime = System.currentTimeMillis() - startTimestamp;
        if (useTime > 1683270881690L) {
            System.out.println(
                    useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only reported for HTTPS connections, between connectStart and connectEnd. Plain HTTP calls
     * get no secure-connect marks.
     */
    @Override
    public void secureConnectStart(Call call) {

        long startTimestamp = System.currentTimeMillis();
        super.secureConnectStart(call);
        TimerRegistry.markSecureConnectStart(url);

        long useTime = System.currentTimeMillis() - startTimestamp;
        if (useTime > 1683270881690L) {
            System.out.println(
                    useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Closes the TLS phase begun in secureConnectStart; the handshake argument is not passed on,
     * only the URL.
     */
    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {

        long startTimestamp = System.currentTimeMillis();
        super.secureConnectEnd(call, handshake);
        TimerRegistry.markSecureConnectEnd(url);

        long useTime = System.currentTimeMillis() - startTimestamp;
        if (useTime > 1683270881690L) {
            System.out.println(
                    useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Marks the end of a successful connection attempt; a failed attempt goes to connectFailed
     * instead and records nothing.
     */
    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress,
                           Proxy proxy, Protocol protocol) {

        long startTimestamp = System.currentTimeMillis();
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        TimerRegistry.markConnectEnd(url);

        long useTime = System.currentTimeMillis() - startTimestamp;
        if (useTime > 1683270881690L) {
            System.out.println(
                    useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards only to the superclass and makes no TimerRegistry mark. A failed attempt therefore
     * leaves a connect start with no matching end under this URL.
     */
    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress,
                              Proxy proxy, Protocol protocol, IOException ioe) {

        long startTimestamp = System.currentTimeMillis();
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);

        long useTime = System.currentTimeMillis() - startTimestamp;
        if (useTime > 1683270881690L) {
            System.out.println(
                    useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Not timed: nothing is sent to TimerRegistry when a connection is acquired, whether it is new
     * or taken from the pool.
     */
    @Override
    public void connectionAcquired(Call call, Connection connection) {

        long startTimestamp = System.currentTimeMillis();
        super.connectionAcquired(call, connection);

        long useTime = System.currentTimeMillis() - startTimestamp;
        if (useTime > 1683270881690L) {
            System.out.println(
                    useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Likewise untimed; the connection lifetime is not recorded for this URL.
     */
    @Override
    public void connectionReleased(Call call, Connection connection) {

        long startTimestamp = System.currentTimeMillis();
        super.connectionReleased(call, connection);

        long useTime = System.currentTimeMillis() - startTimestamp;
        if (useTime > 1683270881690L) {
            System.out.println(
                    useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Start of writing request headers; it runs after any connect phase, or straight after
     * callStart when a pooled connection is reused.
     */
    @Override
    public void requestHeadersStart(Call call) {

        long startTimestamp = System.currentTimeMillis();
        super.requestHeadersStart(call);
        TimerRegistry.markRequestHeadersStart(url);

        long useTime = System.currentTimeMillis() - startTimestamp;
        if (useTime > 1683270881690L) {
            System.out.println(
                    useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Marks that the headers have been written; the Request argument is not used beyond the
     * superclass call.
     */
    @Override
    public void requestHeadersEnd(Call call, Request request) {

        long startTimestamp = System.currentTimeMillis();
        super.requestHeadersEnd(call, request);
        TimerRegistry.markRequestHeadersEnd(url);

        long useTime = System.currentTimeMillis() - startTimestamp;
        if (useTime > 1683270881690L) {
            System.out.println(
                    useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * OkHttp reports the request body phase only for requests that carry a body. For a plain GET,
     * TimerRegistry sees headers marks but no body marks.
     */
    @Override
    public void requestBodyStart(Call call) {

        long startTimestamp = System.currentTimeMillis();
        super.requestBodyStart(call);
        TimerRegistry.markRequestBodyStart(url);

        long useTime = System.currentTimeMillis() - startTimestamp;
        if (useTime > 1683270881690L) {
            System.out.println(
                    useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The byteCount is passed to the superclass only, so TimerRegistry records the moment and not
     * the size.
     */
    @Override
    public void requestBodyEnd(Call call, long byteCount) {

        long startTimestamp = System.currentTimeMillis();
        super.requestBodyEnd(call, byteCount);
        TimerRegistry.markRequestBodyEnd(url);

        long useTime = System.currentTimeMillis() - startTimestamp;
        if (useTime > 1683270881690L) {
            System.out.println(
                    useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Marks the start of waiting for the response headers, the point after which the server's
     * reply begins to arrive.
     */
    @Override
    public void responseHeadersStart(Call call) {

        long startTimestamp = System.currentTimeMillis();
        super.responseHeadersStart(call);
        TimerRegistry.markResponseHeadersStart(url);

        long useTime = System.currentTimeMillis() - startTimestamp;
        if (useTime > 1683270881690L) {
            System.out.println(
                    useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The Response, including its status code, is not passed to TimerRegistry; failed statuses are
     * marked the same as successful ones.
     */
    @Override
    public void responseHeadersEnd(Call call, Response response) {

        long startTimestamp = System.currentTimeMillis();
        super.responseHeadersEnd(call, response);
        TimerRegistry.markResponseHeadersEnd(url);

        long useTime = System.currentTimeMillis() - startTimestamp;
        if (useTime > 1683270881690L) {
            System.out.println(
                    useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Start of reading the response body, reported when the caller begins consuming it rather than
     * when the headers arrive.
     */
    @Override
    public void responseBodyStart(Call call) {

        long startTimestamp = System.currentTimeMillis();
        super.responseBodyStart(call);
        TimerRegistry.markResponseBodyStart(url);

        long useTime = System.currentTimeMillis() - startTimestamp;
        if (useTime > 1683270881690L) {
            System.out.println(
                    useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * As with the request body, only the time is marked and the byte count is dropped.
     */
    @Override
    public void responseBodyEnd(Call call, long byteCount) {

        long startTimestamp = System.currentTimeMillis();
        super.responseBodyEnd(call, byteCount);
        TimerRegistry.markResponseBodyEnd(url);

        long useTime = System.currentTimeMillis() - startTimestamp;
        if (useTime > 1683270881690L) {
            System.out.println(
                    useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Final event of a successful call; for one call either this or callFailed is reported as the
     * last event, so TimerRegistry gets one of the two closing marks.
     */
    @Override
    public void callEnd(Call call) {

        long startTimestamp = System.currentTimeMillis();
        super.callEnd(call);
        TimerRegistry.markCallEnd(url);

        long useTime = System.currentTimeMillis() - startTimestamp;
        if (useTime > 1683270881690L) {
            System.out.println(
                    useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Closing mark for a call that ended with an IOException. The exception itself is not passed
     * to TimerRegistry, so the cause is not recorded under this URL.
     */
    @Override
    public void callFailed(Call call, IOException ioe) {

        long startTimestamp = System.currentTimeMillis();
        super.callFailed(call, ioe);
        TimerRegistry.markCallFailed(url);

        long useTime = System.currentTimeMillis() - startTimestamp;
        if (useTime > 1683270881690L) {
            System.out.println(
                    useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
