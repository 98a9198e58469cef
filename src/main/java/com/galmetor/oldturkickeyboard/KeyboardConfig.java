/*
 * Extends the stock keyboard view so that, after the platform has drawn the current layout, extra
 * artwork is painted on top of certain keys. onDraw picks one overlay routine by comparing the
 * shown Keyboard object by identity against static layout fields of OldTurkicKeyboard. Each
 * routine walks every key and matches its first code against constants from that class. Matching
 * keys get a red background drawable and a bold black label centred on the key, while the About
 * layout gets white text lines instead. Nothing is cached between frames: paints, sizes and
 * drawables are rebuilt on every draw.
 */
package com.galmetor.oldturkickeyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.util.TypedValue;

import java.util.List;

/**
 * Holds no fields of its own; every overlay reads the current layout through getKeyboard() at draw
 * time, so a layout change shows up on the next onDraw.
 */
public class KeyboardConfig extends KeyboardView {

    /**
     * The two-argument form is the one the layout inflater calls for views declared in XML; it
     * only forwards to KeyboardView.
     */
    public KeyboardConfig(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Also forwards a default style attribute; no extra setup happens here.
     */
    public KeyboardConfig(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void
    HarfBuyutmeOrhun(Canvas canvas) {

        int MY_DIP_VALUE = 30;
        // Converts 30 dp to pixels using the screen density: density 2.0 gives 60, and the int
        // cast truncates, so density 2.625 gives 78 (from 78.75).
        int pixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MY_DIP_VALUE, this.getResources().getDisplayMetrics());
        Paint paint = new Paint();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(pixel);
        paint.setColor(0xFFFFFFFF);

        // Every label below is drawn with this bold black paint; centre alignment makes the x
        // passed to drawText the horizontal middle of the text.
        Paint passKey= new Paint();
        passKey.setColor(0xFF000000);
        passKey.setTextAlign(Paint.Align.CENTER);
        passKey.setTypeface(Typeface.create(Typeface.DEFAULT,Typeface.BOLD));
        passKey.setTextSize(pixel);

        // The key list is read afresh on each call, so the overlay follows whatever layout is
        // current.
        List<Keyboard.Key> keys = getKeyboard().getKeys();
        for (Keyboard.Key key : keys) {

                // Only the first code of each key is compared, so every key must have at least one
                // code or this indexing throws; in the else-if chain the first matching constant
                // wins.
                if (key.codes[0] == OldTurkicKeyboard.KEYBOARD_LATIN_CODE){
                    // A Drawable is looked up for each matching key and bounded to that key's
                    // rectangle, so the red background covers exactly that key and lies over what
                    // super.onDraw already drew.
                    Drawable redKey = getContext().getResources().getDrawable(R.drawable.red_back);
                    redKey.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                    redKey.draw(canvas);
                    Paint drawKey = new Paint();
                    drawKey.setTextSize(pixel);
                    drawKey.setColor(0xFF000000);
                    // The baseline is moved from the key's centre by minus half of (descent +
                    // ascent), which puts the middle of the text on the centre. Ascent is
                    // negative, so with ascent -56 and descent 14 the shift is +21. A key with y
                    // 100 and height 80 therefore gets its baseline at 140 + 21 = 161.
                    canvas.drawText("A", key.x + (key.width/2), key.y + (key.height/2) - ((passKey.descent() + passKey.ascent()) / 2), passKey);
                } else if (key.codes[0] == OldTurkicKeyboard.KEYBOARD_YENISEY_CODE){
                    Drawable redKey = getContext().getResources().getDrawable(R.drawable.red_back);
                    redKey.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                    redKey.draw(canvas);
                    Paint drawKey = new Paint();
                    drawKey.setTextSize(pixel);
                    drawKey.setColor(0xFF000000);
                    // Labels are hard-coded in each branch rather than taken from key.label, so
                    // changing a key's label in the layout does not change what this overlay
                    // draws.
                    canvas.drawText("\uD803\uDC18", key.x + (key.width/2), key.y + (key.height/2) - ((passKey.descent() + passKey.ascent()) / 2), passKey);
                } else if (key.codes[0] == OldTurkicKeyboard.KEYBOARD_SEMBOL_CODE){
                    Drawable redKey = getContext().getResources().getDrawable(R.drawable.red_back);
                    redKey.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                    redKey.draw(canvas);
                    Paint drawKey = new Paint();
                    drawKey.setTextSize(pixel);
                    drawKey.setColor(0xFF000000);
                    canvas.drawText("#", key.x + (key.width/2), key.y + (key.height/2) - ((passKey.descent() + passKey.ascent()) / 2), passKey);
                } else if (key.codes[0] == OldTurkicKeyboard.KEYBOARD_COPYRIGHT_CODE){
                    Drawable redKey = getContext().getResources().getDrawable(R.drawable.red_back);
                    redKey.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                    redKey.draw(canvas);
                    Paint drawKey = new Paint();
                    drawKey.setTextSize(pixel);
                    drawKey.setColor(0xFF000000);
                    canvas.drawText("©", key.x + (key.width/2), key.y + (key.height/2) - ((passKey.descent() + passKey.ascent()) / 2), passKey);
                }
        }

    }

    public void
    HarfBuyutmeYenisey(Canvas canvas) {

        int MY_DIP_VALUE = 30;
        int pixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MY_DIP_VALUE, this.getResources().getDisplayMetrics());
        Paint paint = new Paint();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(pixel);
        paint.setColor(0xFFFFFFFF);

        Paint passKey= new Paint();
        passKey.setColor(0xFF000000);
        passKey.setTextAlign(Paint.Align.CENTER);
        passKey.setTypeface(Typeface.create(Typeface.DEFAULT,Typeface.BOLD));
        passKey.setTextSize(pixel);

        List<Keyboard.Key> keys = getKeyboard().getKeys();
        for (Keyboard.Key key : keys) {

            if (key.codes[0] == OldTurkicKeyboard.KEYBOARD_LATIN_CODE){
                Drawable redKey = getContext().getResources().getDrawable(R.drawable.red_back);
                redKey.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                redKey.draw(canvas);
                Paint drawKey = new Paint();
                drawKey.setTextSize(pixel);
                drawKey.setColor(0xFF000000);
                canvas.drawText("A", key.x + (key.width/2), key.y + (key.height/2) - ((passKey.descent() + passKey.ascent()) / 2), passKey);
            } else if (key.codes[0] == OldTurkicKeyboard.KEYBOARD_ORHUN_CODE){
                Drawable redKey = getContext().getResources().getDrawable(R.drawable.red_back);
                redKey.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                redKey.draw(canvas);
                Paint drawKey = new Paint();
                drawKey.setTextSize(pixel);
                drawKey.setColor(0xFF000000);
                // The Orhun key gets the same label string here as in the symbol and Latin
                // overlays, so all three draw it identically.
                canvas.drawText("\uD803\uDC06", key.x + (key.width/2), key.y + (key.height/2) - ((passKey.descent() + passKey.ascent()) / 2), passKey);
            } else if (key.codes[0] == OldTurkicKeyboard.KEYBOARD_SEMBOL_CODE){
                Drawable redKey = getContext().getResources().getDrawable(R.drawable.red_back);
                redKey.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                redKey.draw(canvas);
                Paint drawKey = new Paint();
                drawKey.setTextSize(pixel);
                drawKey.setColor(0xFF000000);
                canvas.drawText("#", key.x + (key.width/2), key.y + (key.height/2) - ((passKey.descent() + passKey.ascent()) / 2), passKey);
            } else if (key.codes[0] == OldTurkicKeyboard.KEYBOARD_COPYRIGHT_CODE){
                Drawable redKey = getContext().getResources().getDrawable(R.drawable.red_back);
                redKey.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                redKey.draw(canvas);
                Paint drawKey = new Paint();
                drawKey.setTextSize(pixel);
                drawKey.setColor(0xFF000000);
                canvas.drawText("©", key.x + (key.width/2), key.y + (key.height/2) - ((passKey.descent() + passKey.ascent()) / 2), passKey);
            }
        }

    }

