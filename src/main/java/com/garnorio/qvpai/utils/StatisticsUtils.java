/*
 * Reports usage statistics to the server through CommonService. One call sends the accumulated
 * usage time and clears the local records only after the server confirms. The other sends a
 * wake-up request for logged-in users and ignores the outcome.
 */
package com.garnorio.qvpai.utils;

import app.util.LogUtils;

import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.dbheper.DbHelper;
import com.garnorio.qvpai.retrofit.RetrofitUtils;
import com.garnorio.qvpai.service.CommonService;

import retrofit2.Response;

public class StatisticsUtils {
    /**
     * 上送使用时长给后台，上送成功后清除本地记录
     * @param millisecond
     */
    public static void requestTotalTime(long millisecond) {

        LogUtils.errors("requestTotalTime = " + millisecond);

        RetrofitUtils.creatBaseApi(CommonService.class)
                .getUsagePeriod(millisecond)
                .enqueue(new MyCallback<BaseCallEntity>() {
                    @Override
                    public void onSuc(Response<BaseCallEntity> response) {
                        // Local records are deleted only when the body exists and reports success,
                        // so a failure or a false status keeps them for a later upload.
                        if(null != response.body() && response.body().isStatus()){
                            DbHelper.deleteAllUsageTime();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }
                });
    }

    /**
     * 网络唤醒
     */
    public static void wakeUp(){
        LogUtils.errors("wakeUp");
        // Skipped for logged-out users, so no request is made then.
        if (UserDataUtils.getInstance().isLogin()) {
            RetrofitUtils.creatBaseApi(CommonService.class)
                    .wakeup()
                    .enqueue(new MyCallback<BaseCallEntity>() {
                        @Override
                        public void onSuc(Response<BaseCallEntity> response) {

                        }

                        @Override
                        public void onFail(Throwable e) {

                        }
                    });
        }
    }
}
