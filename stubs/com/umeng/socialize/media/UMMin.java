// Stand-in for the UMeng share/third-party login SDK: nothing is shared and no one signs in; every request answers failed through its listener. Not the vendor's code.
package com.umeng.socialize.media;

public class UMMin {
    private final String url;
    private UMImage thumb;
    private String title;
    private String description;
    private String path;
    private String userName;

    public UMMin(String url) {
        this.url = url;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
