/*
 * Holds one animal's name, thumbnail image id, picture ids and sound resource id in public fields
 * the constructor sets.
 */
package com.evletra.animalsounds_kids;

public class Animal {

    public String name;//Animal's name
    public int[] imagesId;
    public int soundId;

    public int subImageId;

    public Animal(String name,int subImageId, int[] imagesId, int soundId) {

        this.name = name;
        this.subImageId = subImageId;
        this.imagesId = imagesId;
        this.soundId = soundId;

    }

}
