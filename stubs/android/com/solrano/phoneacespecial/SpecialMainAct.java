// Stand-in for the special-topics app's topic page (com.solrano.phoneacespecial.SpecialMainAct): a plain screen showing its title and the extras it was started with.
package com.solrano.phoneacespecial;

import com.solrano.stub.StandInActivity;

public class SpecialMainAct extends StandInActivity {
}
