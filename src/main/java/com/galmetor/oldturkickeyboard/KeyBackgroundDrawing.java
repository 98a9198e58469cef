package com.galmetor.oldturkickeyboard;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.inputmethodservice.Keyboard;
import android.util.Log;

/**
 * Per-key background drawer; the paint is kept as a field and shared across calls.
 */
public class KeyBackgroundDrawing implements IkeyDrawing {

    Paint paint = new Paint();
    @Override
    public Canvas keyBackground(Keyboard.Key key, Canvas canvas) {
        int kenarkalinlik=key.width;
        int kokusengenisligi=key.height;
        String KeyLabel=String.valueOf(key.label);
        Log.e("keyBackground:",KeyLabel);

        paint.setColor(Color.RED);
        canvas.drawRect(key.x, key.y, key.x + kenarkalinlik, key.y + kokusengenisligi, paint);

        return canvas;
    }
}
