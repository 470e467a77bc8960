package com.evletra.animalsounds_kids;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.evletra.animalsounds_kids.Advertisement.Admob;

import java.util.Random;

/**
 * A quiz screen that shows four animals, plays the sound of one of them, and asks the child to tap
 * the matching picture.
 */
public class GameActivity extends AppCompatActivity {

    public MediaPlayer mediaPlayer;
    public ImageView imageView1, imageView2, imageView3, imageView4;
    /**
     * After a set is drawn, this points one past the last shown animal, so the set on screen is
     * nextAnimalIndex-4 to nextAnimalIndex-1.
     */
    public int nextAnimalIndex;//Index of the next animal to show
    /**
     * Always between nextAnimalIndex-4 and nextAnimalIndex-1 after a set is drawn.
     */
    public int answerIndex;//Index of the animal whose sound is played
    /**
     * Cleared on each tap and set again only when a sound finishes, so taps made while a sound
     * plays are ignored.
     */
    public boolean clickActive;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);

        //Set full Screen mode
        getSupportActionBar().hide();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);


        nextAnimalIndex = 0;
        answerIndex = 0;
        clickActive = true;


        imageView1 = findViewById(R.id.g1);
        imageView2 = findViewById(R.id.g2);
        imageView3 = findViewById(R.id.g3);
        imageView4 = findViewById(R.id.g4);



        // imageView4 shows animal nextAnimalIndex-4, imageView2 shows nextAnimalIndex-3, imageView3
        // shows nextAnimalIndex-2 and imageView1 shows nextAnimalIndex-1. Each listener checks
        // answerIndex against its own offset.
        imageView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad call comes before the clickActive check, so it runs on every tap, even
                // ignored ones.
                Admob.Show();

                if(clickActive){
                clickActive = false;

                if(answerIndex == nextAnimalIndex-4){
                    playTrueSound();

                    // The delay lets the success sound play before the pictures change.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            //Wait 2 seconds before showing the next set
                            getNextUI();
                        }
                    }, 2000);


                }else{
                    playFalseSound();

                }
            }
            }
        });



        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Admob.Show();
                if(clickActive){
                clickActive = false;

                if(answerIndex == nextAnimalIndex-3){
                    playTrueSound();

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            //Wait 2 seconds before showing the next set
                            getNextUI();
                        }
                    }, 2000);



                }else{
                    playFalseSound();

                }
            }
            }
        });



        imageView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Admob.Show();
                if(clickActive){
                clickActive = false;

                if(answerIndex == nextAnimalIndex-2){
                    playTrueSound();

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            //Wait 2 seconds before showing the next set
                            getNextUI();
                        }
                    }, 2000);



                }else{
                    playFalseSound();

                }
            }
            }
        });



        imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Admob.Show();

                if(clickActive){
                    clickActive = false;

                if(answerIndex == nextAnimalIndex-1){
                    playTrueSound();

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            //Wait 2 seconds before showing the next set
                            getNextUI();
                        }
                    }, 2000);



                }else{
                    playFalseSound();

                }

            }
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();

        // A new set is drawn every time the screen resumes, not only the first time.
        getNextUI();
    }


    /**
     * Draws the next four animals in list order and picks one of them at random for the sound. For
     * example, with nextAnimalIndex=0 it shows animals 0 to 3, leaves nextAnimalIndex at 4 and sets
     * answerIndex to 0, 1, 2 or 3.
     */
    public void getNextUI(){

        // The wrap-around is checked only before the first read. Reading nextAnimalIndex to
        // nextAnimalIndex+3 therefore stays inside the list only while the list size is a multiple
        // of 4, as it is with 24 animals.
        if(nextAnimalIndex >= shareData.animals.size()){
            nextAnimalIndex = 0;
        }


        //first
        imageView4.setImageResource(shareData.animals.get(nextAnimalIndex).imagesId[0]);

        //second
        nextAnimalIndex++;
        imageView2.setImageResource(shareData.animals.get(nextAnimalIndex).imagesId[1]);

        //third
        nextAnimalIndex++;
        imageView3.setImageResource(shareData.animals.get(nextAnimalIndex).imagesId[2]);

        //fourth
        nextAnimalIndex++;
        imageView1.setImageResource(shareData.animals.get(nextAnimalIndex).imagesId[3]);

        //Generate index of the sound
        nextAnimalIndex++;
        // nextInt(4) gives 0 to 3, so answerIndex always names one of the four animals just shown.
        answerIndex = (nextAnimalIndex-4)+(new Random().nextInt(4));

        //Play the animal sound
        playAnimalSound();

    }

    /**
     * Each call replaces mediaPlayer with a new player. The old reference is not stopped here.
     */
    public void playAnimalSound(){

        try {

            // MediaPlayer.create returns an already prepared player, so the surrounding try also
            // catches a null player from a bad resource.
            mediaPlayer = MediaPlayer.create(this, shareData.animals.get(answerIndex).soundId);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Releasing on completion frees the player. This callback is also the only
                    // place that turns taps back on.
                    mp.stop();
                    mp.release();
                    clickActive = true;


                }

            });

            // The player comes from create already prepared, so this listener is set after
            // preparation. Playback relies on start being called here.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mediaplayer) {

                    mediaplayer.start();


                }

            });



        } catch (Exception e) {
            // If playback fails, clickActive is not set back to true here.
            Log.w("ddd", e.toString());
        }


    }
    /**
     * Plays the success sound. Any error is swallowed silently.
     */
    public void playTrueSound(){

        try {

            mediaPlayer = MediaPlayer.create(this, R.raw.ohyeah);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.stop();
                    mp.release();
                    clickActive = true;

                }

            });

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mediaplayer) {

                    mediaplayer.start();


                }

            });



        } catch (Exception e) {
        }


    }
    /**
     * Plays the failure sound. Taps are allowed again once it finishes.
     */
    public void playFalseSound(){
        try {

            mediaPlayer = MediaPlayer.create(this, R.raw.fail);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.stop();
                    mp.release();
                    clickActive = true;

                }

            });

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mediaplayer) {

                    mediaplayer.start();


                }

            });



        } catch (Exception e) {
        }

    }
    /**
     * Steps back one set. nextAnimalIndex points past the current set, so subtracting 8 lands on the
     * start of the previous one. For example, nextAnimalIndex=12 (showing 8 to 11) becomes 4 and
     * shows 4 to 7. From the first set (nextAnimalIndex between 4 and 7), nextAnimalIndex becomes 0
     * and the same set is drawn again.
     */
    public void getBackUI(){

        Log.w("Back", String.valueOf(nextAnimalIndex));
        if(nextAnimalIndex >= 8){
            nextAnimalIndex = nextAnimalIndex - 8;


        }else if(nextAnimalIndex >= 4){
            nextAnimalIndex = 0;
        }

        //first
        imageView4.setImageResource(shareData.animals.get(nextAnimalIndex).imagesId[0]);

        //second
        nextAnimalIndex++;
        imageView2.setImageResource(shareData.animals.get(nextAnimalIndex).imagesId[1]);

        //third
        nextAnimalIndex++;
        imageView3.setImageResource(shareData.animals.get(nextAnimalIndex).imagesId[2]);

        //fourth
        nextAnimalIndex++;
        imageView1.setImageResource(shareData.animals.get(nextAnimalIndex).imagesId[3]);

        //Generate index of the sound
        nextAnimalIndex++;
        answerIndex = (nextAnimalIndex-4)+(new Random().nextInt(4));

        //Play the animal sound
        playAnimalSound();

    }

    /**
     * Leaving the screen ends the activity, so the game always starts fresh from MainActivity.
     */
    @Override
    protected void onStop() {
        super.onStop();
        finish();
    }

    /**
     * The action is chosen from the view's tag, which must parse as an integer.
     */
    public void optionTouch(View view) {

        int index = Integer.valueOf(view.getTag().toString());

        switch(index) {
            //Goto play store(for other apps from the company)
            case 1:
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio")));
                }
                break;
            //Go back to the main screen
            case 2:

                this.finish();

                break;
            //Go back to the previous set of animals
            case 3:

                getBackUI();

                break;
            //Play the animal sound again
            case 4:

                playAnimalSound();

                break;
            //Go to the next set of animals
            case 5:

                getNextUI();

                break;
            default:

        }



    }


}
