// Stand-in for the phone-tools app's font manager screen (com.solrano.lxsystemmanager.fontmanager.FontManagerActivity): a plain screen showing its title and the extras it was started with.
package com.solrano.lxsystemmanager.fontmanager;

import com.solrano.stub.StandInActivity;

public class FontManagerActivity extends StandInActivity {
}
