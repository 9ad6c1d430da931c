package com.garnorio.qvpai.event.pay;

import java.io.Serializable;

/**
 * Answer to an advanced identification request: the certify id and the url that starts the
 * verification.
 */
public class IdentificationEntity implements Serializable {

    private String certify_id;
    private String url;

    public String getCertify_id() {
        return certify_id;
    }

    public String getUrl() {
        return url;
    }
}
