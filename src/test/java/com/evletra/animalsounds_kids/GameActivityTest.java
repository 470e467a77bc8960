/*
 * Drives GameActivity, built from the intent MainActivity starts when its view tagged "10000" is
 * tapped, and checks the four-picture quiz: which pictures fill the slots, which animal's sound is
 * loaded, how right and wrong taps answer, and how the tagged buttons page through sets. Tests
 * read the game's mediaPlayer, nextAnimalIndex and answerIndex fields directly. A sound is
 * finished by firing the player's prepared listener and then advancing the main looper past the
 * one-second length every source is given in setup.
 */
package com.evletra.animalsounds_kids;

import static com.evletra.animalsounds_kids.MainActivityTest.assertStorePageOpened;
import static com.evletra.animalsounds_kids.MainActivityTest.picture;
import static com.evletra.animalsounds_kids.MainActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    /**
     * Pictures of the first set in slot order g4, g2, g3, g1, expected whenever nextAnimalIndex is
     * 4.
     */
    private static final int[] FIRST_SET = {R.drawable.ca1, R.drawable.du2, R.drawable.cw3, R.drawable.d4};

    private GameActivity game;

    @Before
    public void openGameFromMainScreen() {
        // Every source reports 1000 ms, so idling more than 1000 ms after the prepared event ends
        // any sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, "10000");
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The game is built from the very intent MainActivity started, so whatever extras it
        // carries reach GameActivity as they would in the app.
        game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
    }

    /** Plays the platform's part: the prepared event after create, then time past the sound. */
    private void playSound(long millis) {
        // Runs the prepared listener held by the current player before time passes, because the
        // sound is only counted from that event.
        shadowOf(game.mediaPlayer).invokePreparedListener();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The slots in list order: g4 shows nextAnimalIndex-4, g2 -3, g3 -2, g1 -1. */
    private ImageView slot(int offset) {
        int[] ids = {R.id.g4, R.id.g2, R.id.g3, R.id.g1};
        // Offset is answerIndex minus (nextAnimalIndex - 4): with nextAnimalIndex 8 and
        // answerIndex 6 the offset is 2, which is g3.
        return game.findViewById(ids[offset]);
    }

    private void assertSet(int nextAnimalIndex, int... pictures) {
        assertEquals(nextAnimalIndex, game.nextAnimalIndex);
        for (int i = 0; i < 4; i++) {
            assertEquals(pictures[i], picture(slot(i)));
        }
        // The answer must be one of the four shown; for nextAnimalIndex 8 that is answerIndex 4 to
        // 7.
        assertTrue(game.answerIndex >= nextAnimalIndex - 4 && game.answerIndex < nextAnimalIndex);
        assertEquals(shareData.animals.get(game.answerIndex).soundId, sound());
    }

    private int sound() {
        return shadowOf(game.mediaPlayer).getSourceResId();
    }

    @Test
    public void openingShowsTheFirstFourAndPlaysOneOfThem() {
        assertSet(4, FIRST_SET);
        // 100 ms is less than the 1000 ms sound, so it must still be playing.
        playSound(100);
        assertTrue(game.mediaPlayer.isPlaying());
    }

    @Test
    public void rightPictureCheersThenShowsTheNextSet() {
        // 1500 ms lets the opening sound end before the tap.
        playSound(1500);
        // On the first set nextAnimalIndex is 4, so answerIndex 0 to 3 is already the slot offset.
        slot(game.answerIndex).performClick();
        assertEquals(R.raw.ohyeah, sound());
        // 2000 ms covers the cheer, after which the next set of four must be shown.
        playSound(2000);
        assertSet(8, R.drawable.cc1, R.drawable.ho2, R.drawable.lio3, R.drawable.ti4);
    }

    @Test
    public void wrongPicturesFailKeepTheSetAndIgnoreTapsUntilTheSoundEnds() {
        playSound(1500);
        // For nextAnimalIndex 4 and answerIndex 2, right is 2, so offsets 0, 1 and 3 are the wrong
        // pictures.
        int right = game.answerIndex - (game.nextAnimalIndex - 4);
        for (int offset = 0; offset < 4; offset++) {
            if (offset == right) {
                continue;
            }
            slot(offset).performClick();
            assertEquals(R.raw.fail, sound());
            MediaPlayer fail = game.mediaPlayer;
            slot(right).performClick();
            // The same player means the right tap during the fail sound was ignored and no cheer
            // started.
            assertSame(fail, game.mediaPlayer);
            // The fail sound must end before the next wrong tap or that tap would be ignored too.
            playSound(1500);
        }
        slot(right).performClick();
        assertEquals(R.raw.ohyeah, sound());
        // Three wrong tries leave the set unchanged, and the cheer has not yet moved it on.
        assertEquals(4, game.nextAnimalIndex);
    }

    @Test
    public void previousStepsBackOneSetAndStaysOnTheFirst() {
        tap(game, "5");
        // Next to 8 and back to 4, then previous on the first set stays at 4.
        tap(game, "3");
        assertSet(4, FIRST_SET);
        tap(game, "3");
        assertSet(4, FIRST_SET);
    }

    @Test
    public void replayPlaysTheSameAnimalAgain() {
        MediaPlayer first = game.mediaPlayer;
        int answerIndex = game.answerIndex;
        tap(game, "4");
        // Replay builds a new player but keeps the same answer and its sound.
        assertNotSame(first, game.mediaPlayer);
        assertEquals(answerIndex, game.answerIndex);
        assertEquals(shareData.animals.get(answerIndex).soundId, sound());
    }

    @Test
    public void nextShowsTheNextFourAndWrapsAfterTheLastSet() {
        tap(game, "5");
        assertSet(8, R.drawable.cc1, R.drawable.ho2, R.drawable.lio3, R.drawable.ti4);
        for (int i = 0; i < 4; i++) {
            // Four more steps go 12, 16, 20, 24, the last set of the 24 animals.
            tap(game, "5");
        }
        assertSet(24, R.drawable.turtle1, R.drawable.elephant2, R.drawable.bee3, R.drawable.moose4);
        tap(game, "5");
        assertSet(4, FIRST_SET);
    }

    @Test
    public void homeFinishesTheGame() {
        tap(game, "2");
        assertTrue(game.isFinishing());
    }

    @Test
    public void moreAppsOpensTheStorePage() {
        tap(game, "1");
        assertStorePageOpened(game);
    }
}
