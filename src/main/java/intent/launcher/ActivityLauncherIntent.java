/*
 * Builds and fires an Intent whose target activity is chosen by an action string, looked up in a
 * static table from dot-prefixed action names to fully qualified class names. It is built from
 * either an Activity or a Fragment, and that choice fixes two things: the context used to build
 * component names and the object that actually starts the activity. startActivity and
 * startActivityForResult each resolve the action through setComponent first, so the intent carries
 * an explicit component before the launcher receives it. An action absent from the table, or a
 * class that cannot be loaded, surfaces as ActivityNotFoundException.
 */
package intent.launcher;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

public class ActivityLauncherIntent extends Intent
{
	/**
	 * Supplies the package name that ComponentName pairs with the loaded class; from an Activity
	 * this is the application context.
	 */
	private final Context appContext;
	/**
	 * Hides whether the starter is an Activity or a Fragment; each constructor sets it once.
	 */
	private final Launcher launcher;
/**
 * Static, so every instance shares this one table and a setActivityClass call affects all later
 * lookups; values must be names that Class.forName can load.
 */
private static final Map<String, String>
		activityActionToClassMap = new HashMap<String, String>()
{{
	put(".PRINT_ACTION", "com.dranotia.mobile.printui.PrintActivity");
	put(".PRINT_RELEASE_ACTION", "com.dranotia.mobile.printui.release.SoltaVioActivity");
	put(".EDIT_SOURCES_ACTION", "com.dranotia.mobile.sources.manage.ManageSourcesActivity");
	put(".PRINT_FROM_WEB_ACTION", "com.dranotia.mobile.websource.WebPrintActivity");
	put(".DEVICE_MORE_OPTIONS", "com.dranotia.mobile.printui.moreoptions.MoreOptionsActivity");
	put(".PRINTER_INFO_ACTION", "com.dranotia.mobile.device.info.printer.PrinterInfoActivity");
	put(".SERVER_INFO_ACTION", "com.dranotia.mobile.device.info.server.cloud.CloudInfoActivity");
	put(".PREMISE_INFO_ACTION", "com.dranotia.mobile.device.info.server.premise.NortaViaActivity");
	put(".PRINTER_SUPPLIES_ACTION", "com.dranotia.mobile.device.printersupplies.PrinterSuppliesActivity");
	put(".FIND_DEVICE_ACTION", "com.dranotia.mobile.device.find.FindDeviceActivity");
	put(".CLOUD_SETUP_ACTION", "com.dranotia.mobile.device.find.cloud.LorsaRoActivity");
	put(".IMAGING_ACTION", "com.dranotia.mobile.imaginglib.ImagingActivity");
	put(".SELECT_DEVICE_ACTION", "com.dranotia.mobile.selectdevice.SelectDeviceActivity");
	put(".QUEUE_ACTION", "com.dranotia.mobile.queue.QueueActivity");
	put(".DUPLEX_SETTING_ACTION", "com.dranotia.mobile.printui.settings.twosided.DuplexSettingActivity");
	put(".MEDIA_SETTING_ACTION", "com.dranotia.mobile.printui.settings.media.MediaTrayActivity");
	put(".CLOUD_AUTH_ACTION", "com.dranotia.mobile.cloudauth.CloudAuthActivity");
	put(".HELD_JOB_ACTION", "com.dranotia.mobile.printui.settings.brirotia.BriroTiaSettingActivity");
	put(".HELD_JOB_USERNAME_ACTION", "com.dranotia.mobile.printui.settings.brirotia.BriroTiaUsernameActivity");
	put(".WHATS_NEW_ACTION", "com.dranotia.mobile.more.whatsnew.WhatsNewActivity");
	put(".ABOUT_ACTION", "com.dranotia.mobile.more.about.AboutActivity");
	put(".OPEN_SOURCE_ACTION", "com.dranotia.mobile.more.about.opensource.OpenSourceActivity");
	put(".DATA_COLLECTION_ACTION", "com.dranotia.mobile.more.about.datacollection.DataCollectionActivity");
	put(".MANAGE_DEVICES_ACTION", "com.dranotia.mobile.more.managedevices.ManageDevicesActivity");
	put(".CLOUD_LAUNCH_ACTION", "com.dranotia.mobile.normeno.cloudlaunch.CloudLaunchActivity");
	put(".VIEW_WEB_HISTORY_ACTION", "com.dranotia.mobile.websource.history.ViewWebHistoryActivity");
	put(".DEVICE_HELP_ACTION", "com.dranotia.mobile.device.help.DeviceHelpActivity");
	put(".CONFIG_FILE_ACTION", "com.dranotia.mobile.common.config.ConfigFileActivity");
	put(".DASHBOARD_ACTION", "com.dranotia.mobile.dashboard.DashboardActivity");
	put(".FEATURE_BENEFIT_ACTION", "com.dranotia.mobile.onboarding.FeatureBenefitActivity");
	put(".USER_CONSENT_ACTION", "com.dranotia.mobile.onboarding.UserConsentActivity");
	put(".ADD_IMPORT_DEVICE_ACTION", "com.dranotia.mobile.onboarding.AddImportDeviceActivity");
	put(".QUICK_RELEASE_ACTION", "com.dranotia.mobile.queue.QuickReleaseActivity");
	put(".IMPORTED_DEVICES_ACTION", "com.dranotia.mobile.device.find.importdevices.ImportDevicesActivity");
	put(".IMPORT_DATA_ACTION", "com.dranotia.mobile.onboarding.ImportDataActivity");
	put(".SCAN_ACTION", "com.dranotia.mobile.scanui.ScanActivity");
	put(".SCAN_PREVIEW", "com.dranotia.mobile.scanui.preview.ScanPreviewActivity");
}};

