/*
 * Base list for watch history and collections. Each row shows cover, title and episode, and a tap
 * opens the video page through ARouter with the video id. Subclasses implement refresh(), which
 * reads their data and passes it to show() with an empty-state message; initData calls refresh
 * once. No presenter is used, so createPresenter returns null.
 */
package com.app.module_center_user.ui.history;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.common_sdk.db.bean.WatchHistoryDbBean;
import com.app.common_sdk.fragment.BaseMvpFragment;
import com.app.common_sdk.imageLoader.ImageLoader;
import com.app.common_sdk.mvp.presenter.IPresenter;
import com.app.module_center_user.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/** 观看历史与收藏共用的列表，点击打开视频页；子类的refresh()直接读DbUtil */
public abstract class VideoRecordFragment extends BaseMvpFragment<IPresenter> {
    /**
     * The adapter is created with the fragment, so it exists before initView attaches it to the
     * RecyclerView.
     */
    private final Adapter adapter = new Adapter();

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.user_fragment_video_record;
    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = findViewById(R.id.record_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // getItem reads the list last passed to setList, and the video id goes out as the int
        // extra "id".
        adapter.setOnItemClickListener((a, v, position) -> ARouter.getInstance().build("/video/VideoActivity")
                .withInt("id", adapter.getItem(position).getVideoId())
                .navigation(getContext()));
    }

    @Override
    protected void initData() {
        refresh();
    }

    protected void show(List<? extends WatchHistoryDbBean> list, String emptyText) {
        // 视图建好之前不显示
        if (view != null) {
            adapter.setList(list);
            TextView empty = findViewById(R.id.record_empty);
            empty.setText(emptyText);
            // An empty list shows the message, and any rows hide it.
            empty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    private static class Adapter extends BaseQuickAdapter<WatchHistoryDbBean, BaseViewHolder> {
        Adapter() {
            super(R.layout.user_item_video_record);
        }

        @Override
        protected void convert(BaseViewHolder holder, WatchHistoryDbBean bean) {
            ImageLoader.getInstance().getImageLoaderStrategy().loadImage(getContext(), bean.getVideoPic(), holder.getView(R.id.record_pic));
            // videoNumber从0开始
            holder.setText(R.id.record_title, bean.getVideoName())
                    .setText(R.id.record_number, "第" + (Integer.parseInt(bean.getVideoNumber()) + 1) + "集");
        }
    }
}
