// Stand-in for the special-topics app's list screen (com.solrano.phoneacespecial.SpecialListAct): a plain screen showing its title and the extras it was started with.
package com.solrano.phoneacespecial;

import com.solrano.stub.StandInActivity;

public class SpecialListAct extends StandInActivity {
}
