/*
 * Implements an on-screen input method that switches among six XML keyboard layouts and turns key
 * presses into committed text, editor actions or key events. onCreateInputView builds all layouts
 * into static fields, restores the last one from the "ketboardID" preference and registers the
 * service as the listener. onKey then handles every press, and it relies on that view creation
 * having run first because it uses the preferences loaded there. Layout keys store the new
 * layout's ID so the next view opens on it, and hakkindaGecis remembers which layout the about
 * page returns to. Shift moves between two layouts rather than only changing letter case.
 */
package com.galmetor.oldturkickeyboard;

import android.content.SharedPreferences;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

public class OldTurkicKeyboard extends InputMethodService implements KeyboardView.OnKeyboardActionListener {

    public static KeyboardConfig kv;
    /**
     * Built anew on every onCreateInputView; onKey compares the view's current keyboard against
     * these objects, so they must be the same ones passed to setKeyboard.
     */
    public static Keyboard keyboard, keyboard2, keyboard3, keyboard4, keyboard5, keyboard6;
    /**
     * Uppercases letters typed in the default branch; flipped by each shift press and cleared by
     * setKeyboardLowerCase.
     */
    private boolean isCaps = false;
    // Keyboard to return to when leaving the about page
    public static int hakkindaGecis = 1;
    private static final int KUCUK_NAZAL_E_CODE = 233;
    private static final int BUYUK_NAZAL_E_CODE = 201;
    public static final int KEYBOARD_ORHUN_CODE = -469;
    public static final int KEYBOARD_LATIN_CODE = -1923;
    public static final int KEYBOARD_COPYRIGHT_CODE = -2018;
    public static final int KEYBOARD_SEMBOL_CODE = -1453;
    public static final int KEYBOARD_YENISEY_CODE = -552;
    public static final int KEYBOARD_HAKKINDA_BACKSPACE = -1905;
    public static final int CursorDown = -1995;
    public static final int CursorLeft = -1993;
    public static final int CursorRight = -1994;
    public static final int CursorUp = -1992;
    public static final int KEYBOARD_HAKKINDA_CODE = -2018;
    /**
     * True means the next shift press switches to keyboard4 (ID 3); false means it returns to
     * keyboard (ID 0).
     */
    public static boolean shiftState = true;
    /**
     * Loaded lazily in onCreateInputView and reused by onKey, which needs it non-null and so
     * depends on an input view having been created first.
     */
    SharedPreferences preferences = null;


    public OldTurkicKeyboard() {
    }

    @Override
    public View onCreateInputView() {

        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        }

        // IDs 0 to 5 map to the six layouts in the switch below; 0 is used when nothing has been
        // stored, and any other stored value sets no keyboard.
        int keyboardID = preferences.getInt("ketboardID", 0);

        // The layout file must have a KeyboardConfig as its root, or this cast throws
        // ClassCastException.
        kv = (KeyboardConfig) getLayoutInflater().inflate(R.layout.keyboard, null);
        kv.setPreviewEnabled(false);
        keyboard = new Keyboard(this, R.xml.qwerty);
        keyboard2 = new Keyboard(this, R.xml.qwerty2);
        keyboard3 = new Keyboard(this, R.xml.qwerty3);
        keyboard4 = new Keyboard(this, R.xml.qwerty_sembol);
        keyboard5 = new Keyboard(this, R.xml.hakkinda);
        keyboard6 = new Keyboard(this, R.xml.qwert_sembol1);

        switch (keyboardID) {
            case 0:
                kv.setKeyboard(keyboard);
                break;
            case 1:
                kv.setKeyboard(keyboard2);
                break;
            case 2:
                kv.setKeyboard(keyboard3);
                break;
            case 3:
                kv.setKeyboard(keyboard4);
                break;
            case 4:
                kv.setKeyboard(keyboard5);
                break;
            case 5:
                kv.setKeyboard(keyboard6);
                break;
        }
        kv.setOnKeyboardActionListener(this);
        return kv;
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        InputConnection inputConnection = getCurrentInputConnection();
        String unicodeText;
        // An editor is opened for every press, but only the layout-switching cases write and
        // commit an ID.
        SharedPreferences.Editor sharedEditor = preferences.edit();
        // The click plays before dispatch, so layout and cursor keys sound too.
        playClick(primaryCode);

