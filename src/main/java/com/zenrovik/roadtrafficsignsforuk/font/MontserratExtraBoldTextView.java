/*
 * A TextView that draws its text in the MontserratExtraBold typeface from the app's assets. Every
 * constructor forwards its arguments to the matching TextView constructor and then calls init, so
 * the font applies both to views built in code and to views inflated from XML.
 */
package com.zenrovik.roadtrafficsignsforuk.font;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

public class MontserratExtraBoldTextView extends TextView {

    /**
     * Works only on API 21 and later, where TextView has the four-argument constructor.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MontserratExtraBoldTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    public MontserratExtraBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public MontserratExtraBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MontserratExtraBoldTextView(Context context) {
        super(context);
        init(null);
    }

    /**
     * attrs is not read here; if the font file is absent from assets, createFromAsset throws.
     */
    private void init(AttributeSet attrs) {
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/MontserratExtraBold.otf");
        setTypeface(tf);
    }
}
