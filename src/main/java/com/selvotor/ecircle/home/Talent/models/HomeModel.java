/*
 * Pairs a text string with an ImageView in two private fields.
 */
package com.selvotor.ecircle.home.Talent.models;

import android.widget.ImageView;

public class HomeModel {
    private String text;
    private ImageView imageView;
}
