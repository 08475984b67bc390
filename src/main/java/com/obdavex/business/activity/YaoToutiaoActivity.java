/*
 * Lists headline entries page by page and opens one in WebActivity when it is tapped. initData
 * requests headline/list for the current page. The first page builds the adapter through showView;
 * later pages, asked for by onLoadMore, are appended to it. An empty first page swaps the list for
 * the kongbaiImage view, while an empty later page only turns off loading more.
 */
package com.obdavex.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.obdavex.business.R;
import com.obdavex.business.adapter.YaotoutiaoAdapter;
import com.obdavex.business.base.BaseAdapter;
import com.obdavex.business.bean.YaoTouTiaoBean;
import com.obdavex.business.internet.ApiModel;
import com.obdavex.business.internet.OkHttps;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

public class YaoToutiaoActivity extends TitleBarActivity implements BaseAdapter.OnLoadMoreListener, YaotoutiaoAdapter.OnYaotoutiaoItemClickListner {
    @BindView(R.id.yaotoutiao_recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.shoppingcar_kongbai)
    ImageView kongbaiImage;
    /**
     * A 1-based page number sent with each request; only onLoadMore raises it.
     */
    private int page = 1;
    private YaotoutiaoAdapter yaotoutiaoAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yaotoutiao);
        setTitle("药头条");
        init();
    }

    private void init() {
        initData();
    }

    private void initData() {
        Map<String, String> maps = ApiModel.heardList(this.page + "");
        new OkHttps().put("headline/list", maps, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String json) {
                YaoTouTiaoBean yaoTouTiaoBean = new Gson().fromJson(json, YaoTouTiaoBean.class);

                if (yaoTouTiaoBean.getPage() != null && yaoTouTiaoBean.getPage().getRows() != null && yaoTouTiaoBean.getPage().getRows().size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    // page > 1 relies on the adapter that showView created for the first page.
                    if (page > 1) {
                        yaotoutiaoAdapter.appendData(yaoTouTiaoBean.getPage().getRows());
                        yaotoutiaoAdapter.notifyDataSetChanged();
                    } else showView(yaoTouTiaoBean.getPage().getRows());
                } else {
                    if (page > 1) yaotoutiaoAdapter.hasMore(false);
                    else {
                        recyclerView.setVisibility(View.GONE);
                        kongbaiImage.setVisibility(View.VISIBLE);
                    }

                }

            }

            @Override
            public void error(String json) {

            }

            @Override
            public void failed(String json) {

            }

            @Override
            public void gologin() {

            }
        });
    }

    private void showView(List<YaoTouTiaoBean.PageBean.RowsBean> rows) {

        yaotoutiaoAdapter = new YaotoutiaoAdapter(this);

        yaotoutiaoAdapter.setData(rows);
        // A full page of 20 rows is taken to mean more may follow: 20 rows turn load-more on, and
        // 13 rows turn it off. Later pages turn it off only when they come back with no rows.
        yaotoutiaoAdapter.hasMore(rows.size() >= 20);
        yaotoutiaoAdapter.setOnLoadMoreListener(this);
        yaotoutiaoAdapter.setOnItemClickListner(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(yaotoutiaoAdapter);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request so that initData asks for the next page; for example,
        // page 1 becomes 2.
        page++;
        initData();
    }

    @Override
    public void onYaotoutiaoClick(String id, String title) {
        // Opens the entry as a web page built from its id, with the detail title and the share
        // flag set. The title parameter is not used.
        startActivity(new Intent(this, WebActivity.class).putExtra("webview_url", "https://app.shop.example//commonStatic/ytt/index.html?id=" + id).putExtra("webview_name", "详情").putExtra("webview_isshare", true));
    }
}
