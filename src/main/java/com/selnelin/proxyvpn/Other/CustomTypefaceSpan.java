/*
 * A text span that applies a given Typeface object directly, instead of one looked up by family
 * name, and also recolours the text when it is drawn. Measuring sets only the typeface, because
 * colour does not change glyph widths.
 */
package com.selnelin.proxyvpn.Other;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * Draws its text in the given typeface and colour.
 */
public class CustomTypefaceSpan extends TypefaceSpan {
    private final Typeface typeface;
    private final int color;

    public CustomTypefaceSpan(String family, Typeface typeface, int color) {
        super(family);
        this.typeface = typeface;
        this.color = color;
    }

    /**
     * These overrides ignore the family name given to super; only the stored Typeface and colour
     * reach the paint.
     */
    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setTypeface(typeface);
        paint.setColor(color);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(typeface);
    }
}
