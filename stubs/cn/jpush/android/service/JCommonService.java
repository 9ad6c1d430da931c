// Stand-in for the JPush SDK's common service: a bound service that does nothing; no push arrives. Not the vendor's code.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
