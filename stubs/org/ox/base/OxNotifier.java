// Stand-in for the carrier one-key login SDK: no carrier number is ever fetched, so pre-login and token requests fail and the app falls back to SMS login. Not the vendor's code.
package org.ox.base;

public interface OxNotifier {
    void onActionResult(OxRequestResult result);
}
