/*
 * Robolectric tests of ProxiesActivity against local MockWebServers on ports 8079 and 8078. Each
 * test enqueues responses, builds the activity and polls the main looper until rows or a dialog
 * appear. The fixture holds at least twenty proxies, and row 1 carries LINK. The cases cover the
 * first load and paging on scroll, moving from the first server to the second, the warning dialog
 * and its retry, the no-network path, Telegram detection, stale row taps, cancelling on back, and
 * the one-time return to HomeActivity.
 */
package com.selnelin.proxyvpn.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selnelin.proxyvpn.R;
import com.selnelin.proxyvpn.fragments.WarInstallTelegram;
import com.selnelin.proxyvpn.fragments.WarningDialog;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The proxies screen against MockWebServers on the two addresses that R.string.wss holds.
 */
@RunWith(RobolectricTestRunner.class)
public class ProxiesActivityTest {
    /**
     * A relative path resolves against the process working directory, so the tests must run from
     * the directory that holds it.
     */
    private static final String PROXIES = read("stubs/proxy-list/proxies.json");
    private final MockWebServer first = new MockWebServer();
    private final MockWebServer second = new MockWebServer();
    private ProxiesActivity activity;

    private static String read(String path) {
        try {
            return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void startServers() throws IOException {
        // Fixed ports that must match the addresses the activity requests; setup fails if another
        // process holds either one.
        first.start(InetAddress.getByName("127.0.0.1"), 8079);
        second.start(InetAddress.getByName("127.0.0.1"), 8078);
    }

    @After
    public void stopServers() throws IOException {
        // Shut down after every test, so the same ports can be bound again by the next one.
        first.shutdown();
        second.shutdown();
    }

    /**
     * Polls up to 500 times every 10 ms, about five seconds, idling the main looper between polls
     * so callbacks posted from network threads run. The final assert makes a timeout fail here.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private int rows() {
        // No adapter yet counts as zero rows.
        return activity.proxies_recycler.getAdapter() == null ? 0 : activity.proxies_recycler.getAdapter().getItemCount();
    }

    private ProxiesActivity open() {
        activity = Robolectric.buildActivity(ProxiesActivity.class).setup().get();
        return activity;
    }

    private ProxiesActivity openWithRows() throws InterruptedException {
        first.enqueue(new MockResponse().setBody(PROXIES));
        open();
        await(() -> rows() > 0);
        return activity;
    }

    @Test
    public void showsTenRowsThenTwentyAfterScrollingToTheBottom() throws Exception {
        openWithRows();
        assertEquals(View.GONE, activity.progress_proxies.getVisibility());
        assertEquals(View.VISIBLE, activity.txtDescAboutProxies.getVisibility());
        assertEquals(10, rows());
        RecyclerView.ViewHolder row = activity.proxies_recycler.findViewHolderForAdapterPosition(0);
        // Row 0 shows the server of the fixture's first entry.
        assertEquals("mt1.example.org", ((android.widget.TextView) row.itemView.findViewById(R.id.txt_ip_proxy_row)).getText().toString());

        // Scrolling the NestedScrollView by its child's full height reaches the bottom; the 1000
        // ms idle lets the next ten rows be appended.
        activity.proxies_nested_scroll.scrollTo(0, activity.proxies_nested_scroll.getChildAt(0).getHeight());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(20, rows());
    }

    @Test
    public void takesTheSecondAddressWhenTheFirstFails() throws Exception {
        // A 500 from the first server sends the activity to the second; the first server sees
        // exactly one request, so it is not retried.
        first.enqueue(new MockResponse().setResponseCode(500));
        second.enqueue(new MockResponse().setBody(PROXIES));
        open();
        await(() -> rows() > 0);
        assertEquals(1, first.getRequestCount());
        assertEquals(10, rows());
    }

    @Test
    public void warnsWhenBothFailAndRetriesFromTheFirst() throws Exception {
        first.enqueue(new MockResponse().setResponseCode(500));
        // An empty array from the second server also counts as a failure, and that is what raises
        // WarningDialog.
        second.enqueue(new MockResponse().setBody("[]"));
        open();
        await(() -> ShadowDialog.getLatestDialog() instanceof WarningDialog);

        first.enqueue(new MockResponse().setBody(PROXIES));
        // Retry restarts from the first server, which is why it has served two requests by the
        // end.
        ShadowDialog.getLatestDialog().findViewById(R.id.txtRetry_again_warning_dialog).performClick();
        await(() -> rows() > 0);
        assertEquals(2, first.getRequestCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void warnsWithoutARequestWhenThereIsNoNetwork() throws Exception {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network the dialog is checked right after setup without awaiting, and
        // neither server is asked.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        open();
        assertTrue(ShadowDialog.getLatestDialog() instanceof WarningDialog);
        assertEquals(0, first.getRequestCount() + second.getRequestCount());
    }

    /**
     * Registers a package, so PackageManager lookups find it as installed.
     */
    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private Intent clickRow(int id) {
        // Row 1 is the second proxy, the one whose fields make up LINK.
        activity.proxies_recycler.findViewHolderForAdapterPosition(1).itemView.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Compared as a whole string; the test never splits out the secret.
     */
    private static final String LINK = "tg://proxy?server=mt2.example.org&port=8443&secret=ee000000000000000000000000000002";

    @Test
    public void useOpensTheLinkInTheFirstInstalledTelegram() throws Exception {
        // Only the other client is installed at first; once org.telegram.messenger is added too,
        // it is picked instead, so it takes precedence.
        install("org.thunderdog.challegram");
        openWithRows();
        Intent view = clickRow(R.id.lUse_proxy_row);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(LINK, view.getDataString());
        assertEquals("org.thunderdog.challegram", view.getPackage());

        install("org.telegram.messenger");
        assertEquals("org.telegram.messenger", clickRow(R.id.lUse_proxy_row).getPackage());
    }

    @Test
    public void useWithoutTelegramAsksToInstallIt() throws Exception {
        openWithRows();
        // No Telegram package means no intent; WarInstallTelegram is shown instead.
        assertNull(clickRow(R.id.lUse_proxy_row));
        assertTrue(ShadowDialog.getLatestDialog() instanceof WarInstallTelegram);
    }

    @Test
    public void shareWithoutTelegramOpensTheChooserWithTheLink() throws Exception {
        openWithRows();
        Intent chooser = clickRow(R.id.lShare_proxy_row);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(LINK, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void tapsRightAfterTheListChangedDoNothing() throws Exception {
        openWithRows();
        View row = activity.proxies_recycler.findViewHolderForAdapterPosition(1).itemView;
        // After notifyDataSetChanged every holder reports no adapter position until the next
        // layout, so taps on the old row must start nothing and open no dialog.
        activity.proxies_recycler.getAdapter().notifyDataSetChanged();
        row.findViewById(R.id.lShare_proxy_row).performClick();
        row.findViewById(R.id.lUse_proxy_row).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    @Config(qualifiers = "h200dp")
    public void scrollingToTheBottomWhileTheRequestIsPendingLoadsNothing() throws Exception {
        first.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
        open();
        activity.proxies_nested_scroll.scrollTo(0, activity.proxies_nested_scroll.getChildAt(0).getHeight());
        assertEquals(0, rows());
    }

    @Test
    public void backCancelsTheRequestInFlight() throws Exception {
        first.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
        second.enqueue(new MockResponse().setBody(PROXIES));
        open();
        // Back while the first request hangs must cancel it: after 300 ms and an idle, no rows
        // have appeared, the second server was never asked and no dialog is shown.
        activity.onBackPressed();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, rows() + second.getRequestCount());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void onlyTheFirstBackEverOpensHome() throws Exception {
        openWithRows();
        activity.onBackPressed();
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // A second activity in the same test reads the remembered state, so its back starts
        // nothing.
        openWithRows();
        activity.onBackPressed();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
