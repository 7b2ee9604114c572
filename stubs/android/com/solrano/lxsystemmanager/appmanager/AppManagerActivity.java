// Stand-in for the phone-tools app's app manager screen (com.solrano.lxsystemmanager.appmanager.AppManagerActivity): a plain screen showing its title and the extras it was started with.
package com.solrano.lxsystemmanager.appmanager;

import com.solrano.stub.StandInActivity;

public class AppManagerActivity extends StandInActivity {
}
