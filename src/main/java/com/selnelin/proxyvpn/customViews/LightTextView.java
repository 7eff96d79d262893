/*
 * A text view that applies the light asset font in each of its three constructors, both for XML
 * inflation and for creation in code.
 */
package com.selnelin.proxyvpn.customViews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class LightTextView extends AppCompatTextView {
    public LightTextView(Context context) {
        super(context);
        initial(context);
    }

    public LightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initial(context);
    }

    public LightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initial(context);
    }

    /**
     * Because it runs after the superclass constructor, this typeface overrides one set through
     * XML attributes.
     */
    private void initial(Context context) {
        this.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/iranSansLight.ttf"));
    }
}
