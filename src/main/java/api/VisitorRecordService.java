/*
 * Declares one Retrofit GET, with no parameters, whose data is an unpaged list of
 * VisitorRecordBean.
 */
package api;

import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.entity.message.VisitorRecordBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Recent visitors of the user's page.
 */
public interface VisitorRecordService {

    @GET("v2/im/new-visitors")
    Call<BaseCallEntity<List<VisitorRecordBean>>> visitorRecords();
}
