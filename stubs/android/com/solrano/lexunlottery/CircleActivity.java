// Stand-in for the lottery app's lottery wheel screen (com.solrano.lexunlottery.CircleActivity): a plain screen showing its title and the extras it was started with.
package com.solrano.lexunlottery;

import com.solrano.stub.StandInActivity;

public class CircleActivity extends StandInActivity {
}
