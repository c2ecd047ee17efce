/*
 * Shows a pull-to-refresh list of news items fetched page by page from a remote news service.
 * Pulling down resets the shared page counter to one, and pulling up advances it. Each request
 * runs on a new thread and hands its reply to one shared handler, which parses it into NewsInfo
 * rows for the adapter. The handler reads the counter to tell a first page from a later one and,
 * on failure, to choose between the retry view and stepping the counter back. Tapping a row opens
 * a detail screen for that item.
 */
package com.dranoto.nhytc.ui.view.business.subscribe.SocialNews;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dranoto.nhytc.R;
import com.dranoto.nhytc.activity.NewsDetailActivity;
import com.dranoto.nhytc.adapter.NewsAdapter;
import com.dranoto.nhytc.domain.NewsInfo;
import com.dranoto.nhytc.ui.view.base.BaseActivity;
import com.dranoto.nhytc.ui.view.widgets.SimpleNothing;
import com.dranoto.nhytc.ui.view.widgets.SimpleTitle;
import com.dranoto.nhytc.util.HytcConst;
import com.dranoto.nhytc.view.photoview.log.LoggerDefault;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.show.api.ShowApiRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SocialNewsActivity extends BaseActivity implements AdapterView.OnItemClickListener{
    private PullToRefreshListView pfl;
    private NewsAdapter adapter;
    private SimpleNothing mNothing;
    /**
     * Page number of the latest request. It starts at one, is written by the refresh callbacks and
     * the retry view, and is stepped back by the response handler when a later page fails.
     */
    private int startIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_news);

        InitTitle();
        initView();
        initData();
    }

    private void initView() {
        pfl = (PullToRefreshListView) findViewById(R.id.pfl);
        // BOTH enables pull-down and pull-up, so both callbacks below can fire.
        pfl.setMode(PullToRefreshBase.Mode.BOTH);

        ListView listView = pfl.getRefreshableView();
        adapter = new NewsAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        pfl.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                startIndex = 1;
                getContent("" + startIndex);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The counter advances before the request, so a failure must undo it: with page 3
                // shown, pulling up asks for 4, and a failure puts the counter back to 3.
                startIndex = startIndex + 1;
                getContent("" + startIndex);
            }
        });
    }

    /**
     * Posts the request off the main thread, with page as the decimal text of the counter; the
     * reply goes to the shared handler, not back to the caller.
     */
    private void getContent(final String page) {
        new Thread() {
            public void run() {
                String appid = "YOUR_APP_ID"; //your appid
                String secret = "YOUR_SECRET"; //your secret key

                ShowApiRequest showapi = new ShowApiRequest(HytcConst.YI_YUAN_NEWS_URL, appid, secret);
                showapi.addTextPara("page", page);
                showapi.addTextPara("needContent", "1");
                showapi.addTextPara("needHtml", "0");
                showapi.addTextPara("needAllList", "1");
                showapi.addTextPara("maxResult", "20");
                showapi.setResponseHandler(reshandler);
                showapi.post();
            }

            ;


        }.start();
    }

    private void initData() {
        // Loads page one at startup; either handler callback dismisses the progress dialog shown
        // next.
        getContent("" + startIndex);

        mProgressDialog.show();
    }


    private void InitTitle() {

        SimpleTitle mTitle = new SimpleTitle(this);
        mTitle.setBack();
        mTitle.setLeftTitle("新闻列表");

        // The retry view is shown only when page one fails, so tapping it reloads page one.
        mNothing = new SimpleNothing(this);
        mNothing.setNothingText("加载失败了," + "点我重新加载吧...");
        mNothing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mProgressDialog.show();
                getContent("" + startIndex);
            }
        });
    }

    /**
     * One handler serves every request, so replies are tied to pages only through the counter's
     * current value.
     */
    private AsyncHttpResponseHandler reshandler = new AsyncHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
            mProgressDialog.dismiss();
            mNothing.dismiss();
            String dataStr = new String(bytes);
            new LoggerDefault().e("dataStr", dataStr);
            try {
                // The item list sits under showapi_res_body, then pagebean, then contentlist; a
                // missing level throws JSONException and sends the whole page to the failure path
                // below.
                JSONArray data = new JSONObject(new String(bytes)).getJSONObject("showapi_res_body").getJSONObject("pagebean").getJSONArray("contentlist");
                List<NewsInfo> datas = new ArrayList<NewsInfo>();
                for (int x = 0; x < data.length(); x++) {
                    JSONObject d = data.getJSONObject(x);
                    String title = d.optString("title");
                    String day = d.optString("pubDate");
                    String content = d.optString("content");
                    String url;

                    // getJSONArray makes imageurls required for each item. An empty array leaves
                    // url as the text "[]"; otherwise the first entry's url field is used.
                    JSONArray ur = d.getJSONArray("imageurls");
                    if (ur.toString().equals("[]"))
                        url = ur.toString();
                    else
                        url = ur.getJSONObject(0).optString("url");
                    NewsInfo newsInfo = new NewsInfo(title, day, url, content);

                    // optString yields an empty string for a missing content key, so such items
                    // are skipped too.
                    if (!"".equals(content))//去掉空新闻
                        datas.add(newsInfo);
                }

                // The flag is true only for page one.
                adapter.setList(datas, startIndex == 1);
                pfl.onRefreshComplete();
            } catch (JSONException e) {
                e.printStackTrace();
                // A failure on a later page keeps the rows already shown, shows the toast and
                // steps the page back, so the next pull asks for it again.
                if (startIndex == 1)
                    mNothing.show();
                else
                    startIndex--;
                Toast.makeText(SocialNewsActivity.this, "数据加载失败", Toast.LENGTH_SHORT).show();
                pfl.onRefreshComplete();
            }
        }

        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            mProgressDialog.dismiss();
            if (startIndex == 1)
                mNothing.show();
            else
                startIndex--;
            Toast.makeText(SocialNewsActivity.this, "数据加载失败", Toast.LENGTH_SHORT).show();
            pfl.onRefreshComplete();
        }

    };


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, NewsDetailActivity.class);
        Bundle bundle = new Bundle();
        // The click position counts a row ahead of the adapter's items, so one is subtracted
        // before lookup. The item travels in a Bundle under "item", placed in the intent extra
        // "items".
        bundle.putSerializable("item", (NewsInfo) adapter.getItem(position - 1));
        intent.putExtra("items", bundle);
        startActivity(intent);
    }
}
