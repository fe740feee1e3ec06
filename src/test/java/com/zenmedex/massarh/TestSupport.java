package com.zenmedex.massarh;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the tests share: starting screens as Android does, playing the page's part, and a server on 127.0.0.1. */
public abstract class TestSupport {

    private static final String ROUTE = "test.https.port";

    static {
        // The code's https URLs go to the test's server on 127.0.0.1 while one runs; without one, the lookup fails as here
        try {
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL u) throws IOException {
                String port = System.getProperty(ROUTE);
                if (port == null) {
                    throw new UnknownHostException(u.getHost());
                }
                return new URL("http", "127.0.0.1", Integer.parseInt(port), u.getFile()).openConnection();
            }
        });
        } catch (Error alreadySet) {
            // set by an earlier sandbox: it reads the same property
        }
    }

    private HttpServer server;
    /** The server's requests, each as its path, a space and its form fields. */
    protected final List<String> requests = new CopyOnWriteArrayList<>();
    protected final Map<String, String> answers = new HashMap<>();

    protected void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            String path = exchange.getRequestURI().getPath();
            requests.add(path + " " + URLDecoder.decode(body.toString("UTF-8"), "UTF-8"));
            byte[] answer = answers.getOrDefault(path, "").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length == 0 ? -1 : answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.setProperty(ROUTE, String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stopServer() {
        System.clearProperty(ROUTE);
        if (server != null) {
            server.stop(0);
        }
    }

    /** Waits for the server to get a request to the path that holds each of the fields, and returns it. */
    protected String request(String path, String... fields) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            for (String request : requests) {
                boolean all = request.startsWith(path + " ");
                for (String field : fields) {
                    all &= request.contains(field);
                }
                if (all) {
                    return request;
                }
            }
            Thread.sleep(25);
            idle();
        }
        throw new AssertionError("no request " + path + " in " + requests);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app());
    }

    protected static void login(String user, String password) {
        prefs().edit().putString("USERNAME", user).putString("PASSWORD", password).commit();
    }

    protected static void offline() {
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts a screen with its extras given as name, value pairs. */
    protected static <T extends Activity> T start(Class<T> screen, String... extras) {
        return Robolectric.buildActivity(screen, intent(screen, extras)).setup().get();
    }

    protected static Intent intent(Class<?> screen, String... extras) {
        Intent intent = new Intent(app(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    protected static WebView web(Activity activity) {
        return activity.findViewById(R.id.mainWeb);
    }

    protected static String loaded(WebView webView) {
        return shadowOf(webView).getLastLoadedUrl();
    }

    /** Plays the page's part: the page follows a link, handed to the screen's own WebViewClient. */
    protected static boolean link(WebView webView, String url) {
        return shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
    }

    /** The screens started since the last call, newest last. */
    protected static List<Intent> started() {
        List<Intent> intents = new ArrayList<>();
        for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
            intents.add(0, i);
        }
        return intents;
    }

    /** The screen of the given class started since the last call. */
    protected static Intent started(Class<?> screen) {
        Intent found = null;
        for (Intent intent : started()) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                found = intent;
            }
        }
        assertNotNull(screen.getSimpleName() + " not started", found);
        return found;
    }

    /** The browser intent started since the last call. */
    protected static Intent browser() {
        for (Intent intent : started()) {
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                return intent;
            }
        }
        throw new AssertionError("no browser started");
    }

    /** Lets time pass on the main thread until the app starts a screen. */
    protected static Intent next() throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent intent = shadowOf(app()).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no screen started");
    }

    /** Whether a view under the given one shows the text (a snackbar, a title). */
    protected static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected static String string(int id) {
        return app().getString(id);
    }
}
