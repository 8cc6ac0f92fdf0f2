/*
 * Turns the JavaScript "preferences" map into fixed tooltip styling values, filling every absent
 * key with a default at construction so the getters never do a lookup. The nested text settings
 * are built the same way, and the view reads both when it reconfigures its balloon builder. Colors
 * go through Color.parseColor and the arrow position through the enum's valueOf, so a malformed
 * color string or an unknown position name throws during construction instead of falling back to a
 * default.
 */
package com.solravan.mobile.tooltips;

import android.graphics.Color;

import com.facebook.react.bridge.ReadableMap;
import com.skydoves.balloon.ArrowOrientation;

public class TooltipPreferences {
    private int backgroundColor;
    private TextConfig textConfig;
    private ArrowOrientation arrowPosition;

    private int radius;
    private int arrowHeight;
    private int arrowWidth;
    private int padding;

    class TextConfig {
        private int textColor;
        private Integer textLineSpacing;
        private Integer fontSize;
        private String fontFamily;

        public TextConfig() {
            this.textColor = Color.WHITE;
            this.textLineSpacing = 0;
            this.fontSize = 12;
            this.fontFamily = "Outfit-Regular";
        }

        public TextConfig(ReadableMap config) {
            // Each missing key falls back on its own, so a map holding only fontSize 16 yields
            // white text, line spacing 0, size 16 and the default family.
            this.textColor = config.hasKey("textColor") ? Color.parseColor(config.getString("textColor"))
                    : Color.WHITE;
            this.textLineSpacing = config.hasKey("textLineSpacing") ? config.getInt("textLineSpacing")
                    : 0;
            this.fontSize = config.hasKey("fontSize") ? config.getInt("fontSize")
                    : 12;
            this.fontFamily = config.hasKey("fontFamily") ? config.getString("fontFamily")
                    : "Outfit-Regular";
        }

        public int getTextColor() {
            return textColor;
        }

        public Integer getTextLineSpacing() {
            return textLineSpacing;
        }

        public Integer getFontSize() {
            return fontSize;
        }

        public String getFontFamily() {
            return fontFamily;
        }
    }

    public TooltipPreferences(ReadableMap preferences) {
        ReadableMap textConfig = preferences.getMap("textConfig");
        // A null nested map gives the all-default text settings of the no-argument constructor.
        this.textConfig = textConfig != null ? new TextConfig(textConfig) : new TextConfig();

        this.radius = preferences.hasKey("radius") ? preferences.getInt("radius") : 0;
        this.arrowHeight = preferences.hasKey("arrowHeight") ? preferences.getInt("arrowHeight") : 20;
        this.arrowWidth = preferences.hasKey("arrowWidth") ? preferences.getInt("arrowWidth") : 20;
        this.padding = preferences.hasKey("padding") ? preferences.getInt("padding") : 12;

        this.backgroundColor = preferences.hasKey("backgroundColor")
                ? Color.parseColor(preferences.getString("backgroundColor"))
                : Color.BLACK;
        // The string is upper-cased first, so "bottom" maps to BOTTOM; an absent key means TOP.
        this.arrowPosition = preferences.hasKey("arrowPosition")
                ? ArrowOrientation.valueOf(preferences.getString("arrowPosition").toUpperCase())
                : ArrowOrientation.TOP;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public ArrowOrientation getArrowPosition() {
        return arrowPosition;
    }

    public TextConfig getTextConfig() {
        return textConfig;
    }

    /**
     * Stored as an int but widened to float for the caller, so 8 comes back as 8.0.
     */
    public float getRadius() {
        return radius;
    }

    public int getPadding() {
        return padding;
    }

    public float getArrowHeight() {
        return arrowHeight;
    }

    public int getArrowWidth() {
        return arrowWidth;
    }

}
