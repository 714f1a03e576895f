package com.yy.only.start;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.only.activity.MyActivity;
import com.yy.only.activity.SplashActivity;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.view.YFragmentTabHost;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app the way a user does: the launcher SplashActivity through the real application,
 * then each activity it starts, until MyActivity shows. Shared by the start runner and the tests,
 * which start the server stand-in first.
 */
public final class AppStarter {
	/**
	 * Holds only static helpers and is never instantiated.
	 */
	private AppStarter() {
	}

	/**
	 * OnlyApplication keeps the first instance it was constructed as (one per process on a device);
	 * Robolectric constructs one per test, so tests call this in @After to let the next test's
	 * application be the one kept. The application is terminated first, while it is still the one
	 * kept (Robolectric's own later call then finds nothing to stop).
	 */
	public static void releaseApplication() throws Exception {
		RuntimeEnvironment.getApplication().onTerminate();
		// Clearing the static instance field lets the next OnlyApplication constructed become the
		// one kept.
		java.lang.reflect.Field field = com.yy.only.common.OnlyApplication.class.getDeclaredField("instance");
		field.setAccessible(true);
		field.set(null, null);
	}

	public static MyActivity startToMyActivity() throws Exception {
		return startToMyActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(RuntimeEnvironment.getApplication(), SplashActivity.class));
	}

	/** Starts the intent's activity, then each activity it starts, until MyActivity shows. */
	public static MyActivity startToMyActivity(Intent next) throws Exception {
		// The JVM's first decode sets up Robolectric's native graphics once; on Arm, several
		// ImageLoader threads doing that setup at once now and then never finish. Do it here first.
		java.io.File empty = java.io.File.createTempFile("first-decode", null);
		// An empty file decodes to null, but the one-time native setup still happens. The temp
		// file is then removed.
		android.graphics.BitmapFactory.decodeFile(empty.getPath());
		empty.delete();
		// Ends only when MyActivity is built, or when waitFor throws after timing out.
		while (true) {
			// Each activity is built from the component named in the intent the previous activity
			// started.
			Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			final Activity activity = Robolectric.buildActivity(cls, next).setup().get();
			if (activity instanceof MyActivity) {
				return (MyActivity) activity;
			}
			next = waitFor(new Callable<Intent>() {
				public Intent call() {
					return Shadows.shadowOf(activity).getNextStartedActivity();
				}
			});
		}
	}

	/** Taps the main screen's tab. */
	public static void openTab(MyActivity main, int index) {
		((YFragmentTabHost) main.findViewById(R.id.fragment_tab_host)).getTabViews().get(index).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Every view of the class under root. */
	public static <T extends View> List<T> find(View root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		// The root itself is included. The walk is depth-first in child order, so get(0) is the
		// first match in layout order.
		if (type.isInstance(root)) {
			found.add(type.cast(root));
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			found.addAll(find(((ViewGroup) root).getChildAt(i), type));
		}
		return found;
	}

	/**
	 * Lets background threads and the main looper run until the call gives a non-null, non-false
	 * result (at most 20 s).
	 */
	public static <T> T waitFor(Callable<T> condition) throws Exception {
		// 400 rounds with a 50 ms sleep each give 20 s of sleeping; each looper idle adds up to
		// 100 ms more.
		for (int i = 0; i < 400; i++) {
			T result = condition.call();
			// A Boolean false counts as not yet. Any other non-null value ends the wait and is
			// returned.
			if (result != null && !Boolean.FALSE.equals(result)) {
				return result;
			}
			Thread.sleep(50);
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		}
		throw new AssertionError("timed out waiting");
	}

	/** The texts of the shown text views under the view, in layout order. */
	public static List<String> visibleTexts(View view) {
		List<String> texts = new ArrayList<String>();
		collect(view, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		// isShown is false for a hidden view and its whole subtree, so nothing below it is
		// collected.
		if (!view.isShown()) {
			return;
		}
		// Empty texts are left out.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
