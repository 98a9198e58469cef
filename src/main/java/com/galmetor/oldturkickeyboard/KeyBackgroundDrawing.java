/*
 * Paints the full rectangle of the given key solid red, logs the key's label at error level on
 * every call, then returns the same canvas it was handed.
 */
package com.galmetor.oldturkickeyboard;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.inputmethodservice.Keyboard;
import android.util.Log;

public class KeyBackgroundDrawing implements IkeyDrawing {

    Paint paint = new Paint();
    @Override
    public Canvas keyBackground(Keyboard.Key key, Canvas canvas) {
        Log.e("keyBackground:",String.valueOf(key.label));

        paint.setColor(Color.RED);
        canvas.drawRect(key.x, key.y, key.x + key.width, key.y + key.height, paint);

        return canvas;
    }
}
