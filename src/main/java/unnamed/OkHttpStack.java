/*
 * Volley transport that turns each Volley request into an OkHttp call, runs it synchronously on
 * the calling thread and converts the result into an Apache HttpResponse. performRequest copies
 * headers and the method with its body onto an OkHttp builder, then executes the call and converts
 * the status, body and headers back. The injected client is never changed; each request gets a
 * derived client whose timeouts are set to the request's own timeout.
 */
package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
import com.android.volley.toolbox.HttpStack;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.StatusLine;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

import com.syvetor.vipgift.StringDecoder;

/**
 * An HttpStack that performs requests over an {@link OkHttpClient}.
 */
public class OkHttpStack implements HttpStack {
  /**
   * Shared base client; newBuilder copies keep its pools and settings but not timeout changes made
   * for one request.
   */
  private final OkHttpClient client;

  public OkHttpStack(OkHttpClient client) {
    this.client = client;
  }

  @Override
  public HttpResponse performRequest(com.android.volley.Request<?> request, Map<String, String> additionalHeaders)
    throws IOException, AuthFailureError {
    int timeoutMs = request.getTimeoutMs();
    // The single Volley timeout is used for the connect, read and write timeouts alike.
    OkHttpClient client = this.client.newBuilder()
      .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
      .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
      .writeTimeout(timeoutMs, TimeUnit.MILLISECONDS)
      .build();
    Request.Builder okHttpRequestBuilder = new Request.Builder();

    Map<String, String> headers = request.getHeaders();
    // Request headers go in first, then the extra headers; addHeader keeps both entries when a
    // name appears in both maps.
    for (final String name : headers.keySet()) {
      okHttpRequestBuilder.addHeader(name, headers.get(name));
    }
    for (final String name : additionalHeaders.keySet()) {
      okHttpRequestBuilder.addHeader(name, additionalHeaders.get(name));
    }

    setConnectionParametersForRequest(okHttpRequestBuilder, request);

    okhttp3.Request okHttpRequest = okHttpRequestBuilder
      .url(request.getUrl())
      .build();
    Call okHttpCall = client.newCall(okHttpRequest);

    // Blocking execute, so this must run on a Volley network thread and never on the main thread.
    okhttp3.Response okHttpResponse = okHttpCall.execute();

    StatusLine responseStatus = new BasicStatusLine(
      toProtocolVersion(okHttpResponse.protocol()), okHttpResponse.code(),
      okHttpResponse.message());

    BasicHttpResponse response = new BasicHttpResponse(responseStatus);
    response.setEntity(toHttpEntity(okHttpResponse));

    Headers responseHeaders = okHttpResponse.headers();
    for (int i = 0, len = responseHeaders.size(); i < len; i++) {
      final String name = responseHeaders.name(i), value = responseHeaders.value(i);
      // Header entries with a null name are skipped rather than copied.
      if (name != null) {
        response.addHeader(new BasicHeader(name, value));
      }
    }

    return response;
  }

  /**
   * Wraps the live body stream without reading it, so the body is consumed later by whoever reads
   * the entity.
   */
  private static HttpEntity toHttpEntity(okhttp3.Response response) throws IOException {
    BasicHttpEntity entity = new BasicHttpEntity();
    ResponseBody body = response.body();

    entity.setContent(body.byteStream());
    // OkHttp reports -1 when the length is unknown, and that value is passed through unchanged.
    entity.setContentLength(body.contentLength());
    entity.setContentEncoding(response.header(StringDecoder.decode(new byte[]{}, new byte[]{})));
    if (body.contentType() != null) {
      // type() gives only the top-level media type, so "application/json; charset=utf-8" is stored
      // as "application".
      entity.setContentType(body.contentType().type());
    }
    return entity;
  }

  @SuppressWarnings("deprecation")
  private static void setConnectionParametersForRequest
    (okhttp3.Request.Builder builder, com.android.volley.Request<?> request)
    throws IOException, AuthFailureError {
    // Maps each Volley method constant to the matching builder call; an unknown constant throws
    // IllegalStateException.
    switch (request.getMethod()) {
      case Method.DEPRECATED_GET_OR_POST:
        // Without a body the builder keeps its default GET.
        byte[] postBody = request.getPostBody();
        if (postBody != null) {
          builder.post(RequestBody.create(MediaType.parse(request.getPostBodyContentType()), postBody));
        }
        break;
      case Method.GET:
        builder.get();
        break;
      case Method.DELETE:
        builder.delete();
        break;
      case Method.POST:
        builder.post(buildRequestBody(request));
        break;
      case Method.PUT:
        builder.put(buildRequestBody(request));
        break;
      case Method.HEAD:
        builder.head();
        break;
      case Method.OPTIONS:
        // OPTIONS and TRACE are set by name with no body.
        builder.method(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        break;
      case Method.TRACE:
        builder.method(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        break;
      case Method.PATCH:
        builder.patch(buildRequestBody(request));
        break;
      default:
        throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Used for POST, PUT and PATCH, for which OkHttp rejects a null body, so a missing body becomes
   * an empty byte array.
   */
  private static RequestBody buildRequestBody(com.android.volley.Request<?> request) throws AuthFailureError {
    byte[] body = request.getBody();

    if (body == null) {
      body = new byte[0];
    }

    return RequestBody.create(MediaType.parse(request.getBodyContentType()), body);
  }

  /**
   * Converts the OkHttp protocol into a ProtocolVersion with major and minor numbers; SPDY_3 maps
   * to 3.1, and any protocol not listed throws IllegalAccessError.
   */
  private static ProtocolVersion toProtocolVersion(Protocol protocol) {
    switch (protocol) {
      case HTTP_1_0:
        return new ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 1, 0);
      case HTTP_1_1:
        return new ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 1, 1);
      case SPDY_3:
        return new ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 3, 1);
      case HTTP_2:
        return new ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 2, 0);
      default:
        throw new IllegalAccessError(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }
}
