/*
 * Lists download tasks read from DbUtil with each task's status, progress, size and speed. refresh
 * reloads the whole list, and initData calls it once. No presenter is used. The fragment has its
 * own route, and DownloadListActivity also embeds it.
 */
package com.app.module_home.ui.download;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.common_sdk.db.DbUtil;
import com.app.common_sdk.db.bean.DownloadDbBean;
import com.app.common_sdk.fragment.BaseMvpFragment;
import com.app.common_sdk.mvp.presenter.IPresenter;
import com.app.module_home.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Objects;

/** 下载任务列表，直接读DbUtil */
@Route(path = "/home/DownloadFragment")
public class DownloadFragment extends BaseMvpFragment<IPresenter> {
    private final Adapter adapter = new Adapter();

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.home_fragment_download;
    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = findViewById(R.id.download_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        refresh();
    }

    @Override
    public void refresh() {
        // Before the view exists the reload is skipped entirely, so a later refresh must run again
        // to show data.
        if (view != null) {
            adapter.setList(DbUtil.getAllDownloadData());
            // The empty check reads the adapter's data after setList, so it matches the rows
            // actually shown.
            findViewById(R.id.download_empty).setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /** 名称、集数、状态、进度、大小、速度 */
    private static class Adapter extends BaseQuickAdapter<DownloadDbBean, BaseViewHolder> {
        Adapter() {
            super(R.layout.home_item_download);
        }

        @Override
        protected void convert(BaseViewHolder holder, DownloadDbBean bean) {
            // Integer percentage, multiplied before dividing: 256 of 1024 gives 25600 / 1024 = 25.
            // A size of zero or less shows 0 instead of dividing by zero.
            long progress = bean.getFileSize() > 0 ? bean.getCurrentProgress() * 100 / bean.getFileSize() : 0;
            // The status number indexes the home_download_status array directly, so it must lie
            // within that array's bounds.
            String status = getContext().getResources().getStringArray(R.array.home_download_status)[bean.getDownloadStatus()];
            holder.setText(R.id.download_name, bean.getVideoName())
                    .setText(R.id.download_state, Objects.toString(bean.getVideoNumber(), "") + "  " + status)
                    .setText(R.id.download_info, progress + "%  " + Objects.toString(bean.getConvertFileSize(), "")
                            + "  " + Objects.toString(bean.getConvertSpeed(), ""));
        }
    }
}
