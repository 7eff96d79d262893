/*
 * Supplies the pages of a ViewPager guide, with one inflated layout for each entry of the layouts
 * array. On page positions 1 and 4, every occurrence of a fixed phrase in the description text
 * gets a span with the regular font and a color. Each page's next card calls the listener:
 * onClickStart on the last page and onClickBtnNext on any other page. The view itself is the page
 * key, so instantiateItem, isViewFromObject and destroyItem all work on that same view.
 */
package com.selnelin.proxyvpn.activities.proxies;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.selnelin.proxyvpn.Other.CustomTypefaceSpan;
import com.selnelin.proxyvpn.R;

public class AppGuideAdapter extends PagerAdapter {

    /**
     * Layout resource ids, one per page; the page count and order follow this array.
     */
    private int[] layouts;
    private Context context;
    private onClickGuideSlide listener;
    public interface onClickGuideSlide{
        void onClickStart();
        void onClickBtnNext();
    }
    public AppGuideAdapter(int[] layouts, Context context, onClickGuideSlide listener) {
        this.layouts = layouts;
        this.context = context;
        this.listener = listener;
    }


    @Override
    public int getCount() {
        return layouts.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison is enough because instantiateItem returns the inflated view as the
        // page object.
        return (view == object);
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
        View view = LayoutInflater.from(context).inflate(layouts[position], container,false);
        container.addView(view);
        // Every layout in layouts must contain these two ids, or findViewById returns null and the
        // calls below throw NullPointerException.
        CardView card_next_level = view.findViewById(R.id.card_next_level);
        TextView txtDesc = view.findViewById(R.id.txt_desc_guide_slide);
        // Starting at -1 makes the first indexOf search begin at index 0.
        int indexSt = -1;
        String text = txtDesc.getText().toString();
        // The font asset is read again each time a page is instantiated.
        Typeface boldType = Typeface.createFromAsset(context.getAssets(), "fonts/iranSans.ttf");
        Spannable textSpannable = new SpannableString(text);
        if (position == 1){
            // Each match gets its own span, and the next search starts one character past the
            // match start; a phrase at index 10 resumes the search at 11.
            while ((indexSt = text.indexOf("استفاده از پروکسی", indexSt + 1)) != -1){
                int indexEnd = indexSt + "استفاده از پروکسی".length();
                int textColor = context.getResources().getColor(R.color.colorPrimary);
                textSpannable.setSpan(new CustomTypefaceSpan("", boldType,textColor),
                        indexSt, indexEnd,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            txtDesc.setText("");
            txtDesc.setText(textSpannable);
        }else  if (position == 4){
            while ((indexSt = text.indexOf("CONNECT PROXY", indexSt + 1)) != -1){
                int indexEnd = indexSt + "CONNECT PROXY".length();
                int textColor = context.getResources().getColor(R.color.blue);
                textSpannable.setSpan(new CustomTypefaceSpan("", boldType,textColor),
                        indexSt, indexEnd,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            txtDesc.setText("");
            txtDesc.setText(textSpannable);
        }
        card_next_level.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With five layouts, only position 4 calls onClickStart.
                if (position == layouts.length-1){
                    if (listener != null){
                        listener.onClickStart();
                    }
                }else {
                    if (listener != null){
                        listener.onClickBtnNext();
                    }
                }
            }
        });
        return view;

    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the view that instantiateItem added, so removing it undoes that addView.
        View view = (View) object;
        container.removeView(view);
    }


}
