package com.garnorio.qvpai.entity.webview;

import java.io.Serializable;

/**
 * The title a web page reports for its url.
 */
public class WebviewTitleEntity implements Serializable {

    private String url;
    private String jsTitle;

    public String getUrl() {
        return url;
    }

    public String getJsTitle() {
        return jsTitle;
    }
}
