// Stand-in for the wallpaper app's live-wallpaper settings screen (com.solrano.wallpaper.information.lxtc.setting.view.WallpaperSetModelAct): a plain screen showing its title and the extras it was started with.
package com.solrano.wallpaper.information.lxtc.setting.view;

import com.solrano.stub.StandInActivity;

public class WallpaperSetModelAct extends StandInActivity {
}
