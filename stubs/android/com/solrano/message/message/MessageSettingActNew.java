// Stand-in for the message app's notification settings screen (com.solrano.message.message.MessageSettingActNew): a plain screen showing its title and the extras it was started with.
package com.solrano.message.message;

import com.solrano.stub.StandInActivity;

public class MessageSettingActNew extends StandInActivity {
}
