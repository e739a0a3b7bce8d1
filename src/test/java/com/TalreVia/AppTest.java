/*
 * Robolectric tests check startup, view lifecycle and exit by reading the calls the core received,
 * which are logged under the TdxPadCore tag and gathered in order by core(). Each test builds the
 * activity or a MainView, drives construction, layout, visibility, drawing or exit, and then
 * compares the recorded calls. The log is shared across the whole run, so tests clear it before
 * the step they check. Otherwise earlier construction or layout messages would mix into the
 * result.
 */
package com.TalreVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	/* What the stand-in core was handed, in order. */
	private static List<String> core() {
		List<String> lines = new ArrayList<>();
		// Each message is the call written as text, for example "nativeHandleOnShow(true)", so the
		// tests compare plain strings.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TdxPadCore"))
			lines.add(item.msg);
		return lines;
	}

	private static MainView view() {
		return new MainView(RuntimeEnvironment.getApplication());
	}

	@Test
	public void launchStartsCoreThenShowsMainView() {
		// setup() takes the activity through create, start, resume and visible, so by the asserts
		// the view is attached and laid out.
		Activity activity = Robolectric.buildActivity(MainFrame.class).setup().get();
		assertTrue(activity.getApplication() instanceof App);
		assertEquals("false", System.getProperty("java.net.preferIPv6Addresses"));
		View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(view instanceof MainView);
		assertTrue(view.getWidth() > 0 && view.getHeight() > 0);
		List<String> core = core();
		// Initialization must come before any message from the view.
		assertEquals("JniInitalize()", core.get(0));
		assertTrue(core.contains("nativeHandleOnCreate()"));
		// The first layout reports an old size of 0, 0 because the view had no size before it.
		assertTrue(core.contains("nativeHandleOnSize(" + view.getWidth() + ", " + view.getHeight() + ", 0, 0)"));
	}

	@Test
	public void everyConstructorTellsCoreOnce() {
		// Clearing here means only the three constructor paths below are counted, one of them
		// being XML inflation.
		ShadowLog.clear();
		view();
		new MainView(RuntimeEnvironment.getApplication(), null, 0);
		LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.mainview, null);
		assertEquals(3, Collections.frequency(core(), "nativeHandleOnCreate()"));
	}

	@Test
	public void onlyVisibleCountsAsShown() {
		MainView view = view();
		// Clearing after construction keeps the creation message out of the expected list.
		ShadowLog.clear();
		view.dispatchWindowVisibilityChanged(View.VISIBLE);
		view.dispatchWindowVisibilityChanged(View.INVISIBLE);
		view.dispatchWindowVisibilityChanged(View.GONE);
		assertEquals(List.of("nativeHandleOnShow(true)", "nativeHandleOnShow(false)", "nativeHandleOnShow(false)"), core());
	}

	@Test
	public void resizeKeepsHeightAndPassesOldSize() {
		MainView view = view();
		// Going from 200x300 to 120x80 must report the new size, then the old one.
		view.layout(0, 0, 200, 300);
		view.layout(0, 0, 120, 80);
		assertEquals(80, MainView.GetSizeChangedHeight());
		List<String> core = core();
		assertEquals("nativeHandleOnSize(120, 80, 200, 300)", core.get(core.size() - 1));
	}

	@Test
	public void drawHandsCanvasToCoreOnceAndRestoresIt() {
		MainView view = view();
		view.layout(0, 0, 50, 50);
		Canvas canvas = new Canvas(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888));
		// The view must match every canvas save with a restore, so the count must end unchanged.
		int saves = canvas.getSaveCount();
		ShadowLog.clear();
		view.draw(canvas);
		assertEquals(saves, canvas.getSaveCount());
		// The canvas text identifies the object, so this shows the same canvas was passed exactly
		// once.
		assertEquals(List.of("nativeHandleOnDraw(" + canvas + ")"), core());
	}

	@Test
	public void exitFinalizesCoreThenEndsWithZero() {
		SecurityManager before = System.getSecurityManager();
		// Every permission is allowed, but System.exit throws and carries its status, so the test
		// keeps running and can check the exit code.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			((App) RuntimeEnvironment.getApplication()).ExitApplication();
			fail("the process should have ended");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// Restoring the previous manager keeps later tests free to exit normally.
			System.setSecurityManager(before);
		}
		List<String> core = core();
		// JniFinalize being the last call shows it ran before the exit call stopped
		// ExitApplication.
		assertEquals("JniFinalize()", core.get(core.size() - 1));
	}
}
