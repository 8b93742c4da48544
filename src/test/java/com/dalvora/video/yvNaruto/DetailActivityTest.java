/*
 * Robolectric tests that build DetailActivity fresh for each test and check its grid of videos,
 * the scaling of thumbnails, the parsing of the video list, the intent opened by a tap, the back
 * key and the ad calls. Each test starts from the activity that launch has already taken through
 * setup, so layout and startup ad calls have run before the test body. Ad behaviour is seen only
 * through ShadowLog entries under the tag "Airpush", which the Airpush and AdView classes write
 * once per call. A shadow registered on the whole class makes startActivityIfNeeded visible to
 * getNextStartedActivity.
 */
package com.dalvora.video.yvNaruto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DetailActivityTest.ShadowStartIfNeeded.class)
public class DetailActivityTest {
	/** Robolectric does not record startActivityIfNeeded: this hands it on so that the intent is seen. */
	@Implements(Activity.class)
	public static class ShadowStartIfNeeded extends ShadowActivity {
		/**
		 * The real activity is kept so the intent can go through startActivityForResult, which
		 * ShadowActivity records and getNextStartedActivity returns.
		 */
		@RealObject
		Activity real;

		@Implementation
		protected boolean startActivityIfNeeded(Intent intent, int requestCode) {
			real.startActivityForResult(intent, requestCode);
			// Returning true tells the caller that an activity was started, as the framework would
			// on success.
			return true;
		}
	}

	private DetailActivity activity;
	private GridView grid;

	@Before
	public void launch() {
		// setup runs create, start, resume and visible, so the grid is laid out and the startup ad
		// calls are already logged.
		activity = Robolectric.buildActivity(DetailActivity.class).setup().get();
		grid = activity.findViewById(R.id.gridview);
	}

	/**
	 * Messages come back in logging order; ShadowLog keeps earlier entries, so a test that needs a
	 * clean log must clear it first.
	 */
	private static List<String> adLog() {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Airpush")) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void gridShowsEachItemWithTitleAndThumbnail() {
		// Thumbnails are 200 by 150 scaled by display width over 480; multiplying before dividing
		// keeps integer precision, e.g. width 320 gives 133 by 100.
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals(3, grid.getChildCount());
		for (int i = 0; i < 3; i++) {
			View cell = grid.getChildAt(i);
			assertEquals("Episode " + (i + 1), ((TextView) cell.findViewById(R.id.itemText)).getText().toString());
			Bitmap thumb = ((BitmapDrawable) ((ImageView) cell.findViewById(R.id.itemImage)).getDrawable()).getBitmap();
			assertEquals(width * 200 / 480, thumb.getWidth());
			assertEquals(width * 150 / 480, thumb.getHeight());
		}
	}

	@Test
	@Config(qualifiers = "w288dp-h400dp-mdpi")
	public void gridCellsSurviveAThumbnailAlreadyAtSizeAndAMissingIcon() {
		Bitmap thumb = ((BitmapDrawable) ((ImageView) grid.getChildAt(0).findViewById(R.id.itemImage)).getDrawable()).getBitmap();
		assertEquals(120, thumb.getWidth());
		assertFalse(thumb.isRecycled());
		River missing = new River();
		missing.setTitle("Missing");
		missing.setIconImage("thumbs/missing.png");
		// GridAdapterLoc is an inner class, so it needs the activity instance to be created.
		DetailActivity.GridAdapterLoc adapter = activity.new GridAdapterLoc(activity);
		adapter.setList(new ArrayList<>(List.of(missing)));
		View cell = adapter.getView(0, null, grid);
		// An icon asset that does not exist still yields a cell whose drawable holds a null
		// bitmap, instead of throwing.
		assertNull(((BitmapDrawable) ((ImageView) cell.findViewById(R.id.itemImage)).getDrawable()).getBitmap());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void parseKeepsClosedItemsBeforeAnErrorAndTrimsPlayerAndIcon() throws Exception {
		// parseRivers is private, so it is reached by reflection.
		Method parse = DetailActivity.class.getDeclaredMethod("parseRivers", String.class);
		parse.setAccessible(true);
		// From the malformed asset only the item closed before the parse error is kept; its title
		// keeps its spaces while player and icon are trimmed.
		List<River> rivers = (List<River>) parse.invoke(activity, "broken.xml");
		assertEquals(1, rivers.size());
		assertEquals(" Kept ", rivers.get(0).getTitle());
		assertEquals("https://www.youtube.com/watch?v=kept", rivers.get(0).getPlayer());
		assertEquals("thumbs/kept.png", rivers.get(0).getIconImage());
	}

	@Test
	public void tapOpensThePlayerUrlInTheYoutubeApp() {
		// Position 1 is the second item, whose player URL ends in episode0002.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://www.youtube.com/watch?v=episode0002", intent.getDataString());
		assertEquals("com.google.android.youtube", intent.getComponent().getPackageName());
		assertEquals("com.google.android.youtube.WatchActivity", intent.getComponent().getClassName());
	}

	@Test
	public void firstBackPressStartsTheSmartWallAdAndCloses() {
		ShadowLog.clear();
		// The last constructor argument is a repeat count of 1, and such a repeated back press
		// must start no ad.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 1));
		assertEquals(List.of(), adLog());
		// A plain down and up pair with repeat count 0 is the first press that shows the wall ad
		// and finishes.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(List.of("startSmartWallAd"), adLog());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void startTurnsOnTheAds() {
		// The order of these entries is the order of ad calls made during setup.
		assertEquals(List.of("setOptinListener", "created for com.dalvora.video.yvNaruto",
				"startPushNotification(false)", "startIconAd", "setAdListener"), adLog());
	}

	@Test
	public void decodeBitmapFileSamplesByThePowerOfTwoOfTheLargerRatio() {
		Bitmap half = activity.decodeBitmapFile("thumbs/episode1.png", 240, 180);
		assertEquals(240, half.getWidth());
		assertEquals(180, half.getHeight());
		// 120 by 90 means both sides were divided by 4, the larger of the two size ratios, not by
		// the width ratio alone.
		Bitmap quarter = activity.decodeBitmapFile("thumbs/episode1.png", 480, 90);
		assertEquals(120, quarter.getWidth());
		assertEquals(90, quarter.getHeight());
		// A null path or an absent asset gives null rather than an exception.
		assertNull(activity.decodeBitmapFile(null, 240, 180));
		assertNull(activity.decodeBitmapFile("thumbs/missing.png", 240, 180));
	}

	@Test
	public void getDrawable11GivesTheAssetAsADrawable() {
		// getDrawable11 does no sampling, so the asset keeps its full 480 by 360 size.
		Bitmap bitmap = ((BitmapDrawable) activity.getDrawable11("thumbs/episode2.png")).getBitmap();
		assertEquals(480, bitmap.getWidth());
		assertEquals(360, bitmap.getHeight());
	}
}
