/*
 * Shows the star list fetched from ChatApi, with a search box that narrows it by name. The last
 * query is kept in a field, and each load runs on every resume and reapplies that query to the
 * fresh rows. Before the first successful load, a query is only stored. An empty query shows the
 * full list. Any other query hands the adapter a new list of the rows whose name contains it,
 * along with the keyword.
 */
package cn.valvalio.xtsdk.im.user_system.activity;

import android.text.TextUtils;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvalio.xtsdk.core.base.BaseActivity;
import cn.valvalio.xtsdk.core.bean.StarListBean;
import cn.valvalio.xtsdk.core.net.ChatApi;
import cn.valvalio.xtsdk.core.net.ResultCallback;
import cn.valvalio.xtsdk.core.org.SearchView;
import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.user_system.adapter.StarListAdapter;

import java.util.ArrayList;
import java.util.List;

public class StarActivity extends BaseActivity {
    SearchView searchView;
   RecyclerView recyclerView;
    private StarListBean starList;
    private List<StarListBean.StarUser> filteredStars;
    /**
     * Starts empty, so the first load shows every row until the user types.
     */
    private String query = "";

    private StarListAdapter adapter;

     @Override
    protected int getLayoutId() {
        return R.layout.activity_star_im;
    }

    @Override
    protected void initData() {
        setTitleText( "关注列表");
        setTitle("");
        adapter = new StarListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        initTitleBar();
        searchView.setOnQueryTextListener(t -> {onQueryChanged(t);
        });
    }   private void onQueryChanged(String t) {
        // starList is null until the first load succeeds; the query is kept and applied on load.
        query = t;
        if (starList == null) {
            return;
        }
        if (TextUtils.isEmpty(t)){
            showStars(t,starList.getRows());
        }else{
                filterStars(t,starList.getRows());
              }
    }

    @Override
    protected void findViews() {
        searchView = findViewById(R.id.search_view);
        recyclerView = findViewById(R.id.rv_star);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume; the typed query is reapplied to the fresh list.
        loadStars();
      }
    /**
     * 加载星标人信息
     */
    public void loadStars() {
        ChatApi.getStarList(new ResultCallback<StarListBean>() {
            @Override
            public void onSuccess(StarListBean data) {
                starList = data;
                // Reapplies the current keyword to the fresh list.
                onQueryChanged(query);
            }
            @Override
            public void onFailure(String code, String message) {
                // A failure only shows the message; starList keeps the last successful load, if
                // there was one.
                showMessage( message);

            }
        });
    }
    /**
     * A null row list is ignored, and the adapter keeps whatever it showed before.
     */
    private void showStars(String t,List<StarListBean.StarUser> stars) {
        Log.i("StarActivity","setUserInfo: "+stars);
        if (stars == null ) {
            return;
        }
        adapter.setData(t,stars);
     }

    /**
     * The match is a plain case-sensitive substring test on the name, so query "ab" keeps "cab"
     * and drops "ac". filteredStars is rebuilt on every call, and its contents replace the adapter
     * data.
     */
    private void filterStars(String t, List<StarListBean.StarUser> data) {
        if (data == null ) {
            return;
        }
        filteredStars = new ArrayList<>();
        List<StarListBean.StarUser> filteredUsers = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            // 通过名字筛选
            if (data.get(i).getName().contains(t)) {
                filteredUsers.add(data.get(i));
            }
        }
          filteredStars.addAll(filteredUsers);
          showStars(t,filteredStars);

    }


}