	/**
* Sets the name of the activity class corresponding to a given action.
*
* @param actionName    The name of the action
* @param activityClass The name of the activity class to be launched.
*/
	public void setActivityClass(String actionName, String activityClass)
	{
		// A key that is already present is overwritten, so the newest class name wins.
		activityActionToClassMap.put(actionName, activityClass);
	}

	@Override
	public Intent setAction(String action)
	{
		// A null action is rejected here rather than reaching the map or the superclass.
		if (action == null)
		{
			throw new ActivityNotFoundException("Required parameter missing");
		}
		// Use our own action mapping for all actions that in our own map.
		if (activityActionToClassMap.containsKey(action))
		{
			// A mapped action becomes an explicit component, and the action string itself is never
			// passed to Intent.setAction.
			return setComponent(this.appContext, action);
		}
		// Fall back to the superclass implementation.
		return super.setAction(action);
	}

	/**
	 * Resolves the action to a class name, loads it and sets it as this intent's component,
	 * returning this same intent as Intent.setComponent does.
	 */
	public Intent setComponent(Context context, String action) throws ActivityNotFoundException
	{
		try
		{
			// An action missing from the map, like a class that cannot be loaded, is reported as
			// ActivityNotFoundException.
			String className = activityActionToClassMap.get(action);
			if (className == null)
			{
				throw new ActivityNotFoundException("No activity mapped for action " + action);
			}
			// Loading also initializes the class; a name that cannot be found is caught below.
			Class<?> targetActivity = Class.forName(className);
			return super.setComponent(new ComponentName(context, targetActivity));
		}
		catch (ClassNotFoundException e)
		{
			// Only the message is carried over, so the original exception is not attached as a
			// cause.
			throw new ActivityNotFoundException(e.getMessage());
		}
	}

	public void startActivity(String action) throws ActivityNotFoundException
	{
		// The return value is ignored because setComponent updates this same object.
		this.setComponent(appContext, action);
		launcher.launch(this);
	}

	public void startActivityForResult(String action, int requestCode) throws ActivityNotFoundException
	{
		this.setComponent(appContext, action);
		// requestCode is forwarded unchanged to whichever Activity or Fragment built this intent.
		launcher.startActivityForResult(this, requestCode);
	}

	/**
	 * Lets the two constructors share the start methods while forwarding to different starters.
	 */
	private interface Launcher
	{
		void launch(Intent intent);

		void startActivityForResult(Intent intent, int requestCode);
	}

	public ActivityLauncherIntent(Activity activity)
	{
		// The launcher keeps a reference to the activity for as long as this intent lives.
		launcher = new Launcher()
		{
			@Override
			public void launch(Intent intent)
			{
				activity.startActivity(intent);
			}

			@Override
			public void startActivityForResult(Intent intent, int requestCode)
			{
				activity.startActivityForResult(intent, requestCode);
			}
		};
		this.appContext = activity.getApplicationContext();
	}

	public ActivityLauncherIntent(Fragment fragment)
	{
		launcher = new Launcher()
		{
			@Override
			public void launch(Intent intent)
			{
				fragment.startActivity(intent);
			}

			@Override
			public void startActivityForResult(Intent intent, int requestCode)
			{
				fragment.startActivityForResult(intent, requestCode);
			}
		};
		// requireContext throws IllegalStateException when the fragment is not attached, so this
		// constructor must run only after attachment.
		this.appContext = fragment.requireContext();
	}
}
