package app.resources3;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import api.callback.ServerRepository;
import app.auth.AuthViewModel;
import app.callbacks.PrintDeviceViewModel;
import app.colorsetting.ColorSettingViewModel;
import app.config.ConfigRepository;
import app.data.DevicesRepository;
import app.duplex.DuplexSettingViewModel;
import app.duplex.TwoSidedSettingViewModel;
import app.brirotia.BriroTiaSettingViewModel;
import app.brirotia.BriroTiaUsernameViewModel;
import app.jobs.JobRepository;
import app.evtaria.EvtaRiaViewModel;
import app.normeno.NormeNoViewModel;
import app.print2.PrintJobViewModel;
import app.print4.PrintPreviewViewModel;
import app.repository.CommonRepository;
import app.resources5.ServiceProvider;
import app.ui.moreoptions.MoreOptionsViewModel;
import app.viewmodel.ItemListViewModel;
import app.viewmodel3.DeleteAfterPrintSettingViewModel;
import com.dranotia.mobile.printui.release.SoltaVioViewModel;
import com.dranotia.mobile.printui.settings.holepunch.HolePunchViewModel;
import com.dranotia.mobile.printui.settings.media.MediaSettingsViewModel;
import com.dranotia.mobile.printui.settings.orientation.OrientationSettingViewModel;
import com.dranotia.mobile.printui.settings.outputbin.OutputBinSettingViewModel;
import com.dranotia.mobile.printui.settings.pagesperside.PagesPerSideViewModel;
import com.dranotia.mobile.printui.settings.staple.StapleViewModel;
import login.LoginCodeViewModel;
import pagerange.PageRangeSettingViewModel;

/**
 * ViewModelFactory.java - Factory für das Erzeugen der ViewModel Objekte.
 * Die Factory selbst wird als Singleton erzeugt.
 */
public class ViewModelFactory implements ViewModelProvider.Factory {
    /**
     * volatile makes the write of INSTANCE inside the lock visible to threads that read it in the
     * unlocked first check of getInstance.
     */
    private static volatile ViewModelFactory INSTANCE;

    // declaration of repositories and Application
    private final Application _application;
    private final JobRepository _jobsRepository;
    private final DevicesRepository _deviceRepository;
    private final ServerRepository _serverRepository;
    private final ConfigRepository _configRepository;
    private final CommonRepository _commonRepository;

    /**
     * Private constructor
     * @param application Application
     * @param jobsRepository JobRepository
     * @param deviceRepository DevicesRepository
     */
    private ViewModelFactory(
            Application application,
            JobRepository jobsRepository,
            DevicesRepository deviceRepository,
            ServerRepository serverRepository,
            ConfigRepository configRepository,
            CommonRepository commonRepository) {

        // initialize variables
        this._application = application;
        // The five repositories are fixed here and shared by every view model this factory
        // creates, so those view models all work on the same repository objects.
        this._jobsRepository = jobsRepository;
        this._deviceRepository = deviceRepository;
        this._serverRepository = serverRepository;
        this._configRepository = configRepository;
        this._commonRepository = commonRepository;
    }

    /**
     * Get Instance of the Factory.
     * Creates The Instance of the Factory.
     * @param application - must be pass while creating
     * @return - ViewModelFactory Instance
     */
    public static ViewModelFactory getInstance(Application application) {

        // check if instance is already created
        if (INSTANCE == null) {
            // Only the first call uses application. Later calls return the existing instance and
            // ignore the argument, even when a different Application is passed. A null application
            // on that first call fails at getApplicationContext.
            synchronized (ViewModelFactory.class) {
                // Checked again under the lock because another thread may have built the instance
                // while this one waited; without it two factories could exist. The ServiceProvider
                // results below go to the constructor by position: job repository to
                // jobsRepository, devices repository to deviceRepository, server repository to
                // serverRepository, config repository to configRepository, common repository to
                // commonRepository.
                if (INSTANCE == null) {
                    // get application context
                    final Context context = application.getApplicationContext();

                    // create factory Instance
                    INSTANCE = new ViewModelFactory(
                                application,
                                ServiceProvider.getJobRepository(context),
                                ServiceProvider.getDevicesRepository(context),
                                ServiceProvider.getServerRepository(context),
                                ServiceProvider.getConfigRepository(context),
                                ServiceProvider.getCommonRepository(context));
                }
            }
        }

        // return factory instance
        return INSTANCE;
    }

    // -------------------------------- Create Instance ViewModels -------------------------- //

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // 1. Create PrintDeviceViewModel object.
        if (modelClass.isAssignableFrom(PrintDeviceViewModel.class)) {
            // isAssignableFrom is also true when modelClass is a supertype of the listed class, so
            // the first matching branch wins and the order of these checks decides what a shared
            // supertype yields. Every call returns a new object and the factory caches none. The
            // (T) casts are unchecked and rest on this test.
            return (T) new PrintDeviceViewModel(_application, _jobsRepository, _deviceRepository, _serverRepository, _commonRepository);
        }

