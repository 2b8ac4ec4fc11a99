/*
 * Shows series from a JSON feed as a two-column staggered grid and opens the episodes screen for
 * the tapped one. onCreate creates the shared Volley queue and Mixpanel handle, attaches the tap
 * handler, then requests the feed. The response fills three parallel lists that MasonryAdapter
 * reads by position. The static helpers and the adapter's cover loads all use that queue, so
 * onCreate must run before any of them.
 */
package app.peliculas.gratis;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ironsource.mediationsdk.IronSource;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    static final String MIXPANEL_TOKEN = "MIXPANEL_TOKEN";

    /**
     * Null until onCreate runs, and shared by runUrl and every cover load.
     */
    public static RequestQueue queue;
    public static MixpanelAPI mp;
    public static String vID;
    public static int userAlbumViewCount;
    /**
     * nbrMasonaryColumns is the grid's span count, and masonaryImgSpace is the pixel inset
     * SpacesItemDecoration adds on each side of an item.
     */
    public static int nbAds = 3, nbrMasonaryColumns = 2, masonaryImgSpace = 8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_episodes);
        queue = Volley.newRequestQueue(this);
        mp = MixpanelAPI.getInstance(this, MIXPANEL_TOKEN, false);
        IronSource.loadInterstitial();

        RecyclerView list = findViewById(R.id.my_recycler_view);
        // The response fills these later, and the tap handler and the adapter keep these same list
        // objects, so index i in each describes one series.
        List<String> covers = new ArrayList<>(), titles = new ArrayList<>(), codes = new ArrayList<>();
        list.addOnItemTouchListener(new RecyclerItemClickListener(this, (view, position) ->
                startActivity(new Intent(this, EpisodesActivity.class).putExtra("id", codes.get(position)))));

        queue.add(new StringRequest("http://feed.example/feed_es_2.php", response -> {
            try {
                JSONArray items = new JSONObject(response).getJSONArray("items");
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    // Cover, title and code are added in that order, so a missing key ends the
                    // loop with codes no longer than the other lists.
                    covers.add(item.getString("cover"));
                    titles.add(item.getString("title"));
                    codes.add(item.getString("code"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Layout and adapter are set only when the response arrives, even if parsing stopped
            // early. A failed request leaves the list without an adapter and shows only the toast.
            list.setLayoutManager(new StaggeredGridLayoutManager(nbrMasonaryColumns, StaggeredGridLayoutManager.VERTICAL));
            list.addItemDecoration(new SpacesItemDecoration(masonaryImgSpace));
            list.setAdapter(new MasonryAdapter(this, covers, titles, codes));
        }, error -> Toast.makeText(this, "No se pudo cargar", Toast.LENGTH_LONG).show()));
    }

    public static void setParam(String key, String value, Context context) {
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static void runUrl(String url) {
        // The response and any error are both dropped, so the caller learns nothing of the
        // outcome.
        queue.add(new StringRequest(url, response -> {}, error -> {}));
    }

    public static void openPlayer(String code, Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + code)));
    }

    public static class MasonryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        static final int[] COVERS = {R.id.movie_img, R.id.movie_img1, R.id.movie_img2, R.id.movie_img3};

        private final Context context;
        private final List<String> covers, titles, codes;

        public MasonryAdapter(Context context, List<String> covers, List<String> titles, List<String> codes) {
            this.context = context;
            this.covers = covers;
            this.titles = titles;
            this.codes = codes;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.masonry_item, parent, false)) {};
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            View item = holder.itemView;
            ((TextView) item.findViewById(R.id.album_id)).setText(codes.get(position));
            ((TextView) item.findViewById(R.id.title)).setText(titles.get(position));
            // All four covers are hidden first because a recycled view may still show the one
            // chosen for another position.
            for (int id : COVERS) item.findViewById(id).setVisibility(View.GONE);
            // Position 5 gives 5 % 4 = 1, so movie_img1 is shown.
            ImageView cover = item.findViewById(COVERS[position % COVERS.length]);
            cover.setVisibility(View.VISIBLE);
            // Width and height 0 ask Volley not to scale the image, and with no error listener a
            // failed load leaves the view as it was.
            queue.add(new ImageRequest(covers.get(position), cover::setImageBitmap, 0, 0, null, null, null));
        }

        @Override
        public int getItemCount() {
            // codes is filled last while parsing, so its size never exceeds that of covers or
            // titles, and every bound position is valid for all three.
            return codes.size();
        }
    }

    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private final int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Equal insets on every side make the gap between neighbours twice the space, 16 px
            // with 8, but only 8 px at the outer edges.
            outRect.set(space, space, space, space);
        }
    }
}
