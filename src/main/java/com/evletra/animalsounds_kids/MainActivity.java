/*
 * Builds the shared list of 24 animals when the screen is created, then shows one animal at a time
 * with its name, picture and sound. updateUI is the single place the screen changes. It is reached
 * from onResume with index 0 and from subImageClick with a tapped thumbnail's index. It swaps the
 * media player, text and picture, and installs a tap listener that cycles pictures. The
 * mediaPlayer, currentTag and imageIndex fields carry state between updateUI, that listener and
 * userAction. userAction handles the game, exit and store buttons.
 */
package com.evletra.animalsounds_kids;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.evletra.animalsounds_kids.Advertisement.Admob;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {



    /**
     * Replaced by updateUI, which releases the old player first; userAction stops it and prepares
     * it again, and the picture tap listener restarts it when it is not playing.
     */
    public MediaPlayer mediaPlayer;//media player for sound

    /**
     * Starts at -1 so the first updateUI(0) is not skipped by the equality check in updateUI.
     */
    public int currentTag;//Index of the animal currently shown
    /**
     * Stays in 0 to 3; the picture tap listener wraps it back to 0 after 3.
     */
    public int imageIndex;//Index of the image shown for the current animal




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //Set full Screen mode
        getSupportActionBar().hide();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The list is rebuilt on every onCreate. GameActivity reads it in this order, four at a
        // time, so the order here decides which animals appear together in the game.
        shareData.animals = new ArrayList<>();
        currentTag = -1;


        // Each entry passes a thumbnail id, then exactly four picture ids, since the tap listener
        // here and GameActivity both read indexes 0 to 3 of that array.
        shareData.animals.add(new Animal("Chicken",  R.drawable.ca, new int[]{R.drawable.ca1, R.drawable.ca2, R.drawable.ca3, R.drawable.ca4},R.raw.chicken));
        shareData.animals.add(new Animal("Duck",  R.drawable.du, new int[]{R.drawable.du1, R.drawable.du2, R.drawable.du3, R.drawable.du4},R.raw.duck));
        shareData.animals.add(new Animal("Cow",  R.drawable.cw, new int[]{R.drawable.cw1, R.drawable.cw2, R.drawable.cw3, R.drawable.cw4},R.raw.cow));
        shareData.animals.add(new Animal("Dog",  R.drawable.d, new int[]{R.drawable.d1, R.drawable.d2, R.drawable.d3, R.drawable.d4},R.raw.dog));
        shareData.animals.add(new Animal("Cat",  R.drawable.cc, new int[]{R.drawable.cc1, R.drawable.cc2, R.drawable.cc3, R.drawable.cc4},R.raw.cat));
        shareData.animals.add(new Animal("Horse",  R.drawable.ho, new int[]{R.drawable.ho1, R.drawable.ho2, R.drawable.ho3, R.drawable.ho4},R.raw.horse));
        shareData.animals.add(new Animal("Lion",  R.drawable.lio, new int[]{R.drawable.lio1, R.drawable.lio2, R.drawable.lio3, R.drawable.lio4},R.raw.lion));
        shareData.animals.add(new Animal("Tiger",  R.drawable.ti, new int[]{R.drawable.ti1, R.drawable.ti2, R.drawable.ti3, R.drawable.ti4},R.raw.tiger));
        shareData.animals.add(new Animal("Rabbit",  R.drawable.rabbit, new int[]{R.drawable.rabbit1, R.drawable.rabbit2, R.drawable.rabbit3, R.drawable.rabbit4},R.raw.rabbit));
        shareData.animals.add(new Animal("Panda",  R.drawable.panda, new int[]{R.drawable.panda1, R.drawable.panda2, R.drawable.panda3, R.drawable.panda4},R.raw.panda));
        shareData.animals.add(new Animal("Penguin",  R.drawable.penguin, new int[]{R.drawable.penguin1, R.drawable.penguin2, R.drawable.penguin3, R.drawable.penguin4},R.raw.penguin));
        shareData.animals.add(new Animal("Owl",  R.drawable.owl, new int[]{R.drawable.owl1, R.drawable.owl2, R.drawable.owl3, R.drawable.owl4},R.raw.owl));
        shareData.animals.add(new Animal("Buffalo",  R.drawable.buffalo, new int[]{R.drawable.buffalo1, R.drawable.buffalo2, R.drawable.buffalo3, R.drawable.buffalo4},R.raw.buffalo));
        shareData.animals.add(new Animal("Zebra",  R.drawable.zebra, new int[]{R.drawable.zebra1, R.drawable.zebra2, R.drawable.zebra3, R.drawable.zebra4}, R.raw.zebra));
        shareData.animals.add(new Animal("Dove",  R.drawable.dove, new int[]{R.drawable.dove1, R.drawable.dove2, R.drawable.dove3, R.drawable.dove4}, R.raw.dove));
        shareData.animals.add(new Animal("Sheep",  R.drawable.sheep, new int[]{R.drawable.sheep1, R.drawable.sheep2, R.drawable.sheep3, R.drawable.sheep4}, R.raw.sheep));
        shareData.animals.add(new Animal("Anteater",  R.drawable.anteater, new int[]{R.drawable.anteater1, R.drawable.anteater2, R.drawable.anteater3, R.drawable.anteater4}, R.raw.anteater));
        shareData.animals.add(new Animal("Rooster",  R.drawable.rooster, new int[]{R.drawable.rooster1, R.drawable.rooster2, R.drawable.rooster3, R.drawable.rooster4}, R.raw.rooster));
        shareData.animals.add(new Animal("Turkey",  R.drawable.turkey, new int[]{R.drawable.turkey1, R.drawable.turkey2, R.drawable.turkey3, R.drawable.turkey4}, R.raw.turkey));
        shareData.animals.add(new Animal("Antelope",  R.drawable.antelope, new int[]{R.drawable.antelope1, R.drawable.antelope2, R.drawable.antelope3, R.drawable.antelope4}, R.raw.antelope));
        shareData.animals.add(new Animal("Turtle",  R.drawable.turtle, new int[]{R.drawable.turtle1, R.drawable.turtle2, R.drawable.turtle3, R.drawable.turtle4}, R.raw.turtle));
        shareData.animals.add(new Animal("Elephant",  R.drawable.elephant, new int[]{R.drawable.elephant1, R.drawable.elephant2, R.drawable.elephant3, R.drawable.elephant4}, R.raw.elephant));
        shareData.animals.add(new Animal("Bee",  R.drawable.bee, new int[]{R.drawable.bee1, R.drawable.bee2, R.drawable.bee3, R.drawable.bee4}, R.raw.bee));
        shareData.animals.add(new Animal("Moose",  R.drawable.moose, new int[]{R.drawable.moose1, R.drawable.moose2, R.drawable.moose3, R.drawable.moose4}, R.raw.moose));


    }



    @Override
    protected void onResume() {
        super.onResume();

        // Each return to this screen asks for animal 0. If animal 0 is already current, updateUI
        // returns at once and no sound replays; otherwise the chicken is shown again and its sound
        // starts.
        updateUI(0);//Updation of the screen

        Admob.ShowNow();

    }


    public void subImageClick(View view) {

        // Thumbnail tags are 1-based, so tag "3" selects index 2, the cow. A tag that is not a
        // number makes Integer.valueOf throw NumberFormatException.
        updateUI(Integer.valueOf(view.getTag().toString())-1);//Get updated UI

    }


    //Buttons action from the main screen
    public void userAction(View view) {

        // Stops any sound before leaving the screen or opening the store, and prepares the player
        // again so that a tap on the picture can still start it.
        if(mediaPlayer != null){
            mediaPlayer.stop();
            // A stopped MediaPlayer must be prepared again before start works. prepareAsync does
            // this in the background, so the picture tap listener can start the same player later.
            mediaPlayer.prepareAsync();
        }

        // The tag selects the action: 10000 opens the game, 100000 exits and 1000 opens the store
        // page. Any other tag does nothing beyond stopping the sound.
        switch (Integer.valueOf(view.getTag().toString())){

            //Goto game
            case 10000:

                startActivity(new Intent(this, GameActivity.class));

                break;

            //Go Exit the app
            case 100000:

                Admob.ShowNow();

                this.finish();
                // System.exit(0) ends the process right away, so nothing after it runs.
                System.exit(0);


                break;

            //For open other apps from the company
            case 1000:

                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio")));


                } catch (ActivityNotFoundException anfe) {

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio")));

                }

                break;
            default:
        }

    }






    //Update whole UI
    public void updateUI(int index){

        //If it is already tapped, Then not needs to update the ui
        if(index == currentTag){
            // Returning here keeps the sound from restarting when the current animal's thumbnail
            // is tapped again. The picture and imageIndex are also left as they are.
            return;
        }

        // Throws IndexOutOfBoundsException for an index outside 0 to 23.
        Animal animal = shareData.animals.get(index);


        // Releasing the previous player before creating the next one stops its sound from
        // overlapping the new one and frees its resources. The field is null only on the first
        // call.
        if(mediaPlayer != null){
            mediaPlayer.stop();
            mediaPlayer.release();
        }


        //Play Animal sound
        mediaPlayer = MediaPlayer.create(this, animal.soundId);
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();

        }
        mediaPlayer.start();



        // Recording the index here is what lets the next call with the same index return early.
        currentTag = index;//mark that this animal's sound has been play already
        imageIndex = 0;


        //Update animal name on screen
        TextView textView = this.findViewById(R.id.textView);
        textView.setText(animal.name);


        //Update Image part
        final ImageView imageView = this.findViewById(R.id.imageView);
        // Each newly shown animal starts on its first picture.
        imageView.setImageResource(animal.imagesId[imageIndex]);

        //Image tap action
        imageView.setOnClickListener(new View.OnClickListener() {
            // A new listener replaces the old one on every updateUI. It keeps this call's animal
            // but reads the mediaPlayer field at tap time, so it always uses the current player.
            @Override
            public void onClick(View v) {



                imageIndex ++;

                // A player whose sound has finished is not playing, so a tap replays the sound
                // from the start. A tap during playback only changes the picture.
                if(!mediaPlayer.isPlaying()){
                    mediaPlayer.start();
                }
                // For example, with imageIndex at 3 a tap raises it to 4, this resets it to 0, and
                // the first picture shows again.
                if(imageIndex == 4){
                    imageIndex = 0;
                }
                imageView.setImageResource(animal.imagesId[imageIndex]);

            }
        });






    }


}
