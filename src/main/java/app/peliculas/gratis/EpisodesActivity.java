/*
 * Shows the episodes of one series as a full-screen masonry grid and reacts to taps on them.
 * onCreate hides the system bars, attaches a tap listener, then sends a GET request for the series
 * whose id comes from the "id" intent extra, and the response callback parses the items and binds
 * the grid. Taps and layout work through MainActivity's static state: vID, userAlbumViewCount,
 * nbAds, the request queue and the mp tracker, so that state must already be set up before this
 * screen opens.
 */
package app.peliculas.gratis;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.ironsource.mediationsdk.IronSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EpisodesActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // hide title, status bar and navbar
        requestWindowFeature(Window.FEATURE_NO_TITLE); //will hide the title
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        int flags = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        getWindow().getDecorView().setSystemUiVisibility(flags);

        // requestWindowFeature above must run before this call, since the platform throws if a
        // window feature is requested after content is set.
        setContentView(R.layout.activity_episodes);


        RecyclerView my_recycler_view = findViewById(R.id.my_recycler_view);

        my_recycler_view.addOnItemTouchListener(
                new RecyclerItemClickListener(this, (view, position) -> {
                    // The item id is read from the tapped view's album_id text, not looked up
                    // through the position argument.
                    TextView albumId = view.findViewById(R.id.album_id);

                    // vID is stored before setParam and openPlayer, which both act on this same
                    // id.
                    MainActivity.vID = albumId.getText().toString();

                    MainActivity.userAlbumViewCount++;

                    MainActivity.setParam(albumId.getText().toString(), "1", this);

                    // dim the covers so user will know which one he has clicked
                    ((ImageView) view.findViewById(R.id.movie_img)).setImageAlpha(70);
                    ((ImageView) view.findViewById(R.id.movie_img1)).setImageAlpha(70);
                    ((ImageView) view.findViewById(R.id.movie_img2)).setImageAlpha(70);
                    ((ImageView) view.findViewById(R.id.movie_img3)).setImageAlpha(70);
                    // track clicks on selected cover
                    MainActivity.runUrl("http://feed.example/feed_es_2.php?vue="+albumId.getText());

                    // interstitial ad every nbAds views
                    if (IronSource.isInterstitialReady() && MainActivity.userAlbumViewCount % MainActivity.nbAds == 0)
                        IronSource.showInterstitial();
                    else {
                        // The player opens only when the ad branch above was not taken.
                        MainActivity.openPlayer(MainActivity.vID, this);

                        // preload interstitial
                        if (IronSource.isInterstitialReady() && MainActivity.userAlbumViewCount % MainActivity.nbAds == 0) {

                            IronSource.loadInterstitial();
                        }
                    }

                    // This event is tracked on every tap, whichever branch ran.
                    MainActivity.mp.track("view_episode");

                })
        );

        // recyclerview data
        List<String> Title = new ArrayList<String>();
        List<String> ImageUrls = new ArrayList<String>();
        List<String> vid = new ArrayList<String>();

        // episodes feed of the selected series
        String baseUrl = "http://feed.example/feed_es_2.php?serie=" + getIntent().getStringExtra("id");

        // get covers from host
        StringRequest request = new StringRequest(Request.Method.GET, baseUrl, response -> {

            // An empty body skips parsing, but the grid below is still bound, with empty lists.
            if(!response.equals("")) {
                try {
                    // inserting JSONArray from jsonObject
                    JSONArray jsonMainNode = new JSONObject(response).getJSONArray("items");

                    // iterate to add each element to its arrayList
                    for (int i = 0; i < jsonMainNode.length(); i++) {
                        // get json object
                        JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);

                        // add images of a container to imageurls arraylist
                        ImageUrls.add(jsonChildNode.getString("cover"));
                        // The three adds run in order, so if a later key is missing, the
                        // JSONException leaves ImageUrls one entry longer than vid or Title. Items
                        // parsed before the failure are kept.
                        vid.add(jsonChildNode.getString("code"));
                        Title.add(jsonChildNode.getString("title"));


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // for grid album view
            my_recycler_view.setLayoutManager(new StaggeredGridLayoutManager(MainActivity.nbrMasonaryColumns, StaggeredGridLayoutManager.VERTICAL));
            // The lists go in as images, titles, ids, and index i of each describes the same item.
            MainActivity.MasonryAdapter myRecyclerViewAdapter = new MainActivity.MasonryAdapter(EpisodesActivity.this, ImageUrls, Title, vid);
            my_recycler_view.addItemDecoration(new MainActivity.SpacesItemDecoration(MainActivity.masonaryImgSpace));
            my_recycler_view.setAdapter(myRecyclerViewAdapter);

        }, (error) -> Toast.makeText(this, "No se pudo cargar", Toast.LENGTH_LONG).show()) {
            // request headers
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Each request sends only an Accept-Language header asking for Spanish.
                Map<String, String> params = new HashMap<String, String>();
                params.put("Accept-Language", "es");
                return params;
            }
        };

        // Both the response and error callbacks run later, from the shared MainActivity queue,
        // which must be non-null here.
        MainActivity.queue.add(request);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The ad SDK is told about each resume and pause so it follows this activity's lifecycle.
        IronSource.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }
}
