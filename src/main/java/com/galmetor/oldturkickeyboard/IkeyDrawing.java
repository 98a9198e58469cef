/*
 * Contract for painting one keyboard key's background onto a canvas and returning that canvas.
 */
package com.galmetor.oldturkickeyboard;

import android.graphics.Canvas;
import android.inputmethodservice.Keyboard;

public interface IkeyDrawing {

    public Canvas keyBackground(Keyboard.Key key, Canvas canvas);

}