        // 2. check EvtaRiaViewModel object.
        if (modelClass.isAssignableFrom(EvtaRiaViewModel.class)) {
            // Settings view models like this one get only the Application and none of the
            // repositories.
            return (T) new EvtaRiaViewModel(_application);
        }

        // 3. check mediaSettingViewModel object.
        if (modelClass.isAssignableFrom(MediaSettingsViewModel.class)) {
            return (T) new MediaSettingsViewModel(_application);
        }

        // 4. check MoreOptionViewModel object.
        if (modelClass.isAssignableFrom(MoreOptionsViewModel.class)) {
            return (T) new MoreOptionsViewModel(_application, _jobsRepository, _deviceRepository, _serverRepository, _commonRepository);
        }

        // 5. check ColorSettingViewModel object.
        if (modelClass.isAssignableFrom(ColorSettingViewModel.class)) {
            return (T) new ColorSettingViewModel(_application);
        }

        // 6. check PagePerSideViewModel object.
        if (modelClass.isAssignableFrom(PagesPerSideViewModel.class)) {
            return (T) new PagesPerSideViewModel(_application);
        }

        // 7. check TwoSidedSettingViewModel object.
        if (modelClass.isAssignableFrom(TwoSidedSettingViewModel.class)) {
            return (T) new TwoSidedSettingViewModel(_application);
        }

        // 8. check AuthViewModel object.
        if (modelClass.isAssignableFrom(AuthViewModel.class)) {
            return (T) new AuthViewModel(_application, _serverRepository);
        }

        // 9. check PrintPreviewViewModel object.
        if (modelClass.isAssignableFrom(PrintPreviewViewModel.class)) {
            return (T) new PrintPreviewViewModel(_application);
        }

        // 10. check PrintJobViewModel object.
        if (modelClass.isAssignableFrom(PrintJobViewModel.class)) {
            return (T) new PrintJobViewModel(_application, _jobsRepository, _deviceRepository, _serverRepository);
        }

        // 11. check DuplexSettingViewModel object.
        if (modelClass.isAssignableFrom(DuplexSettingViewModel.class)) {
            return (T) new DuplexSettingViewModel(_application);
        }

        // 12. check OrientationSettingViewModel object.
        if (modelClass.isAssignableFrom(OrientationSettingViewModel.class)) {
            return (T) new OrientationSettingViewModel(_application);
        }

        // 13. check DeleteAfterPrintSettingViewModel object.
        if (modelClass.isAssignableFrom(DeleteAfterPrintSettingViewModel.class)) {
            return (T) new DeleteAfterPrintSettingViewModel(_application);
        }

        // 14. check BriroTiaSettingViewModel object.
        if (modelClass.isAssignableFrom(BriroTiaSettingViewModel.class)) {
            return (T) new BriroTiaSettingViewModel(_application, _commonRepository);
        }

        // 15. check BriroTiaUsernameViewModel object.
        if (modelClass.isAssignableFrom(BriroTiaUsernameViewModel.class)) {
            return (T) new BriroTiaUsernameViewModel(_application, _commonRepository);
        }

        // 16. check LoginCodeViewModel object.
        if (modelClass.isAssignableFrom(LoginCodeViewModel.class)) {
            // _configRepository reaches only this view model and NormeNoViewModel below.
            return (T) new LoginCodeViewModel(_application, _serverRepository, _configRepository);
        }

        // 17. check NormeNoViewModel object.
        if (modelClass.isAssignableFrom(NormeNoViewModel.class)) {
            return (T) new NormeNoViewModel(_application, _serverRepository, _configRepository);
        }

        // 18. check StapleViewModel object.
        if (modelClass.isAssignableFrom(StapleViewModel.class)) {
            return (T) new StapleViewModel(_application);
        }

        // 19. check HolePunchViewModel object.
        if (modelClass.isAssignableFrom(HolePunchViewModel.class)) {
            return (T) new HolePunchViewModel(_application);
        }

        // 20. check SoltaVioViewModel object.
        if (modelClass.isAssignableFrom(SoltaVioViewModel.class)) {
            return (T) new SoltaVioViewModel(_application, _jobsRepository, _deviceRepository, _serverRepository);
        }

        // 21. check OutputBinSettingViewModel object.
        if (modelClass.isAssignableFrom(OutputBinSettingViewModel.class)) {
            return (T) new OutputBinSettingViewModel(_application);
        }

        // 22. check ItemListViewModel object.
        if (modelClass.isAssignableFrom(ItemListViewModel.class)) {
            return (T) new ItemListViewModel(_application);
        }

        // 23. check PageRangeSettingViewModel object.
        if (modelClass.isAssignableFrom(PageRangeSettingViewModel.class)) {
            // A new view model type needs its own branch before the throw below, or requesting it
            // ends in IllegalArgumentException.
            return (T) new PageRangeSettingViewModel(_application);
        }

        // throw IllegalArgumentException if no class is found.
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
