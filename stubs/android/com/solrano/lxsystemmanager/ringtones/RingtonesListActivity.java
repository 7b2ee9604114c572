// Stand-in for the phone-tools app's ringtone cutter screen (com.solrano.lxsystemmanager.ringtones.RingtonesListActivity): a plain screen showing its title and the extras it was started with.
package com.solrano.lxsystemmanager.ringtones;

import com.solrano.stub.StandInActivity;

public class RingtonesListActivity extends StandInActivity {
}
