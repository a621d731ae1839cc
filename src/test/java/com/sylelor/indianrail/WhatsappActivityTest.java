/*
 * Opens the chat link screen from the drawer before each test and keeps its country code, number
 * and message fields. Tests type into those fields and click the open or reset button, or use the
 * toolbar menu items. The resulting intent is read with `Screens.started` on the chat screen,
 * which is null when nothing was started, and toasts are read from ShadowToast.
 */
package com.sylelor.indianrail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The chat link screen, opened from the drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class WhatsappActivityTest {

    /**
     * JUnit builds a new instance for each test, so these fields are set afresh by
     * `openFromTheDrawer`.
     */
    private WhatsappActivity chat;
    private EditText code;
    private EditText number;
    private EditText message;

    @Before
    public void openFromTheDrawer() {
        MainActivity main = Screens.launch();
        Screens.drawerItem(main, R.id.nav_wptonum);
        chat = Screens.follow(main);
        code = chat.findViewById(R.id.wpcode);
        number = chat.findViewById(R.id.wpnum);
        message = chat.findViewById(R.id.wptype);
    }

    @Test
    public void openBuildsTheChatLinkWithTheMessageEncoded() {
        code.setText("91");
        // The link is built from code and number joined with no separator: "91" + "9876543210"
        // gives 919876543210.
        number.setText("9876543210");
        message.setText("Hi & welcome, see you");
        chat.findViewById(R.id.wpopen).performClick();

        Intent link = Screens.started(chat);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // The message is percent-encoded: a space becomes %20, & becomes %26 and a comma becomes
        // %2C.
        assertEquals("https://wa.me/919876543210/?text=Hi%20%26%20welcome%2C%20see%20you", link.getDataString());
    }

    @Test
    public void anEmptyNumberOnlyToasts() {
        code.setText("91");
        message.setText("Hi");
        chat.findViewById(R.id.wpopen).performClick();

        // An empty number stops the send at the toast, so no intent is started.
        assertEquals("Please Enter Valid WhatsApp Number", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.started(chat));
    }

    @Test
    public void resetClearsEveryFieldAndFocusesTheCode() {
        code.setText("91");
        number.setText("9876543210");
        message.setText("Hi");
        chat.findViewById(R.id.wpreset).performClick();

        // Concatenating the three texts checks that all of them are empty in one assertion.
        assertEquals("", code.getText().toString() + number.getText() + message.getText());
        assertTrue(code.hasFocus());
    }

    @Test
    public void menuSendsThroughTheSameCheckAndResets() {
        Menu menu = ((Toolbar) chat.findViewById(R.id.toolbarwp)).getMenu();
        // With every field empty, the send item gives the same toast as the button.
        menu.performIdentifierAction(R.id.wpsendnav, 0);
        assertEquals("Please Enter Valid WhatsApp Number", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.started(chat));

        number.setText("9876543210");
        menu.performIdentifierAction(R.id.wpsendnav, 0);
        // A number without a code still builds a link, with an empty text parameter.
        assertEquals("https://wa.me/9876543210/?text=", Screens.started(chat).getDataString());

        menu.performIdentifierAction(R.id.wpresetnav, 0);
        // The reset item clears the number, just as the reset button does.
        assertEquals("", number.getText().toString());
    }

    @Test
    public void toolbarArrowCloses() {
        // Robolectric's activity reports no focus of its own: it is told what the window focuses.
        shadowOf(chat).setCurrentFocus(chat.getWindow().getDecorView().findFocus());
        Toolbar toolbar = chat.findViewById(R.id.toolbarwp);
        // The toolbar's up arrow has no id here, so it is found by type among the toolbar's
        // children.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                child.performClick();
            }
        }
        assertTrue(chat.isFinishing());
    }
}
