package harness;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): the server replacement, then the app from the manifest's launcher with its
 * Application, run until no further screen starts; prints the screen it shows and saves a screenshot to
 * target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {
	@Test
	public void start() {
		System.out.println("server replacement on 127.0.0.1:" + App.server().port());
		Intent launcher = App.app().getPackageManager().getLaunchIntentForPackage(App.app().getPackageName());
		Activity screen = App.open(launcher);
		Intent next;
		while ((next = App.nextStarted(8000)) != null) {
			App.startServices();
			screen = App.open(next);
		}
		App.startServices();
		App.idle(1000);
		View root = screen.getWindow().getDecorView();
		System.out.println("screen: " + screen.getClass().getName());
		System.out.println("shows: " + App.texts(root));
		File shot = new File("target/screenshot.png");
		App.screenshot(root, shot);
		System.out.println("screenshot: " + shot.getAbsolutePath());
	}
}
