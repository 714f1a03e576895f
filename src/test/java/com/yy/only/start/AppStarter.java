package com.yy.only.start;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.only.activity.MyActivity;
import com.yy.only.activity.SplashActivity;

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
		java.lang.reflect.Field field = com.yy.only.common.OnlyApplication.class.getDeclaredField("instance");
		field.setAccessible(true);
		field.set(null, null);
	}

	public static MyActivity startToMyActivity() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
		Activity activity = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		while (!(activity instanceof MyActivity)) {
			final Activity current = activity;
			Intent next = waitFor(new Callable<Intent>() {
				public Intent call() {
					return Shadows.shadowOf(current).getNextStartedActivity();
				}
			});
			Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			activity = Robolectric.buildActivity(cls, next).setup().get();
		}
		return (MyActivity) activity;
	}

	/**
	 * Lets background threads and the main looper run until the call gives a non-null, non-false
	 * result (at most 20 s).
	 */
	public static <T> T waitFor(Callable<T> condition) throws Exception {
		for (int i = 0; i < 400; i++) {
			T result = condition.call();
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
		if (!view.isShown()) {
			return;
		}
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
