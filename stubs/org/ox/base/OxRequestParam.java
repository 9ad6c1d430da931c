// Stand-in for the carrier one-key login SDK: no carrier number is ever fetched, so pre-login and token requests fail and the app falls back to SMS login. Not the vendor's code.
package org.ox.base;

public class OxRequestParam {
    private String actionType;
    private int timeout;
    private String strData;
    private Object extra;

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public String getStrData() {
        return strData;
    }

    public void setStrData(String strData) {
        this.strData = strData;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }
}
