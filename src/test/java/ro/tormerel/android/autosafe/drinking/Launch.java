/*
 * Runs the start test from a plain main method and reports its outcome through the exit code. The
 * test launches the app, prints the action bar's tab titles with the selected one and three text
 * views of the home screen, then draws the window's decor view into a bitmap and saves it as a
 * PNG.
 */
package ro.tormerel.android.autosafe.drinking;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.notification.Failure;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import ro.tormerel.android.autosafe.AppRun;

/**
 * The README's start command: opens the app under Robolectric as a phone's launcher would, prints
 * what the main screen shows and writes its picture to target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-port-mdpi")
public class Launch extends AppRun {

	public static void main(String[] args) {
		// Set before runClasses, so the property is already in place when Robolectric starts the
		// test.
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		org.junit.runner.Result result = JUnitCore.runClasses(Launch.class);
		for (Failure failure : result.getFailures())
			System.out.println(failure.getTrace());
		// Exits with 0 only when every test passed and with 1 otherwise, so a calling script can
		// check the result.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		StartActivity activity = launch();
		ActionBar bar = activity.getSupportActionBar();
		StringBuilder tabs = new StringBuilder();
		// Joins the tab titles with " | " between them; four tabs give "Home | + Drink | My Drinks
		// | Did you know".
		for (int i = 0; i < bar.getTabCount(); i++)
			tabs.append(i == 0 ? "" : " | ").append(bar.getTabAt(i).getText());
		System.out.println("Tabs: " + tabs + " (selected: " + bar.getSelectedTab().getText() + ")");
		System.out.println("Blood alcohol: " + ((TextView) activity.findViewById(R.id.alcohol_display)).getText());
		System.out.println("Sober at: " + ((TextView) activity.findViewById(R.id.remainingTime)).getText());
		System.out.println("Did you know: " + ((TextView) activity.findViewById(R.id.random_quote)).getText());

		View screen = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size, which follows the class's qualifiers;
		// at mdpi one dp is one pixel.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// FileOutputStream throws if the target directory does not exist, which fails the test.
		try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
			// PNG is lossless, so the quality value of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen picture: target/start-screen.png");
	}
}
