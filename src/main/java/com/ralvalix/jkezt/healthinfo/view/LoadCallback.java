/*
 * Renders a fetched article in HealthDetailInfo. It fills the title, time and source views, wraps
 * the body in a minimal page written to the internal file health.html, and points the WebView at
 * that file. On error it hides the spinner and shows the retry text that ReloadClickListener
 * listens on.
 */
package com.ralvalix.jkezt.healthinfo.view;

import android.view.View;

import com.ralvalix.jkezt.healthinfo.network.DetailCallback;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.FileUtils;

import java.io.IOException;

final class LoadCallback implements DetailCallback {
    final HealthDetailInfo detailActivity;

    LoadCallback(HealthDetailInfo detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public final void onError() {
        this.detailActivity.loadingBar.setVisibility(View.GONE);
        this.detailActivity.refreshText.setVisibility(View.VISIBLE);
        this.detailActivity.refreshText.setText("失败啦,请重新加载");
    }

    public final void onSuccess(HealthInfoData healthInfoData) {
        detailActivity.loadingBar.setVisibility(View.GONE);
        String content = healthInfoData.getContent();
        // With null content only the spinner is hidden, and the WebView keeps its previous page.
        if (content != null) {
            try {
                String newContent;
                String Newtime;
                // Replaces the marker text in the body with a CSS color declaration.
                newContent = content.replace("<--@#$%colorfontsize2@#$%-->", "color:#949495 ;");
                // A parse failure jumps to the outer catch, which skips the header and the file
                // write; the WebView below still loads whatever health.html already holds.
                Newtime = DateUtils.formatDate(DateUtils.parseDate(healthInfoData.getTime()));

                detailActivity.titleText.setText(healthInfoData.getTitle());
                detailActivity.titleText.setVisibility(View.VISIBLE);
                detailActivity.timeText.setText(Newtime);
                detailActivity.sourceText.setText("文章来源：" + healthInfoData.getSource());
                detailActivity.progressLayout.setVisibility(View.VISIBLE);
                try {
                    // The style rule caps images and videos at the page width.
                    FileUtils.writeInternalFile(detailActivity, "health.html", "<html><body>" + newContent + "<style>img{max-width:100%;height:auto}video{max-width:100%;height:auto}</style></body></html>");
                } catch (Exception e) {
                    // A failed write falls back to an empty page, so the load below still has a
                    // file.
                    FileUtils.writeInternalFile(detailActivity,
                            "health.html", "<html><body></body></html>");
                    e.printStackTrace();
                }
            } catch (Exception e1) {
            }
            try {
                // Built from getFilesDir with the same file name used by the write above.
                String path = "file://" + detailActivity.getFilesDir().getPath() + "/health.html";
                detailActivity.webView.loadUrl(path);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }
}
