// Stand-in for the message app's conversation list and chat screen (com.solrano.message.message.MessageConversationList): a plain screen showing its title and the extras it was started with.
package com.solrano.message.message;

import com.solrano.stub.StandInActivity;

public class MessageConversationList extends StandInActivity {
}
