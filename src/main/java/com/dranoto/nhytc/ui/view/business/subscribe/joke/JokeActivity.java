/*
 * Shows a pull-to-refresh list of joke texts fetched page by page. A shared page counter is reset
 * by pull-down, advanced by pull-up and stepped back when a later page fails. Each request runs on
 * a new thread and hands its reply to one shared handler. The handler extracts each item's text,
 * cleans its paragraph markup with standards and gives the strings to the adapter.
 */
package com.dranoto.nhytc.ui.view.business.subscribe.joke;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dranoto.nhytc.R;
import com.dranoto.nhytc.adapter.JokeAdapter;
import com.dranoto.nhytc.domain.Subscribe;
import com.dranoto.nhytc.ui.view.base.BaseActivity;
import com.dranoto.nhytc.ui.view.widgets.SimpleNothing;
import com.dranoto.nhytc.ui.view.widgets.SimpleTitle;
import com.dranoto.nhytc.util.HytcConst;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.show.api.ShowApiRequest;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JokeActivity extends BaseActivity {
    private PullToRefreshListView pfl;
    private ListView listView;
    private JokeAdapter adapter;
    private SimpleNothing mNothing;
    /**
     * Read by the response handler to tell a first-page load from a later one.
     */
    private int startIndex=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_joke2);

        InitTitle();
        initView();
        initData();
    }


    private void InitTitle(){

        // The starting intent must carry a Subscribe under "subscribe"; its name becomes the
        // title, and it is used without a null check.
        Subscribe subscribe = (Subscribe) getIntent().getSerializableExtra("subscribe");

        SimpleTitle mTitle = new SimpleTitle(this);
        mTitle.setBack();
        mTitle.setLeftTitle(subscribe.getSub_name());

        mNothing =new SimpleNothing(this);
        mNothing.setNothingText("加载失败了,"+"点我重新加载吧...");
        mNothing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mProgressDialog.show();
                getJoke("" + startIndex);
            }
        });
    }

    private void initView() {
        pfl = (PullToRefreshListView) findViewById(R.id.pfl);
        pfl.setMode(PullToRefreshBase.Mode.BOTH);
        listView = pfl.getRefreshableView();
        adapter = new JokeAdapter(this);
        listView.setAdapter(adapter);


        pfl.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                startIndex = 1;
                getJoke("" + startIndex);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                startIndex = startIndex + 1;
                getJoke("" + startIndex);
            }
        });
    }

    private void initData() {
        getJoke("" + startIndex);
        mProgressDialog.show();

    }

    /**
     * The parameter shadows the counter field, so the thread sends the text it was given even if
     * the field changes before it runs.
     */
    private void getJoke(final String startIndex) {
        new Thread() {
            public void run() {
                String appid = "YOUR_APP_ID"; //your appid
                String secret = "YOUR_SECRET"; //your secret key

                ShowApiRequest showapi = new ShowApiRequest(HytcConst.YI_YUAN_JOCK_URL, appid, secret);
                // Along with the page, every request sends a fixed time value and a limit of 20
                // results.
                showapi.addTextPara("time", "2015-07-10");
                showapi.addTextPara("page", startIndex);
                showapi.addTextPara("maxResult", "20");

                showapi.setResponseHandler(reshandler);
                showapi.post();
            }
        }

                .start();
    }


    private AsyncHttpResponseHandler reshandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            mProgressDialog.dismiss();
            try {
                // Here contentlist sits directly under showapi_res_body, with no level between
                // them.
                JSONArray data = new JSONObject(new String(responseBody)).getJSONObject("showapi_res_body").getJSONArray("contentlist");
                ArrayList<String> datas = new ArrayList<String>();
                for (int x = 0; x < data.length(); x++) {
                    JSONObject d = data.getJSONObject(x);
                    // getString makes text required: one item without it fails the whole page
                    // through the catch below, and items already parsed are dropped.
                    String text =d.getString("text");
                    datas.add(standards(text));
                }

                    // The retry view is hidden only after the whole reply has parsed.
                    mNothing.dismiss();
                adapter.setList(datas, startIndex==1);
                pfl.onRefreshComplete();


            } catch (JSONException e) {
                e.printStackTrace();
                // Only a first-page failure shows the retry view. Later pages keep what is already
                // listed and step the page back, so the next pull asks for it again.
                if (startIndex == 1)
                    mNothing.show();
                else
                    startIndex--;
                Toast.makeText(JokeActivity.this, "数据加载失败", Toast.LENGTH_SHORT).show();
                pfl.onRefreshComplete();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            mProgressDialog.dismiss();
            if (startIndex == 1)
                mNothing.show();
            else
                startIndex--;
            Toast.makeText(JokeActivity.this, "数据加载失败", Toast.LENGTH_SHORT).show();
            pfl.onRefreshComplete();

        }

    };


    /**
     * Turns paragraph markup into line breaks with regex replacements whose order matters. Empty
     * paragraphs followed by CRLF are replaced before bare empty paragraphs, so "a<p></p>" then
     * CRLF then "b" becomes "a", newline, "b" with no stray CRLF. The tabbed paragraph boundary is
     * replaced before the opening-tag pattern and before closing tags are removed, since both
     * occur inside it.
     */
    public String standards(String content){
        return content.replaceAll("<p><\\/p>\\r\\n", "\n").replaceAll("<p></p>","\n").replaceAll("\\r\\n\\t<\\/p>\\r\\n\\t<p>\\r\\n\\t\\t","\n").replaceAll("<p>\\r\\n\\t\\t","").replaceAll("</p>","");
    }

}
