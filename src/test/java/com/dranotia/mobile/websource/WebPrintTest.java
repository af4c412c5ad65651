/*
 * Tests the web print screen against a local HTTP server started before each test and stopped
 * after it. openAndLoad clears the stored links, builds the screen, takes the WebView shadow and
 * the address field into fields, and types a page address. It then waits until history holds that
 * one page. The tests drive the shadow WebView and the toolbar buttons, located by their child
 * position, and check history, suggestions, capture, sign-in, downloads and a rotation.
 */
package com.dranotia.mobile.websource;

import static com.dranotia.mobile.websource.WebTestSupport.find;
import static com.dranotia.mobile.websource.WebTestSupport.historyUrls;
import static com.dranotia.mobile.websource.WebTestSupport.url;
import static com.dranotia.mobile.websource.WebTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.dranotia.mobile.lxkprint.R;
import com.dranotia.mobile.repository.ApplicationDatabase;
import com.dranotia.mobile.websource.helpers.WebClipPages;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class WebPrintTest {

    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Clears history state held in singletons, so history counts start at zero in every test.
        WebTestSupport.resetHistorySingletons();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        server = WebTestSupport.startPageServer();
    }

    @After
    public void stopServer() {
        // Zero means the server stops without waiting for open exchanges.
        server.stop(0);
    }

    /**
     * Sets the text and then sends the GO action, as pressing the keyboard's go key would.
     */
    private static void go(AutoCompleteTextView address, String url) {
        address.setText(url);
        address.onEditorAction(EditorInfo.IME_ACTION_GO);
    }

    /**
     * Set by openAndLoad and used by the tests that call it.
     */
    private WebPrintActivity activity;
    private ShadowWebView web;
    private AutoCompleteTextView address;

    /** Opens web print and loads a page of the local server. */
    private void openAndLoad(String page) throws Exception {
        // Removes stored web links on disk before the screen is built, so historyUrls starts
        // empty.
        WebTestSupport.onDisk(() -> ApplicationDatabase.getDatabase(RuntimeEnvironment.getApplication()).getAccountDao()
                .removeAllWebLinks());
        activity = Robolectric.buildActivity(WebPrintActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebPrintActivity.class)).setup().get();
        View root = activity.findViewById(android.R.id.content);
        web = shadowOf(find(root, WebView.class).get(0));
        address = find(root, AutoCompleteTextView.class).get(0);
        // From here on, the shadow reports each load as a successful page load to the client.
        web.performSuccessfulPageLoadClientCallbacks();
        go(address, page);
        // Waits until the typed page is recorded in history.
        waitFor(() -> historyUrls().size() == 1);
    }

    @Test
    public void browsesAndKeepsTheVisitedPages() throws Exception {
        String page1 = url(server, "page1.html");
        String page2 = url(server, "page2.html");
        openAndLoad(page1);
        // the WebView's own back list, as a browser engine keeps it
        web.pushEntryToHistory(page1);
        web.pushEntryToHistory(page2);
        go(address, page2);
        // The newest page is at index 0, so page2 comes first.
        waitFor(() -> historyUrls().size() == 2);
        assertEquals(page2, web.getLastLoadedUrl());
        assertEquals(page2, historyUrls().get(0));

        // back and refresh go to the WebView
        ViewGroup top = activity.findViewById(R.id.web_fragment_top_view);
        // Child 0 of the top bar is back and child 2 is refresh. Each is tapped once and counted
        // on the WebView.
        top.getChildAt(0).performClick();
        top.getChildAt(2).performClick();
        assertEquals(1, web.getGoBackInvocations());
        assertEquals(1, web.getReloadInvocations());

        // the visited addresses are offered as suggestions
        ListAdapter suggestions = address.getAdapter();
        ((android.widget.Filterable) suggestions).getFilter().filter("page1");
        waitFor(() -> suggestions.getCount() == 1);
        assertEquals(page1, suggestions.getItem(0));
    }

    @Test
    public void printCapturesThePageForThePrintScreen() throws Exception {
        openAndLoad(url(server, "page1.html"));

        // the floating elements are fixed by script and the page capture starts
        web.performNoPageLoadClientCallbacks();
        ((ViewGroup) activity.findViewById(R.id.web_fragment_bottom_view)).getChildAt(0).performClick();
        // The tap runs a script by loading a javascript: URL.
        assertTrue(web.getLastLoadedUrl().startsWith("javascript:"));
        WebPrintFragment fragment = (WebPrintFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.web_print_fragment);
        // capturing is set when the tap starts the capture and cleared when the capture ends.
        assertTrue(fragment.capturing);
        waitFor(() -> !fragment.capturing);
        // Under Robolectric the WebView has no size and draws nothing, so the capture ends with
        // no page; the print hand-off is followed from the page image a drawn page gives.
        WebClipPages pages = new WebClipPages("127.0.0.1", 3, WebClipPages.LEGAL_SIZE.y, WebClipPages.LEGAL_SIZE.x);
        Bitmap clip = Bitmap.createBitmap(594, 330, Bitmap.Config.ARGB_8888);
        clip.eraseColor(Color.WHITE);
        pages.addWebClip(clip, activity);
        // Hands the pages to the fragment as a finished capture, which starts the print hand-off.
        fragment.onWebClipReady(pages);
        // peek leaves the intent in place, so the get below still returns it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent print = shadowOf(activity).getNextStartedActivity();
        assertNotNull(print);
        assertEquals("com.dranotia.mobile.printui.PrintActivity", print.getComponent().getClassName());
        assertEquals("web", print.getStringExtra("EXTRA_PRINT_SOURCE"));
        ArrayList<String> files = print.getStringArrayListExtra("EXTRA_INPUT_FILES");
        // At least one image file must exist and be non-empty.
        assertTrue(files.size() > 0 && new File(files.get(0)).length() > 0);
        assertEquals("image/png", print.getStringArrayListExtra("EXTRA_MIME_TYPES").get(0));
    }

    @Test
    public void aCaptureWithNoPageClosesTheProgressDialog() throws Exception {
        openAndLoad(url(server, "page1.html"));
        web.performNoPageLoadClientCallbacks();
        ((ViewGroup) activity.findViewById(R.id.web_fragment_bottom_view)).getChildAt(0).performClick();
        WebPrintFragment fragment = (WebPrintFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.web_print_fragment);
        waitFor(() -> !fragment.capturing);
        // No progress dialog fragment may remain after a capture that ends without a page.
        assertTrue(activity.getSupportFragmentManager().getFragments().stream()
                .noneMatch(f -> f instanceof app.dialog.ProgressDialogFragment));
    }

    @Test
    public void aPageThatAsksForASignInGetsTheTypedCredentials() throws Exception {
        openAndLoad(url(server, "page1.html"));
        StringBuilder answer = new StringBuilder();
        // Records proceed as "user:password" and cancel as "cancelled", so the assertion shows
        // which path the dialog took.
        HttpAuthHandler handler = new HttpAuthHandler() {
            @Override
            public void proceed(String username, String password) {
                answer.append(username).append(':').append(password);
            }

            @Override
            public void cancel() {
                answer.append("cancelled");
            }
        };
        // Calls the client's auth callback directly with a host and realm. This opens the sign-in
        // dialog.
        web.getWebViewClient().onReceivedHttpAuthRequest(find(activity.findViewById(android.R.id.content),
                WebView.class).get(0), handler, "127.0.0.1", "printing");
        AlertDialog signIn = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) signIn.findViewById(R.id.username_edit)).setText("alice");
        ((EditText) signIn.findViewById(R.id.password_edit)).setText("secret");
        signIn.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work queued by the button before the answer is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("alice:secret", answer.toString());
    }

    @Test
    public void aPrintableDownloadOpensAViewerForItsType() throws Exception {
        openAndLoad(url(server, "page1.html"));
        // A download reported with an empty user agent and content disposition, a PDF type and a
        // length of 10.
        web.getDownloadListener().onDownloadStart(url(server, "doc.pdf"), "", "", "application/pdf", 10);
        Intent view = shadowOf(activity).getNextStartedActivity();
        // The viewer intent carries the download URL as its data and the download's MIME type.
        assertEquals(url(server, "doc.pdf"), view.getDataString());
        assertEquals("application/pdf", view.getType());
    }

    @Test
    public void anAddressPickedFromHistoryOutlivesARotation() throws Exception {
        String page2 = url(server, "page2.html");
        org.robolectric.android.controller.ActivityController<WebPrintActivity> screen = Robolectric.buildActivity(
                WebPrintActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebPrintActivity.class)
                        .putExtra(Intent.EXTRA_TEXT, url(server, "page1.html"))).setup();
        // Request code 1001 with an EXTRA_WEB_URL result hands page2 to the screen, as if it were
        // picked from history.
        screen.get().onActivityResult(1001, android.app.Activity.RESULT_OK, new Intent().putExtra("EXTRA_WEB_URL", page2));
        screen.recreate();
        // After recreation, the view model still holds page2 rather than the page1 the screen was
        // started with.
        assertEquals(page2, WebPrintActivity.obtainViewModel(screen.get()).getUrl().get());
    }
}
