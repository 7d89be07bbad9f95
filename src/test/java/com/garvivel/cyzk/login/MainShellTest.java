/*
 * Checks that a chat message saved with another user as its sender makes the message marker on tab
 * 1 of the consult page's tab layout appear. The test signs in, opens main tab 2 and confirms the
 * marker starts GONE. It then saves a text message through the EMClient chat manager and waits for
 * the marker to become VISIBLE.
 */
package com.garvivel.cyzk.login;

import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.garvivel.cyzk.AppTest;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.tourist.FragConsultNew;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MainShellTest extends AppTest {

    @Test
    public void aPrivateMessageFromAnotherUserMarksTheConsultTab() {
        signIn();
        SlidingTabLayout tabs = fragment(mainTab(2), FragConsultNew.class).getView().findViewById(R.id.findTablayout);
        assertEquals(View.GONE, tabs.getMsgView(1).getVisibility());

        EMMessage message = EMMessage.createTxtSendMessage("你好", EMClient.getInstance().getCurrentUser());
        // The message is created for the current user, and its sender is then set to u2001, so it
        // comes from another user.
        message.setFrom("u2001");
        EMClient.getInstance().chatManager().saveMessage(message);
        waitFor(() -> tabs.getMsgView(1).getVisibility() == View.VISIBLE);
    }
}
