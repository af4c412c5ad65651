/*
 * Runs the mDNS network search through SearchInteractorImpl and checks it finds the PrinterStandIn
 * that announces itself. The printer is started and announced before each test and stopped after.
 * The test starts the search, follows its WorkInfo through observeForever, and polls until the
 * interactor reports the search finished.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import androidx.work.WorkInfo;
import app.device.Device;
import app.di.RepositoryModule;
import com.dranotia.mobile.AppTestHost;
import devicesearch.SearchInteractor;
import devicesearch.SearchInteractorImpl;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.PrinterStandIn;

/** The network search (mDNS, NetworkSearchWorker) finds the printer stand-in that announces itself. */
@RunWith(RobolectricTestRunner.class)
public class NetworkSearchTest {
  private final PrinterStandIn printer = new PrinterStandIn();

  @Before
  public void start() throws Exception {
    // The context comes from the same application the search builds its repository from.
    AppTestHost.setUp(printer, null);
    printer.announce();
  }

  @After
  public void stop() throws Exception {
    AppTestHost.tearDown(printer, null);
  }

  @Test
  public void theSearchListsTheAnnouncedPrinter() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    SearchInteractor search = new SearchInteractorImpl(RepositoryModule.provideDeviceRepository(context));
    // reset() before startSearch() so no earlier search's results or status carry over.
    search.reset();
    search.startSearch();
    WorkInfo[] status = new WorkInfo[1];
    search.getSearchStatus().observeForever(info -> status[0] = info);
    // At most 600 rounds of 50 ms, about 30 seconds; each round idles the main looper so LiveData
    // updates reach the observer.
    for (int i = 0; i < 600 && (status[0] == null || !search.isSearchFinished(status[0])); i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue(search.isSearchFinished(status[0]));
    // The search must have finished with at least one device, which found.get(0) below relies on.
    assertFalse(search.isNoDevices());
    List<Device> found = search.getNetDevices().getValue();
    // the first printer resolved at the address is kept: stand-ins of other test runs on this machine share
    // 127.0.0.1, and JmDNS renames a clashing name ("... (2)")
    assertTrue(found.get(0).getName(), found.get(0).getName().startsWith(printer.model));
    assertEquals("127.0.0.1", found.get(0).getAddress());
  }
}
