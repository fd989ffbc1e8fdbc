/*
 * Inflates a download progress panel that the caller updates through setters: a file name, a state
 * label, a downloaded/total string in two colours, and a progress bar value. Views are looked up
 * once in initView during construction, so the setters can rely on them being non-null. The close
 * button only forwards to the optional listener and leaves dismissal to the caller.
 */
package com.privetix.jallevo.presentation.component;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privetix.jallevo.R;

public class DownloadDialog extends LinearLayout {
    private Button closeButton;
    private ProgressBar progressBar;
    private TextView stateLabel;
    private TextView percentText;
    private TextView nameLabel;
    private OnCloseListener callBack;

    /**
     * Only this two-argument constructor is declared, and it inflates the layout before any setter
     * can run.
     */
    public DownloadDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void setCallBack(OnCloseListener callBack) {
        this.callBack = callBack;
    }

    public void setDownloadFileName(String fileName){
        nameLabel.setText(fileName);
    }

    /**
     * progress goes straight to the ProgressBar. downloaded and total are shown exactly as passed,
     * for example "3MB" and "10MB" render as "3MB/10MB".
     */
    public void updateProgress(String state,String downloaded,String total,int progress){
        stateLabel.setText(state);
        // Masking with 0xffffff drops the alpha byte and keeps the RGB bits, so 0xFF336699 becomes
        // 0x336699. That value is concatenated as the decimal integer 3368601 into the font color
        // attribute.
        String html = String.format("<font color=\"" + (getResources().getColor(R.color.downloaded_color) & 0xffffff) + "\">%s</font>" +
                "<font color=\"" + (getResources().getColor(R.color.total_color) & 0xffffff) + "\">/%s</font>", downloaded,total);
        percentText.setText(Html.fromHtml(html));
        progressBar.setProgress(progress);
    }

    private void initView() {
        View contentView = inflate(getContext(), R.layout.dialog_download, this);
        closeButton = (Button) contentView.findViewById(R.id.dialog_close);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets the button be pressed before setCallBack without crashing.
                if (callBack != null) {
                    callBack.close();
                }
            }
        });
        progressBar = (ProgressBar)contentView.findViewById(R.id.downloadProgressBar);
        stateLabel = (TextView)contentView.findViewById(R.id.downloadStateLabel);
        percentText = (TextView)contentView.findViewById(R.id.downloadPercentTxt);
        nameLabel=(TextView)contentView.findViewById(R.id.downloadNameLabel);
    }

    public interface OnCloseListener {

        void close();

    }
}
