package com.raldarix.muslimweddinginvitation.Intro;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Shifts registered child views sideways while a page is within one page width of centre. Pages
 * further away only have their alpha reset to 1.
 */
public class ParallaxPageTransformer implements ViewPager.PageTransformer{

    public List<ParallaxPageTransformer.ParallaxLayer> pageLayers = new ArrayList<>();

    /**
     * the ParallaxLayer class will define what the view will "do" during
     * the page scroll: rightFactor is used while the page moves right,
     * leftFactor while it moves left
     */
    public static class ParallaxLayer{
        public int viewId;
        public float rightFactor;
        public float leftFactor;

        public ParallaxLayer(int viewId , float rightFactor , float leftFactor){
            this.viewId = viewId;
            this.rightFactor = rightFactor;
            this.leftFactor = leftFactor;
        }
    }

    @Override
    public void transformPage(@NonNull View page , float position) {
        int pageWidth = page.getWidth();

        //Checks for the pages
        if(position < -1){ //If the view is left off page (-1)
            page.setAlpha(1);
        }else if(position <= 1){ // If view is transitioning
            if(pageLayers == null){
                //Keep the page fully opaque
                page.setAlpha(1);
                return;
            }

            pageLayers.forEach(pageLayer -> {
                // Position 0 counts as moving left, but the translation there is 0 either way.
                boolean isMovingRight = position > 0;

                // A layer is skipped unless both factors are non-zero and viewId is not -1.
                // Non-zero factors keep the width division finite.
                if(pageLayer.rightFactor != 0 && pageLayer.leftFactor != 0 && pageLayer.viewId != -1){
                    View renderView = page.findViewById(pageLayer.viewId);

                    if(renderView == null){
                        // This return leaves only the lambda, so the remaining layers are still
                        // processed.
                        return;
                    }

                    //Handle the animation
                    //A factor of -101.1986f disables the translation for that direction
                    if(isMovingRight && pageLayer.rightFactor != -101.1986f){
                        renderView.setTranslationX((pageWidth / pageLayer.rightFactor) * -position);

                    } else if(!isMovingRight && pageLayer.leftFactor != -101.1986f){
                        renderView.setTranslationX((pageWidth / pageLayer.leftFactor) * -position);
                    }
                }
            });

        }else{
            //Keep the page fully opaque when it moves off page
            page.setAlpha(1);
        }
    }
}
