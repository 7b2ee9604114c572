// The start command's host part (not part of the app): starts the replacement server on 127.0.0.1, points the
// app's server setting at it, and under Robolectric starts the launcher LodingActivity, lets its 1.5 s splash
// pass, opens the screen it reached with its forum tab, and prints the texts they show. Its name keeps `mvn test`
// from running it; run it with: mvn -q test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false
package stubserver;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.solrano.TestSupport;
import com.solrano.forum.DefaultAct;
import com.solrano.forum.HomeAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		StubServer server = TestSupport.startServer();
		Intent next = TestSupport.startApp();
		System.out.println("== reached " + next.getComponent().getClassName());
		Activity screen = Robolectric.buildActivity(DefaultAct.class, next).setup().get();
		System.out.print(TestSupport.texts(screen.getWindow().getDecorView()));
		HomeAct home = TestSupport.openTab((DefaultAct) screen, "trade");
		final ListView list = (ListView) home.findViewById(android.R.id.list);
		TestSupport.await(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null;
			}
		});
		System.out.println("== tab 论坛: " + home.getClass().getName());
		System.out.print(TestSupport.texts(home.getWindow().getDecorView()));
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			try {
				System.out.println("  " + item.getClass().getField("title").get(item));
			} catch (Exception e) {
				// not a topic row
			}
		}
		server.stop();
	}
}
