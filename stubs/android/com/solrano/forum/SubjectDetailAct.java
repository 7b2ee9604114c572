// Stand-in for the special-topics app's topic detail screen that the resources banner opens (com.solrano.forum.SubjectDetailAct, extras rowpost, sid): a plain screen showing its title and the extras it was started with.
package com.solrano.forum;

import com.solrano.stub.StandInActivity;

public class SubjectDetailAct extends StandInActivity {
}
