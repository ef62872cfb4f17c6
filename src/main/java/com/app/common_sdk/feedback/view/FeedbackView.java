/*
 * View contract for feedback that adds one success callback carrying the server message.
 */
package com.app.common_sdk.feedback.view;

import com.app.common_sdk.mvp.view.IView;

public interface FeedbackView extends IView {
    void feedbackSuccess(String msg);
}
