// Stand-in for the download manager's "my downloads" screen (com.solrano.download.manager.DloadMainAct): a plain screen showing its title and the extras it was started with.
package com.solrano.download.manager;

import com.solrano.stub.StandInActivity;

public class DloadMainAct extends StandInActivity {
}
