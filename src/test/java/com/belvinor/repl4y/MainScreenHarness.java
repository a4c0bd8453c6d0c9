package com.belvinor.repl4y;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.robolectric.shadows.ShadowDialog;

/** Dialog helpers and a local proxy for the main screen's tests. */
final class MainScreenHarness {
    private MainScreenHarness() {
    }

    /** The main screen as MainScreen starts it, then brought to the started state. */
    static Ps4ViewActivity start(Intent intent) {
        Ps4ViewActivity activity = MainScreen.start(intent);
        // MainScreen only creates the activity; this adds start and runs whatever start posts.
        MainScreen.controller.start();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The newest dialog once it shows, waiting for background work that posts it. */
    static Dialog awaitDialog(Dialog before) throws InterruptedException {
        // Up to 500 tries of 20 ms each, about 10 seconds, before giving up with null.
        for (int i = 0; i < 500; i++) {
            idle();
            Dialog latest = ShadowDialog.getLatestDialog();
            // The dialog must differ from before and be showing, so an earlier or dismissed dialog
            // is never taken.
            if (latest != null && latest != before && latest.isShowing()) return latest;
            // The sleep gives background threads time to post to the main looper.
            Thread.sleep(20);
        }
        return null;
    }

    static AlertDialog latestAlert() {
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Presses an alert's button; the alert hands the press on through the main looper. */
    static void press(AlertDialog alert, int which) {
        // The press only takes effect once the main looper runs, hence the idle.
        alert.getButton(which).performClick();
        idle();
    }

    static String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * A proxy on this machine that every HTTP client of the process is pointed at: it keeps the
     * first line of each request (where the code meant to go) and answers 502, so nothing leaves.
     */
    static final class LocalProxy implements AutoCloseable {
        final List<String> requests = new CopyOnWriteArrayList<>();
        /**
         * Port 0 lets the system choose a free port; the proxy below reads it back.
         */
        private final ServerSocket server = new ServerSocket(0);
        /**
         * Kept so that close can restore the earlier selector.
         */
        private final ProxySelector previous = ProxySelector.getDefault();

        LocalProxy() throws IOException {
            Thread thread = new Thread(this::serve);
            // A daemon thread, so a proxy left open cannot keep the test JVM alive.
            thread.setDaemon(true);
            thread.start();
            final Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", server.getLocalPort()));
            // Process-wide: every URI goes through this proxy until close runs.
            ProxySelector.setDefault(new ProxySelector() {
                @Override
                public List<Proxy> select(URI uri) {
                    return Collections.singletonList(proxy);
                }

                @Override
                public void connectFailed(URI uri, SocketAddress address, IOException e) {
                }
            });
        }

        private void serve() {
            // Ends once close shuts the server; the accept blocked at that moment then throws and
            // is ignored.
            while (!server.isClosed()) {
                // One request per connection; the socket closes after the answer is sent.
                try (Socket socket = server.accept()) {
                    InputStream in = socket.getInputStream();
                    StringBuilder line = new StringBuilder();
                    // Reads up to the first CR or LF, or the end of the stream; each byte becomes
                    // one char.
                    for (int c = in.read(); c >= 0 && c != '\r' && c != '\n'; c = in.read()) line.append((char) c);
                    requests.add(line.toString());
                    OutputStream out = socket.getOutputStream();
                    // Content-Length 0 lets the client finish the response without waiting for the
                    // connection to close.
                    out.write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                    out.flush();
                } catch (IOException closed) {
                }
            }
        }

        @Override
        public void close() throws IOException {
            // The selector is restored first, so no new request targets the closing port.
            ProxySelector.setDefault(previous);
            server.close();
        }
    }
}
