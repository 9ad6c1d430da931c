// Stand-in for the carrier one-key login SDK: no carrier number is ever fetched, so pre-login and token requests fail and the app falls back to SMS login. Not the vendor's code.
package org.ox.base;

public class OxLoginThemeConfig {
    private int authWindowModel;
    private int loginDialogLayoutResId;
    private boolean logoHidden;
    private String clauseTextFormat;
    private Clause[] clauses;
    private boolean privacyState;

    public void setAuthWindowModel(int authWindowModel) {
        this.authWindowModel = authWindowModel;
    }

    public void setLoginDialogLayoutResId(int loginDialogLayoutResId) {
        this.loginDialogLayoutResId = loginDialogLayoutResId;
    }

    public void setLogoHidden(boolean logoHidden) {
        this.logoHidden = logoHidden;
    }

    public void setClauseTextFormat(String format, Clause... clauses) {
        this.clauseTextFormat = format;
        this.clauses = clauses;
    }

    public void setPrivacyState(boolean privacyState) {
        this.privacyState = privacyState;
    }

    public static class Clause {
        public final String name;
        public final String url;

        public Clause(String name, String url) {
            this.name = name;
            this.url = url;
        }
    }
}
