/*
 * Feedback screen reached by ARouter route. The route extras fill the video fields, and the send
 * button checks the text and passes it to FeedbackPresenter. A successful reply shows the server
 * message and closes the page.
 */
package com.app.common_sdk.feedback;

import android.text.TextUtils;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.common_sdk.activity.BaseMvpActivity;
import com.app.common_sdk.activity.TitleBar;
import com.app.common_sdk.feedback.presenter.FeedbackPresenter;
import com.app.common_sdk.feedback.view.FeedbackView;
import com.app.nanguatv.common_sdk.R;

/** 意见反馈：内容连同视频信息提交到服务器 */
@Route(path = "/common/FeedbackActivity")
public class FeedbackActivity extends BaseMvpActivity<FeedbackPresenter> implements FeedbackView {
    /**
     * ARouter injects these fields, so they must not be private. When no videoId extra is passed,
     * -1 remains.
     */
    @Autowired
    int videoId = -1;
    @Autowired
    String title;
    @Autowired
    String videoName;
    @Autowired
    String videoNumber;

    @Override
    protected FeedbackPresenter createPresenter() {
        return new FeedbackPresenter(this);
    }

    @Override
    protected boolean registerARouter() {
        return true;
    }

    @Override
    protected int getContentView() {
        return R.layout.common_activity_feedback;
    }

    @Override
    protected void initView() {
        TitleBar.init(this, title);
        EditText etContent = findViewById(R.id.et_content);
        findViewById(R.id.btn_send).setOnClickListener(v -> {
            // The text is trimmed, so input made only of whitespace counts as empty and gets a
            // toast before any request is sent.
            String content = etContent.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                showShortToast("请输入反馈内容");
                return;
            }
            // The video fields may be null when the route carried no such extras; FeedbackModel
            // sends them as empty strings.
            mvpPresenter.feedback(content, videoId, title, videoName, videoNumber);
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void feedbackSuccess(String msg) {
        showShortToast(msg);
        // Only this success path closes the page. Server rejections and network errors leave the
        // typed text in place for another try.
        finish();
    }
}
