/*
 * Robolectric tests that drive the app against FeedHost. They check that the catalogue loads, that
 * a tapped series opens its episodes, and that tapping an episode opens the player and records the
 * view, with the ad shown on the third tap. Network work runs on real threads, so each check polls
 * with waitFor while advancing the main looper.
 */
package app.peliculas.gratis;

import static org.junit.Assert.*;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ironsource.mediationsdk.IronSource;

import feed.FeedHost;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * JUnit makes a fresh instance per test, so each test starts with a new, resumed MainActivity
     * whose feed request is already queued.
     */
    private final MainActivity main = buildActivity(MainActivity.class).setup().get();

    @BeforeClass
    public static void feedHost() throws Exception {
        FeedHost.start(Integer.getInteger("http.proxyPort"));
    }

    /**
     * Polls up to 200 times, each time sleeping 25 ms of real time for Volley's threads and
     * running 20 ms of main-thread work, so about five seconds in all. It then fails if done is
     * still false.
     */
    private static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    private static RecyclerView list(Activity activity) throws Exception {
        RecyclerView list = activity.findViewById(R.id.my_recycler_view);
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++)
                if (((ImageView) list.getChildAt(i).findViewById(MainActivity.MasonryAdapter.COVERS[i % 4])).getDrawable() == null) return false;
            return list.getAdapter() != null && list.getChildCount() == list.getAdapter().getItemCount();
        });
        return list;
    }

    private static String texts(RecyclerView list, int id) {
        String texts = "";
        for (int i = 0; i < list.getChildCount(); i++)
            texts += ((TextView) list.getChildAt(i).findViewById(id)).getText() + ";";
        return texts;
    }

    private Intent tap(RecyclerView list, int position) {
        View item = list.getChildAt(position);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, item.getX() + 1, item.getY() + 1, 0));
        return shadowOf(main).getNextStartedActivity();
    }

    private RecyclerView episodes(Intent intent) throws Exception {
        return list(buildActivity(EpisodesActivity.class, intent).setup().get());
    }

    @Test
    public void catalogueOpensTheTappedSeriesEpisodes() throws Exception {
        RecyclerView list = list(main);
        assertEquals("Uno;Dos;", texts(list, R.id.title));
        Intent next = tap(list, 1);
        assertEquals(EpisodesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("s2", next.getStringExtra("id"));
        list = episodes(next);
        assertEquals("Dos 1;Dos 2;", texts(list, R.id.title));
        assertEquals("s2e1;s2e2;", texts(list, R.id.album_id));
        assertEquals(2, ((StaggeredGridLayoutManager) list.getLayoutManager()).getSpanCount());
        // A series with no episodes gives an empty list, and an unknown one makes the request
        // fail, which shows the error toast.
        assertEquals(0, episodes(new Intent().putExtra("id", "empty")).getAdapter().getItemCount());
        buildActivity(EpisodesActivity.class, new Intent().putExtra("id", "none")).setup();
        waitFor(() -> "No se pudo cargar".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void tapsOpenThePlayerAndEveryThirdShowsTheAd() throws Exception {
        RecyclerView list = episodes(tap(list(main), 0));
        // Reset so that the expected count after the i-th tap is i + 1.
        MainActivity.userAlbumViewCount = 0;
        for (int i = 0; i < 3; i++) {
            String code = "s1e" + (i + 1);
            Intent player = tap(list, i);
            if (i < 2) assertEquals("https://www.youtube.com/watch?v=" + code, player.getDataString());
            else {
                assertNull(player);
                assertFalse(IronSource.isInterstitialReady());
            }
            assertEquals(code, MainActivity.vID);
            assertEquals("1", PreferenceManager.getDefaultSharedPreferences(main).getString(code, null));
            assertEquals(i + 1, MainActivity.userAlbumViewCount);
            for (int id : MainActivity.MasonryAdapter.COVERS) assertEquals(70, ((ImageView) list.getChildAt(i).findViewById(id)).getImageAlpha());
            // Each tap must reach the host exactly once as a vue= request for its episode code.
            waitFor(() -> FeedHost.views.getOrDefault(code, 0) == 1);
        }
    }
}
