package app.brirotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.di.RepositoryModule;
import app.repository.CommonRepository;
import app.resources3.ViewModelFactory;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The held-job screen's model (.HELD_JOB_ACTION), made by the app's view-model factory: the chosen
 * option, username and PIN are stored. (The screen itself binds through the root data-binding
 * mapper, which is not in the build yet.)
 */
@RunWith(RobolectricTestRunner.class)
public class HeldJobSettingTest {

    @Test
    public void confidentialWithPinIsSaved() {
        Application app = RuntimeEnvironment.getApplication();
        BriroTiaSettingViewModel viewModel = ViewModelFactory.getInstance(app).create(BriroTiaSettingViewModel.class);

        viewModel.selectOption(4);
        viewModel.username.set("alice");
        viewModel.pin.set("1234");
        viewModel.savePin("1234");
        assertTrue(viewModel.save());

        CommonRepository repository = RepositoryModule.provideCommonRepository(app);
        assertEquals("CONFIDENTIAL", repository.getBriroTiaOption());
        assertEquals("1234", repository.getBriroTiaPin());
    }

    @Test
    public void confidentialWithoutPinIsRefused() {
        Application app = RuntimeEnvironment.getApplication();
        BriroTiaSettingViewModel viewModel = ViewModelFactory.getInstance(app).create(BriroTiaSettingViewModel.class);

        viewModel.selectOption(4);
        viewModel.username.set("alice");
        viewModel.pin.set("");
        assertFalse(viewModel.save());
        assertFalse(viewModel.pinValid.get());
    }
}
