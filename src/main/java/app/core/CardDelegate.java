/*
 * A set of operations for a card's background, colour, corner radius, elevation, padding and
 * minimum size. Each call is given the CardRef it acts on instead of the delegate holding one
 * card, so a single implementation can serve many cards.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;

public interface CardDelegate {
    /**
     * Creates the background from the starting colour, radius and elevations. The separate setters
     * later change these values one by one.
     */
    void createBackground(CardRef cardRef, Context context, ColorStateList backgroundColor, float radius, float elevation, float maxElevation);
    
    ColorStateList getBackgroundColor(CardRef cardRef);
    
    float getElevation(CardRef cardRef);
    
    float getMinHeight(CardRef cardRef);
    
    float getMinWidth(CardRef cardRef);
    
    float getPadding(CardRef cardRef);
    
    float getRadius(CardRef cardRef);
    
    void initialize();
    
    void onCompatPaddingChanged(CardRef cardRef);
    
    void refreshPadding(CardRef cardRef);
    
    void setBackgroundColor(CardRef cardRef, ColorStateList backgroundColor);
    
    void setElevation(CardRef cardRef, float elevation);
    
    void setMaxElevation(CardRef cardRef, float maxElevation);
    
    void setRadius(CardRef cardRef, float radius);
    
    void updateBounds(CardRef cardRef);
}
