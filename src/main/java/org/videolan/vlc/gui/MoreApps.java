/*
 * Shows a fullscreen grid of app links fetched from a remote list, with two buttons that leave the
 * screen. onCreate wires the buttons and then either starts a one-time fetch or rebuilds the grid
 * from the list cached in CC.liveMoreAppDatas. The static CC.testflag is shared for the whole
 * process, so at most one network fetch starts while it stays false. fetchMoreApps fills the
 * shared cache from the JSON reply and then calls loadRecycler, which builds the grid from that
 * cache.
 */
package org.videolan.vlc.gui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.velrenix.vlc.R;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MoreApps extends Activity implements View.OnClickListener {

    private RecyclerView mMoreAppRecycler;
    private MoreAppAdapter mMoreAppAdapter;
    ArrayList<MoreAppData> moreAppDatas;

    ImageView iv_yes, iv_no;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.moreapps);
        iv_no = findViewById(R.id.iv_no);
        iv_yes = findViewById(R.id.iv_yes);
        iv_no.setOnClickListener(this);
        iv_yes.setOnClickListener(this);

        // CC.testflag is cleared only when the device is online, so opening this screen offline
        // the first time leaves it true and a later visit can still fetch.
        if (CC.testflag)
        {
            if (isOnline())
            {
                CC.testflag = false;
                fetchMoreApps();
            }
        }
        else
        {
            // Once the flag is cleared, the screen builds the grid only from the cached list;
            // nothing is fetched again.
            if(CC.liveMoreAppDatas != null && !isOnline())
            {
                loadRecycler();
            }
            else
            {
                if (CC.testflag)
                {
                    try {
                        CC.testflag = false;
                        fetchMoreApps();
                    }catch (Exception e){}
                }
                else
                {
                    try{
                        if (CC.liveMoreAppDatas != null)
                        {
                            loadRecycler();
                        }
                    }catch (Exception e){}
                }
            }
        }
    }

    private void fetchMoreApps()
    {
        // The check runs again because the cache may already be filled; an offline call with an
        // empty cache does nothing.
        if (CC.liveMoreAppDatas == null && isOnline())
        {
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            // The category is sent as a POST form field, and the reply is expected to hold a
            // "frontlink" array.
            params.put(CC.TAG_KEY_CATEGORY, CC.TAG_VALUE_CATEGORY);
            client.post(CC.BASE_URL+"json.php", params, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String response) {

                    try {
                        JSONObject object = new JSONObject(response);
                        JSONArray results = object.getJSONArray(CC.TAG_ARRAY);
                        // The cache is replaced before parsing, so a malformed entry leaves a
                        // partly filled list, and later screens show that list.
                        CC.liveMoreAppDatas = new ArrayList<>();

                        for (int i = 0; i < results.length(); i++) {
                            JSONObject appObj = results.getJSONObject(i);
                            MoreAppData currentRecord = new MoreAppData();

                            // Each entry needs both "logo" and "link_path"; if either is missing,
                            // getString throws and the grid is not built.
                            currentRecord.setLogo(appObj.getString("logo"));
                            currentRecord.setLink(appObj.getString("link_path"));
                            CC.liveMoreAppDatas.add(currentRecord);
                        }
                        loadRecycler();
                    } catch (Exception e) {
                    }
                }
                @Override
                public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                }
            });

        }
        else if (CC.liveMoreAppDatas != null)
        {
            loadRecycler();
        }
    }

    public boolean isOnline()
    {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, so it is tested
        // first; only a connected network counts as online.
        return(cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected());
    }

    private void loadRecycler()
    {
        // The shared cache is copied into a new list, so the adapter keeps its own list, while the
        // items themselves are shared. CC.liveMoreAppDatas must not be null here.
        moreAppDatas = new ArrayList<>();

        for (int i = 0; i < CC.liveMoreAppDatas.size(); i++)
        {
            if (i < CC.liveMoreAppDatas.size())
                moreAppDatas.add(CC.liveMoreAppDatas.get(i));
        }

        mMoreAppRecycler = findViewById(R.id.recycler_more);
        mMoreAppRecycler.setHasFixedSize(true);
        // The grid has three columns.
        mMoreAppRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        mMoreAppAdapter = new MoreAppAdapter(moreAppDatas, this);
        mMoreAppRecycler.setAdapter(mMoreAppAdapter);
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.iv_no)
        {
            // The "no" button opens MainActivity before closing this screen; the "yes" button only
            // closes it.
            Intent i=new Intent(getApplicationContext(), MainActivity.class);
            startActivity(i);
            finish();
        }
        if (v.getId() == R.id.iv_yes)
        {
            finish();
        }
    }
}
