/*
 * Launches MainActivity from the package's launch intent and checks the animal viewer: the name,
 * big picture and sound of the current animal, the numbered thumbnails, the big picture cycling
 * through four drawings, and the buttons that open the game or the store page. The static helpers
 * tap, picture and assertStorePageOpened are also imported by GameActivityTest, so a change here
 * changes both. Tests read the activity's mediaPlayer field directly and rely on every sound
 * lasting one second.
 */
package com.evletra.animalsounds_kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void startFromLauncher() {
        // Robolectric decodes no media: every sound is given one second, as the platform would.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails unless the manifest makes MainActivity the launcher entry, so every test starts
        // where a user would.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup takes the activity through create, start and resume, so the first animal's sound
        // is already playing; the controller is kept for later lifecycle steps.
        controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        activity = controller.get();
    }

    static void tap(Activity activity, String tag) {
        // Searches the whole window by tag, so buttons are addressed by strings such as "6" or
        // "10000"; a missing tag ends in a NullPointerException.
        activity.getWindow().getDecorView().findViewWithTag(tag).performClick();
    }

    static int picture(ImageView view) {
        // Yields the drawable's source resource id, so pictures compare against R.drawable
        // constants.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private void assertShown(String name, int pictureId, int soundId) {
        assertEquals(name, ((TextView) activity.findViewById(R.id.textView)).getText().toString());
        assertEquals(pictureId, picture(activity.findViewById(R.id.imageView)));
        assertEquals(soundId, shadowOf(activity.mediaPlayer).getSourceResId());
        // Also catches a player that was loaded but never started.
        assertTrue(activity.mediaPlayer.isPlaying());
    }

    @Test
    public void startShowsChickenAndPlaysItsSound() {
        // 24 animals make the six sets of four that the game pages through.
        assertEquals(24, shareData.animals.size());
        assertShown("Chicken", R.drawable.ca1, R.raw.chicken);
    }

    @Test
    public void thumbnailShowsItsAnimalAndTappingItAgainChangesNothing() {
        MediaPlayer chicken = activity.mediaPlayer;
        tap(activity, "6");
        assertShown("Horse", R.drawable.ho1, R.raw.horse);
        // Choosing another animal must stop the previous animal's player.
        assertFalse(chicken.isPlaying());

        MediaPlayer horse = activity.mediaPlayer;
        ImageView imageView = activity.findViewById(R.id.imageView);
        imageView.performClick();
        tap(activity, "6");
        // Tapping the thumbnail already shown keeps the same player and leaves the picture at ho2,
        // the one the big tap moved to.
        assertSame(horse, activity.mediaPlayer);
        assertEquals(R.drawable.ho2, picture(imageView));
    }

    @Test
    public void bigPictureCyclesThroughFourPicturesAndReplaysTheSound() {
        tap(activity, "19");
        ImageView imageView = activity.findViewById(R.id.imageView);
        // Starting from turkey1, four taps step through 2, 3 and 4 and come back to 1.
        int[] expected = {R.drawable.turkey2, R.drawable.turkey3, R.drawable.turkey4, R.drawable.turkey1};
        for (int pictureId : expected) {
            imageView.performClick();
            assertEquals(pictureId, picture(imageView));
        }

        // 1500 ms is past the one-second sound, so it has ended and the next big tap must start it
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(activity.mediaPlayer.isPlaying());
        imageView.performClick();
        assertTrue(activity.mediaPlayer.isPlaying());
    }

    @Test
    public void playStopsTheSoundAndOpensTheGame() {
        tap(activity, "10000");
        // The sound is stopped before the game opens.
        assertFalse(activity.mediaPlayer.isPlaying());
        assertEquals(GameActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Back on Chicken, a tap on its picture plays the stopped sound again. EMULATE makes an
        // invalid call fail as on a device instead of going through.
        controller.pause().stop().restart().start().resume();
        // Runs work posted during resume before the player is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        activity.findViewById(R.id.imageView).performClick();
        assertTrue(activity.mediaPlayer.isPlaying());
    }

    @Test
    public void moreAppsOpensTheStorePage() {
        tap(activity, "1000");
        assertStorePageOpened(activity);
    }

    static void assertStorePageOpened(Activity activity) {
        // The page must open as a view intent on the store's developer page address.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleStudio", intent.getDataString());
    }
}
