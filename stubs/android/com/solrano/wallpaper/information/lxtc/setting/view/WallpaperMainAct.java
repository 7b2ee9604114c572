// Stand-in for the wallpaper app's main screen (com.solrano.wallpaper.information.lxtc.setting.view.WallpaperMainAct): a plain screen showing its title and the extras it was started with.
package com.solrano.wallpaper.information.lxtc.setting.view;

import com.solrano.stub.StandInActivity;

public class WallpaperMainAct extends StandInActivity {
}
