// Stand-in for the phone-tools app's system information screen (com.solrano.lxsystemmanager.deviceinfor.SystemInforActivity): a plain screen showing its title and the extras it was started with.
package com.solrano.lxsystemmanager.deviceinfor;

import com.solrano.stub.StandInActivity;

public class SystemInforActivity extends StandInActivity {
}