    public void
    Sembol(Canvas canvas) {
        int MY_DIP_VALUE = 30;
        int pixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MY_DIP_VALUE, this.getResources().getDisplayMetrics());
        Paint paint = new Paint();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(pixel);
        paint.setColor(0xFFFFFFFF);
        Paint passKey= new Paint();
        passKey.setColor(0xFF000000);
        passKey.setTextAlign(Paint.Align.CENTER);
        passKey.setTypeface(Typeface.create(Typeface.DEFAULT,Typeface.BOLD));
        passKey.setTextSize(pixel);
        List<Keyboard.Key> keys = getKeyboard().getKeys();
        for (Keyboard.Key key : keys) {
            if (key.codes[0] == OldTurkicKeyboard.KEYBOARD_ORHUN_CODE){
                Drawable redKey = getContext().getResources().getDrawable(R.drawable.red_back);
                redKey.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                redKey.draw(canvas);
                Paint drawKey = new Paint();
                drawKey.setTextSize(pixel);
                drawKey.setColor(0xFF000000);
                canvas.drawText("\uD803\uDC06", key.x + (key.width/2), key.y + (key.height/2) - ((passKey.descent() + passKey.ascent()) / 2), passKey);
            }else if (key.codes[0] == OldTurkicKeyboard.KEYBOARD_YENISEY_CODE){
                Drawable redKey = getContext().getResources().getDrawable(R.drawable.red_back);
                redKey.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                redKey.draw(canvas);
                Paint drawKey = new Paint();
                drawKey.setTextSize(pixel);
                drawKey.setColor(0xFF000000);
                canvas.drawText("\uD803\uDC18", key.x + (key.width/2), key.y + (key.height/2) - ((passKey.descent() + passKey.ascent()) / 2), passKey);
            }else if (key.codes[0] == OldTurkicKeyboard.KEYBOARD_LATIN_CODE){
                Drawable redKey = getContext().getResources().getDrawable(R.drawable.red_back);
                redKey.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                redKey.draw(canvas);
                Paint drawKey = new Paint();
                drawKey.setTextSize(pixel);
                drawKey.setColor(0xFF000000);
                canvas.drawText("A", key.x + (key.width/2), key.y + (key.height/2) - ((passKey.descent() + passKey.ascent()) / 2), passKey);
            }else if (key.codes[0] == OldTurkicKeyboard.CursorUp){
                // Cursor keys get only an arrow glyph and no red background, so the arrow sits on
                // the stock key look.
                canvas.drawText("↑", key.x + (key.width/2), key.y + (key.height/2) - ((passKey.descent() + passKey.ascent()) / 2), passKey);
            }else if (key.codes[0] == OldTurkicKeyboard.CursorLeft){
                canvas.drawText("←", key.x + (key.width/2), key.y + (key.height/2) - ((passKey.descent() + passKey.ascent()) / 2), passKey);
            }else if (key.codes[0] == OldTurkicKeyboard.CursorRight){
                canvas.drawText("→", key.x + (key.width/2), key.y + (key.height/2) - ((passKey.descent() + passKey.ascent()) / 2), passKey);
            }else if (key.codes[0] == OldTurkicKeyboard.CursorDown){
                canvas.drawText("↓", key.x + (key.width/2), key.y + (key.height/2) - ((passKey.descent() + passKey.ascent()) / 2), passKey);
            }else if (key.codes[0] == OldTurkicKeyboard.KEYBOARD_COPYRIGHT_CODE){
                Drawable redKey = getContext().getResources().getDrawable(R.drawable.red_back);
                redKey.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                redKey.draw(canvas);
                Paint drawKey = new Paint();
                drawKey.setTextSize(pixel);
                drawKey.setColor(0xFF000000);
                canvas.drawText("©", key.x + (key.width/2), key.y + (key.height/2) - ((passKey.descent() + passKey.ascent()) / 2), passKey);
            }

        }

    }

    public void
    Latin(Canvas canvas) {
        int MY_DIP_VALUE = 30;
        int pixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MY_DIP_VALUE, this.getResources().getDisplayMetrics());

        Paint paint = new Paint();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(pixel);
        paint.setColor(0xFFFFFFFF);
        List<Keyboard.Key> keys = getKeyboard().getKeys();
        Paint passKey= new Paint();
        passKey.setColor(0xFF000000);
        passKey.setTextAlign(Paint.Align.CENTER);
        passKey.setTypeface(Typeface.create(Typeface.DEFAULT,Typeface.BOLD));
        passKey.setTextSize(pixel);
        for (Keyboard.Key key : keys) {
            if (key.codes[0] == OldTurkicKeyboard.KEYBOARD_ORHUN_CODE){
                Drawable redKey = getContext().getResources().getDrawable(R.drawable.red_back);
                redKey.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                redKey.draw(canvas);
                Paint drawKey = new Paint();
                drawKey.setTextSize(pixel);
                drawKey.setColor(0xFF000000);
                canvas.drawText("\uD803\uDC06", key.x + (key.width/2), key.y + (key.height/2) - ((passKey.descent() + passKey.ascent()) / 2), passKey);
            }else if (key.codes[0] == OldTurkicKeyboard.KEYBOARD_YENISEY_CODE){
                Drawable redKey = getContext().getResources().getDrawable(R.drawable.red_back);
                redKey.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                redKey.draw(canvas);
                Paint drawKey = new Paint();
                drawKey.setTextSize(pixel);
                drawKey.setColor(0xFF000000);
                canvas.drawText("\uD803\uDC18", key.x + (key.width/2), key.y + (key.height/2) - ((passKey.descent() + passKey.ascent()) / 2), passKey);
            }else if (key.codes[0] == OldTurkicKeyboard.KEYBOARD_SEMBOL_CODE){
                Drawable redKey = getContext().getResources().getDrawable(R.drawable.red_back);
                redKey.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                redKey.draw(canvas);
                Paint drawKey = new Paint();
                drawKey.setTextSize(pixel);
                drawKey.setColor(0xFF000000);
                canvas.drawText("#", key.x + (key.width/2), key.y + (key.height/2) - ((passKey.descent() + passKey.ascent()) / 2), passKey);
            }else if (key.codes[0] == OldTurkicKeyboard.KEYBOARD_COPYRIGHT_CODE){
                Drawable redKey = getContext().getResources().getDrawable(R.drawable.red_back);
                redKey.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                redKey.draw(canvas);
                Paint drawKey = new Paint();
                drawKey.setTextSize(pixel);
                drawKey.setColor(0xFF000000);
                canvas.drawText("©", key.x + (key.width/2), key.y + (key.height/2) - ((passKey.descent() + passKey.ascent()) / 2), passKey);
            }

        }

    }

    /**
     * Overlay for the About layout (keyboard5): it writes lines of text on keys chosen by their
     * first code, using a non-bold white paint and no background drawable. Keys with any other
     * code are left untouched.
     */
    public void
    HakkindaHarfBuyutme(Canvas canvas) {

        // This uses 25 dp where the other overlays use 30; at density 2.0 that is 50 pixels, and
        // the cast truncates any fraction.
        int MY_DIP_VALUE = 25;
        int pixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MY_DIP_VALUE, this.getResources().getDisplayMetrics());

        Paint paint = new Paint();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(0xFFFFFFFF);
        paint.setTextSize(pixel);

        List<Keyboard.Key> keys = getKeyboard().getKeys();
        for (Keyboard.Key key : keys) {
            // A switch is possible only because the case labels are compile-time constants. The
            // literal codes -1000 to -1003 pick the text rows, so a key shows one of these lines
            // only if its first code equals that literal exactly.
            switch (key.codes[0]) {
                case OldTurkicKeyboard.KEYBOARD_HAKKINDA_BACKSPACE: canvas.drawText("Geri", key.x+(key.width/2), key.y + (key.height/2) - ((paint.descent() + paint.ascent()) / 2), paint);
                    break;
                // Text is centred on the key and is neither clipped nor scaled, so a string wider
                // than the key extends past the key's edges.
                case -1000: canvas.drawText("\uD803\uDC1C\uD803\uDC07\uD803\uDC1A:\uD803\uDC45\uD803\uDC07\uD803\uDC3C\uD803\uDC1C\uD803\uDC32\uD803\uDC00:\uD803\uDC0B\uD803\uDC03\uD803\uDC45\uD803\uDC0F\uD803\uDC32\uD803\uDC03 © 2021", key.x+(key.width/2), key.y + (key.height/2)- ((paint.descent() + paint.ascent()) / 2), paint);
                    break;
                case -1001: canvas.drawText("Deniz Aksoy    info@mail.example", key.x+(key.width/2), key.y + (key.height/2) - ((paint.descent() + paint.ascent()) / 2), paint);
                    break;
                case -1002: canvas.drawText("Ayla Demirtaş         Kaan Yurt", key.x+(key.width/2), key.y + (key.height/2) - ((paint.descent() + paint.ascent()) / 2), paint);
                    break;
                case -1003: canvas.drawText("keyboard.example", key.x+(key.width/2), key.y + (key.height/2) - ((paint.descent() + paint.ascent()) / 2), paint);
                    break;
            }

        }


    }

    /**
     * The order is fixed: super.onDraw paints the stock keys first and the chosen overlay then
     * draws over them, so swapping the two would hide the overlay. Layouts are matched by
     * reference with ==, so only the exact Keyboard instances held in OldTurkicKeyboard's static
     * fields trigger an overlay. Any other keyboard gets the plain base drawing.
     */
    @Override
    public void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        // Draw the extra key overlays for whichever layout is currently shown
        if(getKeyboard() == OldTurkicKeyboard.keyboard2)
            HarfBuyutmeOrhun(canvas);
        else if(getKeyboard() == OldTurkicKeyboard.keyboard3)
            HarfBuyutmeYenisey(canvas);
        else if(getKeyboard() == OldTurkicKeyboard.keyboard6)
            Sembol(canvas);
        else if(getKeyboard() == OldTurkicKeyboard.keyboard5)
            HakkindaHarfBuyutme(canvas);
        else if(getKeyboard() == OldTurkicKeyboard.keyboard || getKeyboard() == OldTurkicKeyboard.keyboard4)
            Latin(canvas);
    }

}
