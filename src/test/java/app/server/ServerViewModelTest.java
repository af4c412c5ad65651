/*
 * Runs two unit tests of the server screen's logic. The first checks that ServerViewModel fires
 * notLoggedInEvent when server info is clicked and no login exists. The second checks that a cloud
 * UserInfoV3 parsed from empty JSON still yields a first delegator whose job count is "0".
 */
package app.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

import print.jobs.UserInfoV3;

@RunWith(RobolectricTestRunner.class)
public class ServerViewModelTest {

    @Test
    public void serverInfoClickWhenLoggedOutAsksForLogin() {
        Application app = RuntimeEnvironment.getApplication();
        ServerViewModel viewModel = ServerViewModelFactory.getInstance(app).create(ServerViewModel.class);
        AtomicBoolean asked = new AtomicBoolean();
        // observeForever needs no lifecycle owner; the Void event carries nothing, so only that it
        // fired is recorded.
        viewModel.notLoggedInEvent.observeForever(new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                asked.set(true);
            }
        });

        viewModel.onServerInfoClicked();

        assertTrue(asked.get());
    }

    @Test
    public void cloudUserInfoWithoutDocumentsCountsNoJobs() {
        UserInfoV3 info = new Gson().fromJson("{}", UserInfoV3.class);

        // The count is a string, and an empty object with no documents must still give "0" rather
        // than null or a missing user.
        assertEquals("0", info.toUserInfoResponse("me@example.com", "me").getDelegators().getUsers().get(0).getJobCount());
    }
}