        switch (primaryCode) {

            case Keyboard.KEYCODE_DELETE:
                sendDownUpKeyEvents(KeyEvent.KEYCODE_DEL);
                break;

            // Only the action bits of the editor's imeOptions and IME_FLAG_NO_ENTER_ACTION are
            // compared, so other flags don't matter. An editor with IME_FLAG_NO_ENTER_ACTION, such
            // as a multi-line field, gets a plain Enter key event.
            case Keyboard.KEYCODE_DONE:
                EditorInfo editorInfo = getCurrentInputEditorInfo();
                int imeOptions = editorInfo.imeOptions & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION);
                // For example, a search field's imeOptions reduce to IME_ACTION_SEARCH and trigger
                // that action, while IME_ACTION_NEXT matches none of the three and sends Enter.
                if (imeOptions == EditorInfo.IME_ACTION_DONE) {
                    getCurrentInputConnection().performEditorAction(EditorInfo.IME_ACTION_DONE);
                } else if (imeOptions == EditorInfo.IME_ACTION_SEARCH) {
                    getCurrentInputConnection().performEditorAction(EditorInfo.IME_ACTION_SEARCH);
                } else if (imeOptions == EditorInfo.IME_ACTION_GO) {
                    getCurrentInputConnection().performEditorAction(EditorInfo.IME_ACTION_GO);
                } else {
                    sendDownUpKeyEvents(KeyEvent.KEYCODE_ENTER);
                }
                break;

            // Each layout switch stores the ID that onCreateInputView reads back, and sets
            // hakkindaGecis so the about page can return here.
            case KEYBOARD_ORHUN_CODE:
                kv.setKeyboard(keyboard2);
                sharedEditor.putInt("ketboardID", 1);
                sharedEditor.commit();
                hakkindaGecis = 2;
                setKeyboardLowerCase();
                break;

            case Keyboard.KEYCODE_SHIFT:
                // isCaps flips on every press whichever branch runs, while shiftState picks the
                // layout: from shiftState true and isCaps false, the first press shows keyboard4
                // with isCaps true, and the second returns to keyboard with isCaps false.
                isCaps = !isCaps;
                if (shiftState == true) {
                    shiftState = !shiftState;
                    kv.setKeyboard(keyboard4);
                    hakkindaGecis = 4;
                    sharedEditor.putInt("ketboardID", 3);
                    sharedEditor.commit();
                } else {
                    shiftState = !shiftState;

                    kv.setKeyboard(keyboard);
                    hakkindaGecis = 1;
                    sharedEditor.putInt("ketboardID", 0);
                    sharedEditor.commit();
                }
                break;

            // The about page leaves hakkindaGecis unchanged, so leaving it restores whichever
            // layout was last recorded.
            case KEYBOARD_HAKKINDA_CODE:
                kv.setKeyboard(keyboard5);
                sharedEditor.putInt("ketboardID", 4);
                sharedEditor.commit();
                break;

            case KEYBOARD_SEMBOL_CODE:
                kv.setKeyboard(keyboard6);
                sharedEditor.putInt("ketboardID", 5);
                sharedEditor.commit();
                hakkindaGecis = 6;
                setKeyboardLowerCase();
                break;

            case KEYBOARD_YENISEY_CODE:
                kv.setKeyboard(keyboard3);
                sharedEditor.putInt("ketboardID", 2);
                sharedEditor.commit();
                hakkindaGecis = 3;
                setKeyboardLowerCase();
                break;

            // Unlike the other layout keys, this does not call setKeyboardLowerCase, so isCaps and
            // shiftState keep their values.
            case KEYBOARD_LATIN_CODE:
                kv.setKeyboard(keyboard);
                sharedEditor.putInt("ketboardID", 0);
                sharedEditor.commit();
                hakkindaGecis = 1;
                break;

