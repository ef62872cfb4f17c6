/*
 * Sends feedback through FeedbackModel off the main thread and turns the reply into view calls on
 * the main thread.
 */
package com.app.common_sdk.feedback.presenter;

import com.app.common_sdk.api.HttpRequestError;
import com.app.common_sdk.api.HttpRequestSuccess;
import com.app.common_sdk.bean.BaseResponse;
import com.app.common_sdk.feedback.model.FeedbackModel;
import com.app.common_sdk.feedback.view.FeedbackView;
import com.app.common_sdk.mvp.presenter.BasePresenter;

public class FeedbackPresenter extends BasePresenter<FeedbackModel, FeedbackView> {

    public FeedbackPresenter(FeedbackView view) {
        super(view);
    }

    @Override
    protected FeedbackModel createModel() {
        return new FeedbackModel();
    }

    public void feedback(String content, int videoId, String title, String videoName, String videoNumber) {
        // The subscription is held by the base class, so onDestroy cancels it and neither callback
        // runs after that.
        toSubscribe(mvpModel.feedback(content, videoId, title, videoName, videoNumber), new HttpRequestSuccess<BaseResponse<Object>>() {
            @Override
            protected void onSuccess(BaseResponse<Object> data) {
                // A successful HTTP reply can still report failure. Code 1 calls feedbackSuccess,
                // and any other code only shows the server message.
                if (data.getCode() == 1) {
                    mvpView.feedbackSuccess(data.getMsg());
                } else {
                    mvpView.showShortToast(data.getMsg());
                }
            }
        }, new HttpRequestError() {
            @Override
            protected void onError(Throwable throwable) {
                // Network failures, non-2xx statuses and parse errors all end here with one
                // generic toast.
                mvpView.showShortToast("提交失败，请稍后重试");
            }
        });
    }
}
