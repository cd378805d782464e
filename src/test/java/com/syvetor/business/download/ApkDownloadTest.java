package com.syvetor.business.download;

import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.syvetor.business.download.update.UpdateFileCache;
import com.syvetor.business.view.QuanWebView;
import com.syvetor.web.CommonDialogWebViewActivity;
import com.syvetor.web.CommonWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import wendu.dsbridge.DWebView;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * A page downloads an APK through the bridge's downloadApkByProgressRate: the update library (stand-in) fetches it
 * over HTTP into the file UpdateFileCache names and ForwardingUpdateFactory hands start, progress and completion
 * to the page's callback. The page's argument keys and the answer's keys are hidden strings (""), so the page
 * passes its URL under "" and each answer carries its state (0 start, 1 progress, 2 done, -1 error) under "".
 */
@RunWith(RobolectricTestRunner.class)
public class ApkDownloadTest {

    private final byte[] apk = new byte[200_000];
    private HttpServer server;
    private ActivityController<CommonWebViewActivity> host;

    @Before
    public void startServer() throws Exception {
        Arrays.fill(apk, (byte) 7);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/game.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
        if (host != null) {
            host.destroy();
        }
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private DWebView page() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class)
                .putExtra(CommonDialogWebViewActivity.KEY_URL, "http://127.0.0.1:8088/page");
        host = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return (DWebView) ((QuanWebView) host.get().getSupportFragmentManager().getFragments().get(0).getView()).getWebView();
    }

    /** Downloads through the page and returns each answer the page's callback got, in order, up to the last one. */
    private static List<String> downloadByProgressRate(DWebView webView, String url) throws InterruptedException {
        webView.call("downloadApkByProgressRate", "{\"\":\"" + url + "\",\"_dscbstub\":\"cb\"}");
        List<String> answers = new ArrayList<>();
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            String script = shadowOf(webView).getLastEvaluatedJavascript();
            if (script != null && (answers.isEmpty() || !script.equals(answers.get(answers.size() - 1)))) {
                answers.add(script);
                if (script.endsWith("delete window.cb;")) {
                    break;
                }
            }
            Thread.sleep(10);
        }
        return answers;
    }

    @Test
    public void downloadApkByProgressRateWritesTheApkAndTellsThePageStartProgressAndDone() throws Exception {
        String url = url("/game.apk");
        List<String> answers = downloadByProgressRate(page(), url);

        assertEquals(Arrays.asList("cb(\"{\\\"\\\":0}\");", "cb(\"{\\\"\\\":1}\");",
                "cb(\"{\\\"\\\":2}\");delete window.cb;"), answers);
        // the version name and the channel fall back to the URL (all keys are ""), so the file is named after it
        File file = new File(UpdateFileCache.getCacheFile(url), UpdateFileCache.buildTempName(url));
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void failedDownloadTellsThePageAndLeavesNoFile() throws Exception {
        String url = url("/missing.apk");
        List<String> answers = downloadByProgressRate(page(), url);

        assertEquals("cb(\"{\\\"\\\":-1}\");delete window.cb;", answers.get(answers.size() - 1));
        assertFalse(new File(UpdateFileCache.getCacheFile(url), UpdateFileCache.buildTempName(url)).exists());
    }
}
