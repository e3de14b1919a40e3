package harness;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/**
 * Drives the app as the program joins its screens: starts the server replacement, launches activities,
 * follows the intents they start, and reads what a screen shows.
 */
public final class App {
	private App() {
	}

	public static StubServer server() {
		return StubServer.start();
	}

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	public static <T extends Activity> T launch(Class<T> cls) {
		return launch(cls, new Intent(app(), cls));
	}

	public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/**
	 * Lets about ms milliseconds pass, on the main looper's clock and in real time, so that animations,
	 * timers and background threads' answers run.
	 */
	public static void idle(long ms) {
		long end = System.currentTimeMillis() + ms;
		do {
			step();
		} while (System.currentTimeMillis() < end);
	}

	private static void step() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		sleep(20);
	}

	/** The next activity some screen started, waiting up to ms for background work to start one. */
	public static Intent nextStarted(long ms) {
		long end = System.currentTimeMillis() + ms;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent i = shadowOf(app()).getNextStartedActivity();
			if (i != null || System.currentTimeMillis() > end) {
				return i;
			}
			step();
		}
	}

	/** Launches the activity an intent names, as the system would. */
	@SuppressWarnings("unchecked")
	public static Activity open(Intent intent) {
		try {
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			return launch(cls, intent);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Follows the next started activity; fails when none starts within ms. */
	public static Activity follow(long ms) {
		Intent i = nextStarted(ms);
		if (i == null) {
			throw new AssertionError("no activity was started");
		}
		return open(i);
	}

	/** Creates and starts the services that screens asked for so far. */
	@SuppressWarnings("unchecked")
	public static List<Service> startServices() {
		List<Service> started = new ArrayList<Service>();
		Intent i;
		while ((i = shadowOf(app()).getNextStartedService()) != null) {
			try {
				Class<? extends Service> cls = (Class<? extends Service>) Class.forName(i.getComponent().getClassName());
				started.add(Robolectric.buildService(cls, i).create().startCommand(0, 1).get());
			} catch (ClassNotFoundException e) {
				throw new AssertionError(e);
			}
		}
		return started;
	}

	/** The texts of the shown TextViews (buttons included) of a view tree, in layout order. */
	public static List<String> texts(View root) {
		List<String> out = new ArrayList<String>();
		collect(root, out);
		return out;
	}

	public static List<String> texts(Activity a) {
		return texts(a.getWindow().getDecorView());
	}

	private static void collect(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			CharSequence t = ((TextView) v).getText();
			if (t != null && t.length() > 0) {
				out.add(t.toString());
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), out);
			}
		}
	}

	/** Draws the view tree into a PNG file. */
	public static void screenshot(View root, File file) {
		int w = Math.max(1, root.getWidth()), h = Math.max(1, root.getHeight());
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try {
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
