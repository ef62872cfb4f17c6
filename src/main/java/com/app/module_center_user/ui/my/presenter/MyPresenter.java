/*
 * Supplies the user-center "My" screen with two fixed menu lists and runs two requests through the
 * base presenter's toSubscribe, passing each outcome to MyView. The menu builders create new lists
 * on every call and share no state. The request methods read their sources from mvpModel and
 * report to mvpView through a success or a fail callback.
 */
package com.app.module_center_user.ui.my.presenter;

import android.util.Log;

import com.app.common_sdk.api.HttpRequestError;
import com.app.common_sdk.api.HttpRequestSuccess;
import com.app.common_sdk.bean.AdvertBean;
import com.app.common_sdk.bean.BaseResponse;
import com.app.common_sdk.mvp.presenter.BasePresenter;
import com.app.module_center_user.R;
import com.app.module_center_user.ui.my.bean.MyAdapterBean;
import com.app.module_center_user.ui.my.bean.UserInfoBean;
import com.app.module_center_user.ui.my.model.MyModel;
import com.app.module_center_user.ui.my.view.MyView;

import java.util.ArrayList;
import java.util.List;

public class MyPresenter extends BasePresenter<MyModel, MyView> {

    public MyPresenter(MyView view) {
        super(view);
    }

    @Override
    protected MyModel createModel() {
        return new MyModel();
    }


    /**
     * Builds a fresh three-entry list (history, favourites, downloads) on every call, each entry
     * pairing a label with a mipmap icon, so callers may change the result without affecting later
     * calls.
     */
    public List<MyAdapterBean> getUseData() {
        List<MyAdapterBean> list = new ArrayList<>();
        list.add(new MyAdapterBean("观看历史", R.mipmap.icon_user_history));
        list.add(new MyAdapterBean("收藏", R.mipmap.icon_user_collection));
        list.add(new MyAdapterBean("下载", R.mipmap.icon_user_download));
        return list;
    }

    /**
     * Six fixed entries, also rebuilt per call, in the order share, about, user agreement,
     * privacy, support, settings.
     */
    public List<MyAdapterBean> getOtherData() {
        List<MyAdapterBean> list = new ArrayList<>();
        list.add(new MyAdapterBean("分享好友", R.mipmap.icon_user_share));
        list.add(new MyAdapterBean("关于我们", R.mipmap.icon_user_about));
        list.add(new MyAdapterBean("用户协议", R.mipmap.icon_user_agreement_1));
        list.add(new MyAdapterBean("隐私政策", R.mipmap.icon_user_privacy));
        list.add(new MyAdapterBean("客服中心", R.mipmap.icon_user_contact));
        list.add(new MyAdapterBean("设置", R.mipmap.icon_user_setting));
        return list;
    }

    public void getSplashAdvert() {
        // Requests the advert for the "person" slot. A null body is treated like a request error,
        // so getAdvertSuccess is only ever given a non-null AdvertBean.
        toSubscribe(mvpModel.getAdvert("person"), new HttpRequestSuccess<AdvertBean>() {
            @Override
            protected void onSuccess(AdvertBean data) {
                if (data == null) {
                    mvpView.getAdvertFail();
                } else {
                    mvpView.getAdvertSuccess(data);
                }
            }
        }, new HttpRequestError() {
            @Override
            protected void onError(Throwable throwable) {
                // The error message is only logged; the view is told of the failure without its
                // cause.
                Log.e("ddd", "onError --" + throwable.getMessage());
                mvpView.getAdvertFail();
            }
        });
    }

    public void getUserInfo() {
        toSubscribe(mvpModel.getUserInfo(), new HttpRequestSuccess<BaseResponse<UserInfoBean>>() {
            @Override
            protected void onSuccess(BaseResponse<UserInfoBean> data) {
                // Only the response wrapper is checked for null, not its payload; a non-null
                // wrapper counts as success and its getData() result is passed on as it stands.
                if (data == null) {
                    mvpView.getUserInfoFail();
                } else {
                    mvpView.getUserInfoSuccess(data.getData());
                }
            }
        }, new HttpRequestError() {
            @Override
            protected void onError(Throwable throwable) {
                mvpView.getUserInfoFail();
            }
        });
    }
}
