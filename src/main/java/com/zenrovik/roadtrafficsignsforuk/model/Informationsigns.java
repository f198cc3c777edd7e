/*
 * Room table row holding one quiz question with an image, four options and the true answer.
 */
package com.zenrovik.roadtrafficsignsforuk.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

@Entity
public class Informationsigns {

    /**
     * With autoGenerate, Room assigns the id on insert when it is left at 0.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String question, image = null, option1, option2, option3, option4, trueans;
}
