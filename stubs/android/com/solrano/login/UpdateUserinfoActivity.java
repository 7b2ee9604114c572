// Stand-in for the sign-in service's profile editor (com.solrano.login.UpdateUserinfoActivity): a plain screen showing its title and the extras it was started with.
package com.solrano.login;

import com.solrano.stub.StandInActivity;

public class UpdateUserinfoActivity extends StandInActivity {
}
