package ro.tormerel.android.autosafe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import ro.tormerel.android.autosafe.classes.App;
import ro.tormerel.android.autosafe.drinking.StartActivity;

/**
 * Starts the app's screens as the program does and ends them after each test, so no Home refresh
 * timer outlives its test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun {
	private final List<ActivityController<?>> screens = new ArrayList<ActivityController<?>>();

	@Before
	public void forgetSharedDatabase() {
		// App's statics outlive the application of the test before.
		App.drinkDatabase = null;
	}

	@After
	public void closeScreens() {
		for (ActivityController<?> screen : screens)
			if (!screen.get().isDestroyed())
				screen.pause().stop().destroy();
	}

	protected <T extends Activity> T start(Class<T> type, Intent intent) {
		ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
		screens.add(screen);
		idle();
		return screen.get();
	}

	/** Starts the activity that the manifest names as the launcher's. */
	protected StartActivity launch() throws ClassNotFoundException {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		return start(Class.forName(intent.getComponent().getClassName()).asSubclass(StartActivity.class), intent);
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the main thread run until the condition holds, as the Home refresh comes from a timer. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle();
		}
	}

	/** Long-presses a list row and picks the context menu item with that title. */
	public static void longPress(ListView list, int position, String choice) {
		list.showContextMenuForChild(list.getChildAt(position));
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		for (int i = 0; i < menu.getListView().getCount(); i++)
			if (menu.getListView().getItemAtPosition(i).toString().equals(choice))
				shadowOf(menu).clickOnItem(i);
		idle();
	}
}
