package com.evletra.animalsounds_kids;

import java.util.ArrayList;

/**
 * A static holder that both activities use to share the animal list.
 */
public class shareData {

    //Animals shared between the screens
    public static ArrayList<Animal> animals;


}