            // Restores the layout recorded in hakkindaGecis; value 5 is never assigned, and any
            // value other than 1 to 4 or 6 leaves the about page showing.
            case KEYBOARD_HAKKINDA_BACKSPACE:
                if (hakkindaGecis == 1) {
                    kv.setKeyboard(keyboard);
                    sharedEditor.putInt("ketboardID", 0);
                    sharedEditor.commit();
                } else if (hakkindaGecis == 2) {
                    kv.setKeyboard(keyboard2);
                    sharedEditor.putInt("ketboardID", 1);
                    sharedEditor.commit();
                } else if (hakkindaGecis == 3) {
                    kv.setKeyboard(keyboard3);
                    sharedEditor.putInt("ketboardID", 2);
                    sharedEditor.commit();
                } else if (hakkindaGecis == 4) {
                    kv.setKeyboard(keyboard4);
                    sharedEditor.putInt("ketboardID", 3);
                    sharedEditor.commit();
                } else if (hakkindaGecis == 6) {
                    kv.setKeyboard(keyboard6);
                    sharedEditor.putInt("ketboardID", 5);
                    sharedEditor.commit();
                }
                break;

            case CursorDown:
                sendDownUpKeyEvents(KeyEvent.KEYCODE_DPAD_DOWN);
                break;
            case CursorLeft:
                sendDownUpKeyEvents(KeyEvent.KEYCODE_DPAD_LEFT);
                break;
            case CursorRight:
                sendDownUpKeyEvents(KeyEvent.KEYCODE_DPAD_RIGHT);
                break;
            case CursorUp:
                sendDownUpKeyEvents(KeyEvent.KEYCODE_DPAD_UP);
                break;

            // The about page's text rows are consumed without any output.
            case -1000:
            case -1001:
            case -1002:
            case -1003:
                break;

            default:
                // The cast keeps only the low 16 bits of the code, and the letter test below sees
                // that value, while toChars builds the full code point, including a surrogate pair
                // above 0xFFFF; a negative code reaching here makes toChars throw
                // IllegalArgumentException.
                char code = (char) primaryCode;
                unicodeText = new String(Character.toChars(primaryCode));

                // Only on keyboard2 and keyboard3 are these punctuation strings replaced with
                // alternative forms before committing.
                if (kv.getKeyboard().equals(keyboard2) || kv.getKeyboard().equals(keyboard3)) {
                    if (unicodeText.equals("؟")) {
                        unicodeText = "⸮";
                    }
                    else if (unicodeText.equals("·")){
                        unicodeText="⸱";
                    }
                    else if (unicodeText.equals(":")){
                        unicodeText=":";
                    }
                }

                // toUpperCase uses the default locale, so the resulting letter can depend on the
                // device's language setting.
                if (Character.isLetter(code) && isCaps) {
                   unicodeText = unicodeText.toUpperCase();
                }

                // These checks run after uppercasing and replace its result, so code 233 always
                // commits the lowercase form and 201 the uppercase one, whatever isCaps is.
                if (primaryCode == KUCUK_NAZAL_E_CODE) unicodeText = "ė";
                if (primaryCode == BUYUK_NAZAL_E_CODE) unicodeText = "Ė";
                // A newCursorPosition of 1 leaves the cursor just after the committed text.
                inputConnection.commitText(unicodeText, 1);

                break;
        }
    }

    /**
     * The audio service is looked up on every press; code 32 gets the space sound, 10 and
     * KEYCODE_DONE the return sound, and every other code, layout keys included, the standard one.
     */
    private void playClick(int keyCode) {
        AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
        switch (keyCode) {
            case 32:
                am.playSoundEffect(AudioManager.FX_KEYPRESS_SPACEBAR);
                break;
            case Keyboard.KEYCODE_DONE:
            case 10:
                am.playSoundEffect(AudioManager.FX_KEYPRESS_RETURN);
                break;
            case Keyboard.KEYCODE_DELETE:
                am.playSoundEffect(AudioManager.FX_KEYPRESS_DELETE);
                break;
            default:
                am.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD);
        }
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }

    /**
     * Called after switching to keyboard2, keyboard3 or keyboard6, so the next shift press goes to
     * keyboard4 and letters stop being uppercased.
     */
    private void setKeyboardLowerCase() {
            isCaps = false;
            shiftState = true;
    }

}
