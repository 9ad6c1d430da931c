// Stand-in for the carrier one-key login SDK: no carrier number is ever fetched, so pre-login and token requests fail and the app falls back to SMS login. Not the vendor's code.
package org.ox.base;

public class OxRequestResult {
    private final OxRequestParam param;
    private final String strData;

    public OxRequestResult(OxRequestParam param, String strData) {
        this.param = param;
        this.strData = strData;
    }

    public String getActionType() {
        return param.getActionType();
    }

    public String getStrData() {
        return strData;
    }

    public OxRequestParam getParam() {
        return param;
    }
}
