package login;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.google.gson.JsonElement;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.callback.JsonCallback;
import api.callback.ServerRepository;
import app.device.Device;
import app.di.RepositoryModule;
import app.gateway.GatewayRegistry;
import app.gateway.ServerGateway;
import retrofit2.Response;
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
        app = RuntimeEnvironment.getApplication();
        server.start(0);
        ServerGateway auto = GatewayRegistry.getInstance().getAutoGateway();
        auto.setLpmGateway(server.getBaseUrl());
        auto.setIdpGateway(server.getBaseUrl());
        auto.setApiGateway(server.getBaseUrl());
        servers = RepositoryModule.provideServerRepository(app);
        cloud = new Device(server.getBaseUrl(), "Cloud", "DEVICE_TYPE_LSP_CLOUD", null, false, false, 10);
        servers.configureCloud2(app, cloud.getId(), "auto");

        HttpURLConnection page = (HttpURLConnection) new URL(server.getBaseUrl()
                + "oauth/authorize?response_type=code&client_id=mobile-print&redirect_uri=http://localhost:3333").openConnection();
        page.setInstanceFollowRedirects(false);
        Bundle bundle = new Bundle();
        bundle.putString("deviceType", cloud.getType());
        bundle.putString("deviceId", cloud.getId());
        bundle.putString("address", cloud.getAddress());
        bundle.putString("redirectUrl", "http://localhost:3333");
        bundle.putString("code", page.getHeaderField("Location").replaceFirst(".*code=", ""));
        AtomicReference<Response<JsonElement>> signedIn = new AtomicReference<>();
        servers.unregisterDevice(app, bundle, new JsonCallback() {
            @Override
            public void onResponse(Response<JsonElement> response) {
                signedIn.set(response);
            }

            @Override
            public void onFailure(JsonElement error, Throwable t) {
            }
        });
        waitFor(signedIn);
        assertTrue(signedIn.get().isSuccessful());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void waitFor(AtomicReference<?> value) throws InterruptedException {
        for (int i = 0; i < 500 && value.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void loginCodeIsShownWithItsDuration() throws Exception {
        LoginCodeViewModel viewModel = new LoginCodeViewModel(app, servers, RepositoryModule.provideConfigRepository(app));
        viewModel.device.set(cloud);
        AtomicReference<String> started = new AtomicReference<>();
        viewModel.getStartTimerEvent().observeForever(started::set);

        viewModel.loadLoginInfo();
        waitFor(started);

        assertTrue(started.get(), started.get().matches("\\d{3}-\\d{3},5"));
        assertTrue(viewModel.codeShown.get());
    }
}
