package com.galmetor.oldturkickeyboard;

import static org.junit.Assert.assertSame;

import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The service starts as Android starts it, and opens the layout saved under "ketboardID". */
@RunWith(RobolectricTestRunner.class)
public class OldTurkicKeyboardStartTest {

    @Test
    public void inputViewShowsSavedKeyboard() {
        OldTurkicKeyboard service = Robolectric.setupService(OldTurkicKeyboard.class);

        KeyboardConfig view = (KeyboardConfig) service.onCreateInputView();
        assertSame(OldTurkicKeyboard.keyboard, view.getKeyboard());

        PreferenceManager.getDefaultSharedPreferences(service).edit().putInt("ketboardID", 2).commit();
        view = (KeyboardConfig) service.onCreateInputView();
        assertSame(OldTurkicKeyboard.keyboard3, view.getKeyboard());
    }
}
