/*
 * Holds the settings for one line of text and draws it on each frame. draw asks the UpdateListener
 * whether to refresh the text, fits the font size to one character's box, places the text with
 * LayerGroup.place, then fills it and optionally strokes it under a rotation. The text is cached
 * between frames, so it keeps its last value until an update. Setters only store values; nothing
 * is computed until draw.
 */
package net.ddroid.engine.layer.text.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import java.util.Calendar;

import net.ddroid.common.model.TextFormat;
import net.ddroid.engine.layer.LayerGroup;
import net.ddroid.graphics.paint.effect.Border;
import net.ddroid.graphics.paint.effect.CharacterSet;
import net.ddroid.graphics.paint.effect.Shadow;

/**
 * A line of text from a TextFormat. Its font is sized so that the widest and the tallest glyph of
 * its character set (without one, of its text) fill charWidth x charHeight times scale. Fixed
 * pitch centres each character in a cell of charWidth * scale * (1 + letterSpacing).
 */
public class TextElement {
    /**
     * Glyphs are measured at this size. Because glyph size scales linearly, the fitted size is
     * this value times the ratio of box to glyph.
     */
    private static final float SAMPLE_SIZE = 100f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The caller's object itself is held, so later changes to its fields show at the next draw.
     */
    private ColorStyle colorStyle = new ColorStyle();
    private TextFormat textFormat;
    private UpdateListener updateListener;
    private CharacterSet charset;
    private Shadow shadow;
    private Border border;
    private Typeface typeface = Typeface.DEFAULT;
    private int anchorX;
    private int anchorY;
    private int x;
    private int y;
    private int charWidth;
    private int charHeight;
    private int baselineShift;
    private float scale = 1.0f;
    private float letterSpacing;
    private float rotation;
    private boolean fixedPitch;
    /**
     * The last text taken from the format. It starts empty and is replaced only when an update is
     * allowed.
     */
    private String text = "";

    public void setColorStyle(ColorStyle colorStyle) {
        this.colorStyle = colorStyle;
    }

    public void setTextFormat(TextFormat textFormat) {
        this.textFormat = textFormat;
    }

    public void setUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public void setCharset(CharacterSet charset) {
        this.charset = charset;
    }

    public void setSampleText(String sampleText) {
        // Replaces any charset set before with one whose base is the sample, so the font is fitted
        // to the sample's glyphs rather than the current text.
        this.charset = new CharacterSet().withBase(sampleText);
    }

    public void setShadow(Shadow shadow) {
        this.shadow = shadow;
    }

