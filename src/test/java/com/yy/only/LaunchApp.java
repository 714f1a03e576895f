package com.yy.only;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.yy.only.activity.MyActivity;
import com.yy.only.server.StandInServer;
import com.yy.only.start.AppStarter;
import com.yy.only.tokyoghoul6.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The start, run by StartApp.main (not a surefire test: the name has no "Test"). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
	@Test
	public void launch() throws Exception {
		StandInServer.start();
		final MyActivity activity = AppStarter.startToMyActivity();
		// The first tab has its themes from the server.
		AppStarter.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				GridView grid = (GridView) activity.findViewById(R.id.grid_view);
				return grid != null && grid.getAdapter() != null && grid.getAdapter().getCount() > 0;
			}
		});
		// ... and their thumbnails, faded in.
		AppStarter.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				GridView grid = (GridView) activity.findViewById(R.id.grid_view);
				return grid.getChildCount() > 0
						&& ((ImageView) grid.getChildAt(0).findViewById(R.id.image)).getDrawable() != null;
			}
		});
		// Timed work queued on the main looper within the next 500 ms, such as the fade-in, runs
		// now so the drawn frame shows it finished.
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		View decor = activity.getWindow().getDecorView();
		// The bitmap takes the decor's laid-out size; if the decor had zero width or height,
		// createBitmap would throw before anything is drawn.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File dir = new File("target/screenshots");
		dir.mkdirs();
		File out = new File(dir, "start.png");
		FileOutputStream os = new FileOutputStream(out);
		try {
			// compress returns false on failure, which fails the run; the finally closes the file
			// either way.
			assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, os));
		} finally {
			os.close();
		}
		System.out.println("APP STARTED: " + activity.getClass().getSimpleName() + ", screenshot " + out.getPath());
		System.out.println("Visible texts: " + AppStarter.visibleTexts(decor));
	}
}
