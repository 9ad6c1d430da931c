package api;

import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.entity.my.ContactQueryBean;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The user's contact (WeChat account) query, as MemberApi.getContactQuery.
 */
public interface ContactApi {

    @GET("v2/member/contact-query")
    Call<BaseCallEntity<ContactQueryBean>> getContact();
}