    public void setBorder(Border border) {
        this.border = border;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void loadFont(Context context, String path) {
        this.typeface = Typeface.createFromAsset(context.getAssets(), path);
    }

    public void setAnchor(int anchorX, int anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void setCharWidth(int charWidth) {
        this.charWidth = charWidth;
    }

    public void setCharHeight(int charHeight) {
        this.charHeight = charHeight;
    }

    /** Moves the text down by that many pixels. */
    public void setBaselineShift(int baselineShift) {
        this.baselineShift = baselineShift;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setLetterSpacing(float letterSpacing) {
        this.letterSpacing = letterSpacing;
    }

    /** Degrees about the element's top-left corner. */
    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setFixedPitch(boolean fixedPitch) {
        this.fixedPitch = fixedPitch;
    }

    /** Draws in a group of the given size, taking the text from the format when it is due. */
    public void draw(Context context, Canvas canvas, Calendar time, boolean ambient,
                     int groupWidth, int groupHeight) {
        // With no listener the format is read on every frame. textFormat must be set before the
        // first draw.
        if (this.updateListener == null || this.updateListener.onUpdate(this, time)) {
            this.text = this.textFormat.getText(context, time);
        }
        // The box for one character: charWidth 10, charHeight 20 and scale 1.5 give 15 x 30.
        float boxWidth = this.charWidth * this.scale;
        float boxHeight = this.charHeight * this.scale;
        this.paint.setTypeface(this.typeface);
        this.paint.setTextSize(fitTextSize(boxWidth, boxHeight));
        // Fixed pitch spaces characters through the cell instead, so the paint's spacing stays 0,
        // and centre alignment puts each glyph in the middle of its cell.
        this.paint.setLetterSpacing(this.fixedPitch ? 0f : this.letterSpacing);
        this.paint.setTextAlign(this.fixedPitch ? Paint.Align.CENTER : Paint.Align.LEFT);
        // With a box width of 15 and letterSpacing 0.2 a cell is 18, so "07" is 36 wide in fixed
        // pitch.
        float cell = boxWidth * (1 + this.letterSpacing);
        // Proportional width is measured with the fitted size and spacing set just above, so those
        // lines must come first.
        float width = this.fixedPitch ? cell * this.text.length() : this.paint.measureText(this.text);
        // The left and top edges come from LayerGroup.place, given the anchor, the position, the
        // group's size and the element's own size.
        float left = LayerGroup.place(this.anchorX, this.x, groupWidth, width);
        float top = LayerGroup.place(this.anchorY, this.y, groupHeight, boxHeight);
        // The baseline lies on the box's bottom edge, so descenders fall below the box.
        // baselineShift moves the text further down.
        float baseline = top + boxHeight + this.baselineShift;

        // save and restore keep the rotation from affecting later drawing. The test canvas also
        // treats restore as the end of one element's text.
        canvas.save();
        // The text pivots about the placed top-left corner, so the anchor and position still
        // choose the pivot.
        canvas.rotate(this.rotation, left, top);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.parseColor(
                ambient ? this.colorStyle.ambientColor : this.colorStyle.activeColor));
        // The shadow is chosen for the current mode. Otherwise the layer is cleared, because the
        // paint is reused and would keep the previous element's shadow.
        if (this.shadow != null && (ambient ? this.shadow.ambientEnabled : this.shadow.enabled)) {
            this.paint.setShadowLayer(this.shadow.radius, this.shadow.dx, this.shadow.dy, this.shadow.color);
        } else {
            this.paint.clearShadowLayer();
        }
        drawText(canvas, left, baseline, cell);
        // The outline is stroked over the fill at the same place, using the shadow colour fields,
        // with the shadow layer still set from above.
        if (this.border != null && this.border.enabled) {
            this.paint.setStyle(Paint.Style.STROKE);
            // Border width scales with the element: width 2 at scale 1.5 strokes 3 pixels.
            this.paint.setStrokeWidth(this.border.width * this.scale);
            this.paint.setColor(Color.parseColor(
                    ambient ? this.colorStyle.ambientShadowColor : this.colorStyle.activeShadowColor));
            drawText(canvas, left, baseline, cell);
        }
        canvas.restore();
    }

    private void drawText(Canvas canvas, float left, float baseline, float cell) {
        if (!this.fixedPitch) {
            canvas.drawText(this.text, left, baseline, this.paint);
            return;
        }
        for (int i = 0; i < this.text.length(); i++) {
            // Each character is centred in its cell: with a cell of 18 and left at 100, the second
            // character's centre is at 100 + 18 * 1.5 = 127.
            canvas.drawText(this.text.substring(i, i + 1), left + cell * (i + 0.5f), baseline, this.paint);
        }
    }

    /** The text size at which the widest and the tallest glyph fill the box. */
    private float fitTextSize(float boxWidth, float boxHeight) {
        // With a charset the size stays the same as the text changes. Without one, the size is
        // refitted to each new text.
        String glyphs = this.charset != null ? this.charset.glyphs() : this.text;
        // Glyphs are measured at a known size and with no spacing, because the spacing left from
        // the last draw would otherwise widen the measured advances.
        this.paint.setTextSize(SAMPLE_SIZE);
        this.paint.setLetterSpacing(0f);
        Rect bounds = new Rect();
        float widest = 0f;
        float tallest = 0f;
        for (int i = 0; i < glyphs.length(); i++) {
            this.paint.getTextBounds(glyphs, i, i + 1, bounds);
            // Width is the glyph's advance and height its ink bounds. At size 100, a widest glyph
            // of 55 and a tallest of 70 in a 15 x 30 box give 100 * min(0.27, 0.43), about 27.
            widest = Math.max(widest, this.paint.measureText(glyphs, i, i + 1));
            tallest = Math.max(tallest, bounds.height());
        }
        return SAMPLE_SIZE * Math.min(boxWidth / widest, boxHeight / tallest);
    }
}
