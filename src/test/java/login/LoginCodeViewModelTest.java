/*
 * Runs LoginCodeViewModel against the app wiring set up by AppTestHost. setUp starts the host with
 * a ServerStandIn, creates a cloud Device for it and takes the ServerRepository from
 * RepositoryModule, and tearDown undoes the host setup. The first test loads the login info
 * asynchronously and waits for the start-timer event. The second drives the countdown directly,
 * without the server.
 */
package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import api.callback.ServerRepository;
import app.device.Device;
import app.di.RepositoryModule;
import com.dranotia.mobile.AppTestHost;
import standin.ServerStandIn;

/** The multi-auth login code of a signed-in cloud server, from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginCodeViewModelTest {
    private final ServerStandIn server = new ServerStandIn();
    private Application app;
    private ServerRepository servers;
    private Device cloud;

    @Before
    public void setUp() throws Exception {
        app = AppTestHost.setUp(null, server);
        cloud = AppTestHost.cloudServer(app, server);
        servers = RepositoryModule.provideServerRepository(app);
    }

    @After
    public void tearDown() throws Exception {
        AppTestHost.tearDown(null, server);
    }

    @Test
    public void loginCodeIsShownWithItsDuration() throws Exception {
        LoginCodeViewModel viewModel = new LoginCodeViewModel(app, servers, RepositoryModule.provideConfigRepository(app));
        viewModel.device.set(cloud);
        AtomicReference<String> started = new AtomicReference<>();
        // observeForever needs no lifecycle owner; the event's payload is stored so the test can
        // poll for it.
        viewModel.getStartTimerEvent().observeForever(started::set);

        viewModel.loadLoginInfo();
        AppTestHost.waitFor(() -> started.get() != null);

        // The payload must be a code of three digits, a dash and three digits, then a comma and 5;
        // the actual value is the failure message.
        assertTrue(started.get(), started.get().matches("\\d{3}-\\d{3},5"));
        assertTrue(viewModel.codeShown.get());
    }

    @Test
    public void codeOfAnHourOrMoreCountsDownInMinutesAndSeconds() {
        LoginCodeViewModel viewModel = new LoginCodeViewModel(app, servers, RepositoryModule.provideConfigRepository(app));

        // Cancelling right after starting keeps the first text. A start of 61, an hour or more,
        // shows as "61:00", minutes and seconds, not as hours.
        viewModel.startCountdown(61);
        viewModel.cancelCountdown();

        assertEquals("Code expires in 61:00", viewModel.timer.get());
    }
}
